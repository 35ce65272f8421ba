// Stand-in for Google Mobile Ads' rewarded video: loads answer at once, and a shown ad rewards 1.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
	private RewardedVideoAdListener listener;
	private boolean loaded = false;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest adRequest) {
		loaded = adUnitId != null && !adUnitId.isEmpty();
		if (loaded) {
			listener.onRewardedVideoAdLoaded();
		} else {
			listener.onRewardedVideoAdFailedToLoad(1);	// invalid request
		}
	}

	public void show() {
		if (loaded) {
			loaded = false;
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewarded(new RewardItem(1));
			listener.onRewardedVideoAdClosed();
		}
	}
}
