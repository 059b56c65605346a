// Stand-in for the Google Mobile Ads SDK ad listener: the one callback ColorballsAndroid overrides.
package com.google.android.gms.ads;

/**
 * The SDK's AdListener has more callbacks than this one.
 */
public class AdListener {

	public void onAdClosed() {
	}
}
