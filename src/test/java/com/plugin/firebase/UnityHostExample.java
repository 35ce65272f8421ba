/*
 * Runs OziPlugin through a typical Unity session for a manual look: analytics events, a native ad
 * shown and hidden, then a rewarded video loaded and shown, with all log output printed.
 */
package com.plugin.firebase;

import android.app.Activity;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Plays Unity's part: calls the plug-in as a game's C# would. Run: mvn -q test -Dtest=UnityHostExample
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		OziPlugin plugin = OziPlugin.instance();
		plugin.setMainContext(activity);
		plugin.setIsUnityBuild(true);
		plugin.SetUnityCallbackListener("AdsManager");

		// Must come before logEvent: the FirebaseAnalytics stub reads the default FirebaseApp,
		// whose getInstance throws until one is initialized.
		plugin.InitializeFirebaseAnalytics(activity);
		HashMap<String, String> events = new HashMap<>();
		events.put("level_start", "1");
		events.put("level_end", "won");
		// HashMap order is unspecified, so the two events may print in either order.
		plugin.logEvent(events);

		plugin.InitializeFirebaseNativeAds("native-ad-unit", "sample-app-id", 320, 100, 0f, 0f, "48");
		plugin.ShowNativeAd();
		plugin.HideNativeAd();

		plugin.InitializeFirebaseRewardedVideoAds("rewarded-ad-unit", "sample-app-id");
		plugin.loadRewardedVideoAd();
		System.out.println("showRewardVideoAd: " + plugin.showRewardVideoAd());
	}
}
