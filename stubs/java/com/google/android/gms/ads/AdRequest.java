// Stand-in for the Google Mobile Ads SDK ad request: its builder takes the network extras
// ColorballsAndroid adds, and the request asks no server for anything.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {

	public static final class Builder {

		/**
		 * Extras are dropped here; the SDK's request carries them.
		 */
		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
