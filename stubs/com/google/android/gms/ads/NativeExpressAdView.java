// Stand-in for Google Mobile Ads' native express ad view: a load answers at once, with no ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View {
	private String adUnitId = "";
	private AdListener adListener;

	public NativeExpressAdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void pause() {}

	/**
	 * Size goes unchecked; the SDK throws without one.
	 */
	public void loadAd(AdRequest adRequest) {
		if (adListener == null) {
			return;
		}
		if (adUnitId == null || adUnitId.isEmpty()) {
			adListener.onAdFailedToLoad(1);	// invalid request
		} else {
			adListener.onAdLoaded();
		}
	}
}
