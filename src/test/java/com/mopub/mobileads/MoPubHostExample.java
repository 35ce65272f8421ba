/*
 * Acts as the MoPub side for a manual run: it loads a Unity Ads interstitial through
 * UnityAdsMopubEvents, passing a game id and zone id in the server extras, then shows it and
 * prints each callback the adapter sends to the listener.
 */
package com.mopub.mobileads;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// Plays MoPub's part: loads the adapter and shows it. Run: mvn -q test -Dtest=MoPubHostExample
@RunWith(RobolectricTestRunner.class)
public class MoPubHostExample {
	@Test
	public void run() {
		// Routes android.util.Log output to the console so the stubs' log lines appear between the
		// callback prints.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityAdsMopubEvents adapter = new UnityAdsMopubEvents();
		adapter.loadInterstitial(activity, new CustomEventInterstitial.CustomEventInterstitialListener() {
			public void onInterstitialLoaded() { System.out.println("MoPub heard: loaded"); }
			public void onInterstitialFailed(MoPubErrorCode errorCode) { System.out.println("MoPub heard: failed " + errorCode); }
			public void onInterstitialShown() { System.out.println("MoPub heard: shown"); }
			public void onInterstitialDismissed() { System.out.println("MoPub heard: dismissed"); }
		}, new HashMap<>(), Map.of("gameId", "1234567", "zoneId", "video"));
		adapter.showInterstitial();
	}
}
