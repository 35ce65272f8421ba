// Stand-in for Google Mobile Ads' reward.
package com.google.android.gms.ads.reward;

public class RewardItem {
	private final int amount;

	RewardItem(int amount) {
		this.amount = amount;
	}

	public int getAmount() {
		return amount;
	}
}
