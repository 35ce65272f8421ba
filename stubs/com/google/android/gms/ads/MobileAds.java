// Stand-in for Google Mobile Ads' entry point; its ad servers can't be reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
	private static final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd();

	public static void initialize(Context context, String appId) {
		Log.d("MobileAds", "initialize " + appId);
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return rewardedVideoAd;
	}
}
