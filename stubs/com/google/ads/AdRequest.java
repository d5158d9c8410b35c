// Stand-in for the old Google AdMob SDK (com.google.ads), which no registry serves: a request for
// an ad, which carries nothing.
package com.google.ads;

public class AdRequest {
	/**
	 * ErrorCode has no constants here, unlike the SDK's.
	 */
	public enum ErrorCode {
	}
}
