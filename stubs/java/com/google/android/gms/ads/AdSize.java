// Stand-in for the Google Mobile Ads SDK banner size: only the size ColorballsAndroid names.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
