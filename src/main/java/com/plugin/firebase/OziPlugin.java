/*
 * Singleton bridge called from Unity that drives Firebase Analytics and AdMob native express and
 * rewarded video ads, and sends ad events back to Unity through UnitySendMessage. setMainContext
 * must come first, because every other method uses the stored activity. Callbacks reach Unity only
 * after SetUnityCallbackListener has named the receiver and setIsUnityBuild(true) has been called.
 * Each Initialize method posts its view and ad setup to the UI thread and returns at once. Show
 * and load calls made before that setup has run find null ads and do nothing, or only log. The ad
 * objects are static, so they are shared by every caller.
 */
package com.plugin.firebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class OziPlugin {
	/**
	 * Created on the first instance() call and returned by every later call.
	 */
	private static OziPlugin oziAnalyticsPlugin = null;
	/**
	 * Static and shared; it must be set before any other method runs, since each one posts to or
	 * builds views on it.
	 */
	private static Activity mainActivity = null;	// main activity from Unity
	private FirebaseAnalytics mFirebaseAnalytics;
	/**
	 * While false, every ad listener only logs, and no message is sent to Unity.
	 */
	private static boolean isUnityBuild = false;	// used to enable sending message to unity
	/**
	 * Name of the Unity GameObject that receives each UnitySendMessage; the second argument of
	 * each call is the method invoked on it.
	 */
	String unity_listener_name;	// the unity listener object will be set here before sending message through UnitySendMessage
	String TAG = "Unity";	// log tag
	/**
	 * Set by InitializeFirebaseRewardedVideoAds and read by loadRewardedVideoAd.
	 */
	String rewarded_Ad_ID = "";
	
	// Banner admob //
	private static AdView adView;
	AdListener bannerAdListener;

	// Interstitial Ad Mob variables //
	private static InterstitialAd mInterstitialAd;
	AdListener interstitialListener = null;

	
	// Native AdView variables //
	private static NativeExpressAdView nativeExpAdView;
	AdListener nativeAdListener = null;

	// Rewarded AdView variables //
	private static RewardedVideoAd rewardedVideo;
	RewardedVideoAdListener rewardVideoAdListener = null;
	

	//Singleton instance //
	public static OziPlugin instance() {
		
		if (oziAnalyticsPlugin == null) {
			Log.d("OZAnalytics", " ******   OZAnalytics Instance() Created ******");
			oziAnalyticsPlugin = new OziPlugin();
		}
		return oziAnalyticsPlugin;
	}


	// Sets the activity used for UI work and ads //
	public void setMainContext(Activity activity) {
		mainActivity = activity;
	}


	// Enables or disables sending callback messages back to Unity
	public void setIsUnityBuild(boolean isUnityDebugableBuild) {
		Log.d(TAG, "setIsUnityBuild" +isUnityDebugableBuild );
		isUnityBuild = isUnityDebugableBuild;
	}


	// Set callback listener from Unity using UnityPlayer.UnitySendMessage
	public void SetUnityCallbackListener(String name) {
		Log.d(TAG, "SetUnityCallbackListener: "+name);
		unity_listener_name = name;
	}


	// Initialize Firebase and Firebase Analytics //
	public void InitializeFirebaseAnalytics(Context context) {
		Log.d(TAG, "Initialize: "+ context);
		// Firebase is initialized on mainActivity with options read from the given context, so
		// setMainContext must come first; logEvent needs mFirebaseAnalytics, so it must follow
		// this call.
		FirebaseApp.initializeApp(mainActivity, FirebaseOptions.fromResource(context));
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}


	// Logs each dictionary entry as a Firebase Analytics event named by its key //
	public void logEvent(HashMap<String, String> dict) { 
		Log.d(TAG, "logEvent: ");
		Log.d(TAG, "*******   ReceiveDictionary: Dicitonary size: "+ dict.size());

		// Each entry becomes its own event: {"level":"3"} logs an event named "level" with a
		// parameter value="3". An empty map logs nothing.
		for (Map.Entry<String, String> entry: dict.entrySet()) {
			Bundle params = new Bundle();
			params.putString("value", entry.getValue());
			mFirebaseAnalytics.logEvent(entry.getKey(), params);
		}
	}


	// Initialize Native Ad Views ( Invisible on onStart ) //
	public void InitializeFirebaseNativeAds(final String admobID, 
			final String appID,
			final int width, final int height,
			final float x, final float y, final String gravity) {

		Log.d(TAG, "InitializeFirebaseNativeAds");
		// The view is built later on the UI thread, so nativeExpAdView can still be null right
		// after this method returns.
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				MobileAds.initialize(mainActivity, appID);
				nativeExpAdView = new NativeExpressAdView(mainActivity);
				nativeExpAdView.setAdUnitId(admobID);
				nativeExpAdView.setAdSize(new AdSize(width, height));

				// The layout height is the display height less getY(320); on a 1920-high screen that is 1280.
				FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(	mainActivity.getWindowManager().getDefaultDisplay().getWidth(),  
						mainActivity.getWindowManager().getDefaultDisplay().getHeight() - (int)getY(320f));
				
				// The float offsets are truncated to whole pixels, for example x = 10.7 gives a
				// left margin of 10.
				adParams.leftMargin = (int) x;
				adParams.topMargin = (int) y;
				// gravity must be the decimal form of Gravity flags; a non-numeric string throws
				// NumberFormatException inside the UI-thread runnable.
				adParams.gravity = Integer.parseInt(gravity);

				FrameLayout fm = new FrameLayout(mainActivity);
				fm.addView(nativeExpAdView);
				mainActivity.addContentView(fm, adParams);
				// Stays hidden until ShowNativeAd or onAdLoaded makes it visible.
				nativeExpAdView.setVisibility(View.GONE); // won't be shown yet when layout set

				// Listener For Native CallBacks //
				nativeExpAdView.setAdListener( nativeAdListener = new AdListener() {

					@Override
					public void onAdLoaded() {
						Log.d(TAG, "native_onAdLoaded");

						if ( isUnityBuild ) {
							UnityPlayer.UnitySendMessage(unity_listener_name, "NativeonAdLoaded", "");
						}
						nativeExpAdView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.d(TAG, "native_onAdFailedToLoad Error Code" + errorCode);

						if ( isUnityBuild ) {
							UnityPlayer.UnitySendMessage(unity_listener_name, "NativeonAdFailedToLoad", "");
						}
					}

					@Override
					public void onAdOpened() {
						Log.d(TAG, "native_onAdOpened");

						if ( isUnityBuild ) {
							UnityPlayer.UnitySendMessage(unity_listener_name, "NativeonAdOpened", "");
						}
					}

					@Override
					public void onAdLeftApplication() {
						Log.d(TAG, "native_onAdLeftApplication");

						if ( isUnityBuild ) {
							UnityPlayer.UnitySendMessage(unity_listener_name, "NativeonAdLeftApplication", "");
						}
					}

					@Override
					public void onAdClosed() {
						Log.d(TAG, "native_onAdClosed");

						if ( isUnityBuild ) {
							UnityPlayer.UnitySendMessage(unity_listener_name, "NativeonAdClosed", "");
						}
					}
				});
			}
		});
	}

	// Show native Banner Ad Here  //
	public void ShowNativeAd() {

		// Null until the runnable posted by InitializeFirebaseNativeAds has run; in that case
		// nothing is loaded and only an error is logged.
		if(nativeExpAdView!=null) {

			mainActivity.runOnUiThread(new Runnable() {
				public void run() {

					// Puts back the Unity callbacks set during initialization.
					nativeExpAdView.setAdListener( nativeAdListener );
					AdRequest adRequest = new AdRequest.Builder().addTestDevice("9500433DB1CA6094849735954E430D4A").build();
					
					// Made visible before loadAd, so the view appears while the ad is loading;
					// onAdLoaded sets it visible again.
					nativeExpAdView.setVisibility(View.VISIBLE);
					nativeExpAdView.loadAd(adRequest);
					Log.d(TAG, "ShowNativeAd() Called  Loading Request ");
				}
			});
		}
		else {
			Log.i("Unity", "Error: nativeAdView is NULL"); 
		}
	}
	
	public void HideNativeAd() {
		
		if(nativeExpAdView!=null) {

			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					// With the listener removed, ad events from the hidden view no longer reach
					// Unity until ShowNativeAd restores the listener.
					nativeExpAdView.setAdListener( null );
					nativeExpAdView.pause();
					nativeExpAdView.setVisibility(View.GONE);
					if (isUnityBuild) {
						Log.d(TAG, "HideNativeAd() Called  Loading Request ");	
					}
				}
			});
		}
	}
	
	

	// Initialize Rewards Videos //
	public void InitializeFirebaseRewardedVideoAds(final String adID, final String appID){
		Log.d(TAG, "InitializeFirebaseRewardedVideoAds");
		// Stored before the runnable is posted, so loadRewardedVideoAd can use it even if it runs
		// before the setup.
		rewarded_Ad_ID = adID;

		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				MobileAds.initialize(mainActivity, appID);
				// Use an activity context to get the rewarded video instance.
				rewardedVideo = MobileAds.getRewardedVideoAdInstance(mainActivity);

				rewardVideoAdListener = new RewardedVideoAdListener() {

					@Override
					public void onRewardedVideoStarted() {
						Log.d(TAG, "onRewardedVideoStarted");

						if (isUnityBuild) {
							UnityPlayer.UnitySendMessage(unity_listener_name, "onRewardedVideoStarted", "");
						}
					}

					@Override
					public void onRewardedVideoAdOpened() {
						Log.d(TAG, "onRewardedVideoAdOpened");

						if (isUnityBuild) {
							UnityPlayer.UnitySendMessage(unity_listener_name, "onRewardedVideoAdOpened", "");
						}
					}

					@Override
					public void onRewardedVideoAdLoaded() {
						Log.d(TAG, "onRewardedVideoAdLoaded");

						if (isUnityBuild) {
							UnityPlayer.UnitySendMessage(unity_listener_name, "onRewardedVideoAdLoaded", "");
						}
					}

					@Override
					public void onRewardedVideoAdLeftApplication() {
						Log.d(TAG, "onRewardedVideoAdLeftApplication");

						if (isUnityBuild) {
							UnityPlayer.UnitySendMessage(unity_listener_name, "onRewardedVideoAdLeftApplication", "");
						}
					}

					@Override
					public void onRewardedVideoAdFailedToLoad(int error) {
						Log.d(TAG, "onRewardedVideoAdFailedToLoad");

						if (isUnityBuild) {
							// The error code is sent as a decimal string, for example 3 is sent as
							// "3".
							UnityPlayer.UnitySendMessage(unity_listener_name, "onRewardedVideoAdFailedToLoad", error+"");
						}
					}

					@Override
					public void onRewardedVideoAdClosed() {
						Log.d(TAG, "onRewardedVideoAdClosed");

						if (isUnityBuild) {
							UnityPlayer.UnitySendMessage(unity_listener_name, "onRewardedVideoAdClosed", "");
						}
					}

					@Override
					public void onRewarded(RewardItem reward) {
						Log.d(TAG, "onRewarded RewardItem Amount:" +reward.getAmount());

						if (isUnityBuild) {
							// The reward amount is sent as a string, so Unity must parse it.
							UnityPlayer.UnitySendMessage(unity_listener_name, "onRewarded", reward.getAmount()+"");
						}
					}
				};
				rewardedVideo.setRewardedVideoAdListener(rewardVideoAdListener);


			}
		});

	}

	// Preload The Ad //
	public void loadRewardedVideoAd(){

		// If the initialization runnable has not run yet, this call does nothing and gives no
		// callback.
		if (rewardedVideo != null) {
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					rewardedVideo.loadAd(rewarded_Ad_ID, new AdRequest.Builder().build());
				}
			});
		}
	}

	// Show the rewarded video ad if it has been initialized //
	public boolean showRewardVideoAd(){
		// The result only shows that rewardedVideo exists, not that an ad has loaded or been
		// shown, because show() runs later on the UI thread.
		boolean isAdLoaded = false;

		if (rewardedVideo != null) {
			mainActivity.runOnUiThread(new Runnable() {
				public void run() {
					rewardedVideo.show();
				}
			});
			isAdLoaded = true;
		}	
		return isAdLoaded;		
	}
	public float getY(float originalY) // Convert a Y on a 960-high layout to the real device height
	{
		// The two percentage steps cancel out, so the result is originalY / 960 × display height;
		// for example, 480 on a 1280-high display gives 0.5 × 1280 = 640.
		float y = (originalY / 960)*100;
		return ((y/100)*mainActivity.getWindowManager().getDefaultDisplay().getHeight());
	}
}
