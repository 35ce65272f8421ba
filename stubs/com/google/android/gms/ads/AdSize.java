// Stand-in for Google Mobile Ads' ad size.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Width and height are dropped; the SDK keeps them.
	 */
	public AdSize(int width, int height) {}
}
