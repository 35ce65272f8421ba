// Stand-in for Unity Ads: its ad servers can't be reached here, so every placement of an initialized game is ready.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

public class UnityAds {
	public enum UnityAdsError { INVALID_ARGUMENT }
	public enum FinishState { COMPLETED }

	private static final String TAG = "UnityAds";
	private static boolean initialized = false;
	private static IUnityAdsListener listener;

	public static void setDebugMode(boolean debugMode) {
		Log.d(TAG, "setDebugMode " + debugMode);
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		Log.d(TAG, "initialize " + gameId);
		listener = adsListener;
		initialized = gameId != null && !gameId.isEmpty();
		if (!initialized) {
			listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "empty game id");
		}
	}

	public static boolean isReady(String placementId) {
		return initialized && placementId != null && !placementId.isEmpty();
	}

	public static void show(Activity activity, String placementId) {
		if (isReady(placementId)) {
			// Start and finish arrive at once with COMPLETED, whereas the real SDK reports them as
			// the video plays.
			listener.onUnityAdsStart(placementId);
			listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
		}
	}
}
