/*
 * Checks which listener callbacks UnityAdsMopubEvents sends, and in what order, by recording each
 * as a string in heard and comparing the whole list; load builds an activity and passes the given
 * server extras with empty local extras.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsMopubEventsTest {
	/**
	 * JUnit makes a new instance for each test, so heard and the adapter start fresh every time.
	 */
	private final List<String> heard = new ArrayList<>();
	private final UnityAdsMopubEvents adapter = new UnityAdsMopubEvents();

	private void load(Map<String, String> serverExtras) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter.loadInterstitial(activity, new CustomEventInterstitial.CustomEventInterstitialListener() {
			public void onInterstitialLoaded() { heard.add("loaded"); }
			public void onInterstitialFailed(MoPubErrorCode errorCode) { heard.add("failed " + errorCode); }
			public void onInterstitialShown() { heard.add("shown"); }
			public void onInterstitialDismissed() { heard.add("dismissed"); }
		}, new HashMap<>(), serverExtras);
	}

	@Test
	public void loadsThenShows() {
		load(Map.of("gameId", "1234567", "zoneId", "video"));
		// A ready call for a placement other than the zone id, and the one arriving after the
		// show, must add no second loaded entry.
		adapter.onUnityAdsReady("banner");
		adapter.showInterstitial();
		adapter.onUnityAdsReady("video");
		assertEquals(List.of("loaded", "shown", "dismissed"), heard);
	}

	@Test
	public void noGameIdIsAConfigurationError() {
		load(Map.of("zoneId", "video"));
		assertEquals(List.of("failed ADAPTER_CONFIGURATION_ERROR"), heard);
		// An empty UnityAds log shows the adapter never reached the UnityAds stub, whose
		// setDebugMode and initialize both log.
		assertEquals(List.of(), ShadowLog.getLogsForTag("UnityAds"));
	}

	@Test
	public void unityAdsErrorIsNoFillAndShowsNothing() {
		// An empty game id makes the UnityAds stub report INVALID_ARGUMENT and leave no placement
		// ready; NO_FILL is expected for the load and again for the show.
		load(Map.of("gameId", "", "zoneId", "video"));
		adapter.showInterstitial();
		assertEquals(List.of("failed NO_FILL", "failed NO_FILL"), heard);
	}
}
