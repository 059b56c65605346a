// Stand-in for the Google Mobile Ads SDK banner, which no registry here serves: a plain empty
// View that takes the calls ColorballsAndroid makes and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing here; the SDK's AdView requests and shows a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
