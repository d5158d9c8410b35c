// Stand-in for the old Google AdMob SDK (com.google.ads), which no registry serves: ad sizes.
package com.google.ads;

public class AdSize {
	/**
	 * Has no width or height, unlike the SDK's 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
