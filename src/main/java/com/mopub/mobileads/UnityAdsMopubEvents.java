/*
 * Adapts Unity Ads to MoPub's interstitial custom-event interface and relays Unity Ads callbacks
 * back to MoPub's listener. loadInterstitial reads the game id and placement from the server
 * extras, keeps the context as the activity, initializes Unity Ads with this object as its
 * listener, and reports loaded either at once or later from onUnityAdsReady. The loadReported flag
 * links those two paths so that one load is reported only once. showInterstitial shows the stored
 * placement on the stored activity, and Unity's start, finish and error callbacks become MoPub's
 * shown, dismissed and failed.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.content.Context;

import com.mopub.common.logging.MoPubLog;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Map;

public class UnityAdsMopubEvents extends CustomEventInterstitial implements IUnityAdsListener 
{
	private CustomEventInterstitialListener listener = null;
	private String gameId = null;
	private String placementId = null;
	private Activity nextActivity = null;
	/**
	 * Cleared at the start of each load and set by whichever of loadInterstitial or
	 * onUnityAdsReady reports loaded first, so a load reaches onInterstitialLoaded at most once.
	 */
	private boolean loadReported = false;
	
	@Override
	protected void loadInterstitial(Context context, CustomEventInterstitialListener customEventInterstitialListener, 
			Map<String, Object> localExtras, Map<String, String> serverExtras) 
	{
		listener = customEventInterstitialListener;
		loadReported = false;
		
		// Without a gameId, Unity Ads cannot be initialized, so the adapter fails with a
		// configuration error and returns before calling initialize.
		if (serverExtras.get("gameId") != null && serverExtras.get("gameId") instanceof String)
		{
			MoPubLog.d("MoPub-loadInterstitial-UnityAds");
			
			gameId = serverExtras.get("gameId");
			placementId = serverExtras.get("zoneId");
			
			if (MoPubLog.isLogsEnable())
			{
				UnityAds.setDebugMode(true);
			}
			
			// The cast requires the context to be an Activity, or it throws ClassCastException;
			// the activity is kept because showInterstitial passes it to UnityAds.show.
			nextActivity = (Activity) context;
		}
		else 
		{
			listener.onInterstitialFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
			return;
		}
		
		
		UnityAds.initialize(nextActivity, gameId, this);
		// If the placement is already ready, loaded is reported at once; otherwise onUnityAdsReady
		// reports it later, once.
		if(UnityAds.isReady(placementId))
		{
			MoPubLog.d("UnityAds-OnReadyLoaded");
			loadReported = true;
			listener.onInterstitialLoaded();
		}
		
	}
	@Override
	protected void showInterstitial() 
	{
		MoPubLog.d("MoPub-showInterstitial-UnityAds");
		// When the placement is not ready, nothing is shown and MoPub is told it failed.
		if (UnityAds.isReady(placementId))
		{
			UnityAds.show(nextActivity, placementId);
		}
		else
		{
			listener.onInterstitialFailed(MoPubErrorCode.NO_FILL);
		}
	}
	@Override
	protected void onInvalidate() 
	{
		
	}

	// IUnityAdsListener
	@Override
	public void onUnityAdsError(UnityAds.UnityAdsError error, String message) 
	{
		MoPubLog.d("UnityAds-onUnityAdsError: " + error);
		MoPubLog.d("UnityAds-onUnityAdsError: String: " + message);
		// Every Unity Ads error, whatever its kind, reaches MoPub as NO_FILL.
		listener.onInterstitialFailed(MoPubErrorCode.NO_FILL);
	}
	
	@Override
	public void onUnityAdsFinish(String zoneId, UnityAds.FinishState state) 
	{
		MoPubLog.d("UnityAds-OnHide");
		// Reported as dismissed whatever the finish state is; the zoneId is not compared with
		// placementId here.
		listener.onInterstitialDismissed();

	}
	
	@Override
	public void onUnityAdsReady(String zoneId) 
	{
		MoPubLog.d("UnityAds-OnFetchComplete");
		// Only this adapter's placement, and only the first time it is ready for this load.
		if (zoneId.equals(placementId) && !loadReported)
		{
			loadReported = true;
			listener.onInterstitialLoaded();
		}
	}
	
	@Override
	public void onUnityAdsStart(String zoneId) 
	{
		MoPubLog.d("UnityAds-OnShow");
		listener.onInterstitialShown();
		
	}
}
