// Stand-in for the old Google AdMob SDK (com.google.ads), which no registry serves: a banner that
// is a plain, empty View of no size and fetches nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View implements Ad {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		setLayoutParams(new ViewGroup.LayoutParams(0, 0));
	}

	/**
	 * Empty here, while the SDK's loadAd requests an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
