/*
 * Drives OziPlugin as Unity would and checks, through Robolectric's captured log and the view
 * tree, what reaches Unity and Firebase Analytics. The stubs answer at once and log instead of
 * calling out, so each UnitySendMessage appears as a UnityPlayer line "object.method(argument)".
 * setUp gives the plug-in an activity, turns the Unity build on and names the listener object;
 * logs() reads a tag and then clears the log between checks.
 */
package com.plugin.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OziPluginTest {
	/**
	 * Must match the google_app_id string resource, which the FirebaseOptions stub reads.
	 */
	private static final String APP_ID = "1:000000000000:android:0000000000000000";	// strings.xml
	private Activity activity;
	private OziPlugin plugin;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		plugin = OziPlugin.instance();
		plugin.setMainContext(activity);
		plugin.setIsUnityBuild(true);
		plugin.SetUnityCallbackListener("Listener");
	}

	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		// Clears every tag, not just the one read, so a later call sees only newer lines.
		ShadowLog.clear();
		return messages;
	}

	@Test
	public void answersReachUnityOnlyWhileUnityBuild() {
		plugin.InitializeFirebaseRewardedVideoAds("ad-unit", "app");
		plugin.loadRewardedVideoAd();
		assertEquals(List.of("Listener.onRewardedVideoAdLoaded()"), logs("UnityPlayer"));

		// With the flag off, the same load must send nothing to Unity.
		plugin.setIsUnityBuild(false);
		plugin.loadRewardedVideoAd();
		assertEquals(List.of(), logs("UnityPlayer"));
	}

	@Test
	public void firebaseStartsWithTheProjectsOptions() {
		plugin.InitializeFirebaseAnalytics(activity);
		// The FirebaseApp stub's getInstance throws until a default app exists, so this also
		// checks that initialization created one.
		assertEquals(APP_ID, FirebaseApp.getInstance().getOptions().getApplicationId());
	}

	@Test
	public void logEventSendsEachEntryAsAnEvent() {
		plugin.InitializeFirebaseAnalytics(activity);
		HashMap<String, String> dict = new HashMap<>();
		dict.put("level_start", "3");
		plugin.logEvent(dict);
		// One map entry gives one event: the key becomes the event name and its value goes under
		// the bundle key value.
		assertEquals(List.of(APP_ID + " level_start Bundle[{value=3}]"), logs("FirebaseAnalytics"));
	}

	@Test
	public void nativeAdShowsHidesAndShowsAgain() {
		// Gravity "48" is Gravity.TOP, as asserted below; the margins 10 and 20 come from the x
		// and y arguments.
		plugin.InitializeFirebaseNativeAds("ad-unit", "app", 320, 100, 10f, 20f, "48");
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The plug-in's frame is taken to be the last child added to the content view, with the ad
		// view as its first child.
		FrameLayout frame = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
		NativeExpressAdView ad = (NativeExpressAdView) frame.getChildAt(0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame.getLayoutParams();
		assertEquals(View.GONE, ad.getVisibility());
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(Gravity.TOP, params.gravity);
		assertTrue(params.height > 0);

		plugin.ShowNativeAd();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(List.of("Listener.NativeonAdLoaded()"), logs("UnityPlayer"));

		plugin.HideNativeAd();
		// Loading again while hidden must neither show the ad nor notify Unity.
		ad.loadAd(new AdRequest.Builder().build());
		assertEquals(View.GONE, ad.getVisibility());
		assertEquals(List.of(), logs("UnityPlayer"));

		plugin.ShowNativeAd();
		assertEquals(List.of("Listener.NativeonAdLoaded()"), logs("UnityPlayer"));
	}

	@Test
	public void failedLoadsReachUnity() {
		// Empty ad unit ids make both stubs fail with code 1; only the rewarded callback passes
		// the code on to Unity.
		plugin.InitializeFirebaseNativeAds("", "app", 320, 100, 0f, 0f, "80");
		plugin.ShowNativeAd();
		plugin.InitializeFirebaseRewardedVideoAds("", "app");
		plugin.loadRewardedVideoAd();
		assertEquals(List.of("Listener.NativeonAdFailedToLoad()", "Listener.onRewardedVideoAdFailedToLoad(1)"), logs("UnityPlayer"));
	}

	@Test
	public void rewardedVideoSendsTheRewardsAmount() {
		plugin.InitializeFirebaseRewardedVideoAds("ad-unit", "app");
		plugin.loadRewardedVideoAd();
		assertTrue(plugin.showRewardVideoAd());
		assertEquals(List.of("Listener.onRewardedVideoAdLoaded()", "Listener.onRewardedVideoAdOpened()",
				"Listener.onRewardedVideoStarted()", "Listener.onRewarded(1)", "Listener.onRewardedVideoAdClosed()"), logs("UnityPlayer"));
	}

	@Test
	@Config(qualifiers = "w1080dp-h1920dp")
	public void getYScalesToTheScreensHeight() {
		// On a screen 1920dp high, 320 must become 640.
		assertEquals(640f, plugin.getY(320f), 0.01f);
	}
}
