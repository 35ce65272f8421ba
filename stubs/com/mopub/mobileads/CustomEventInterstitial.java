// Stand-in for MoPub's custom interstitial event, which MoPub's ad server hands the adapter.
package com.mopub.mobileads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventInterstitial {
	/**
	 * MoPub's also has onInterstitialClicked, onLeftApplication.
	 */
	public interface CustomEventInterstitialListener {
		void onInterstitialLoaded();
		void onInterstitialFailed(MoPubErrorCode errorCode);
		void onInterstitialShown();
		void onInterstitialDismissed();
	}

	protected abstract void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras);

	protected abstract void showInterstitial();

	protected abstract void onInvalidate();
}
