// Stand-in for Firebase Analytics: its server can't be reached here, so events are logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.FirebaseApp;

public class FirebaseAnalytics {
	private final String appId;

	private FirebaseAnalytics(String appId) {
		this.appId = appId;
	}

	public static FirebaseAnalytics getInstance(Context context) {
		// Built anew per call, unlike Firebase's shared instance.
		return new FirebaseAnalytics(FirebaseApp.getInstance().getOptions().getApplicationId());
	}

	public void logEvent(String name, Bundle params) {
		Log.d("FirebaseAnalytics", appId + " " + name + " " + params);
	}
}
