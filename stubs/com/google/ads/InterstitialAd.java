// Stand-in for the old Google AdMob SDK (com.google.ads), which no registry serves: an
// interstitial that fetches nothing, is ready as soon as it is loaded, tells its listener so at
// once, and puts up nothing when shown.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	private AdListener adListener;
	private boolean ready;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Marks itself ready and calls back at once, where the SDK fetches first.
	 */
	public void loadAd(AdRequest adRequest) {
		ready = true;
		adListener.onReceiveAd(this);
	}

	public boolean isReady() {
		return ready;
	}

	public void show() {
	}
}
