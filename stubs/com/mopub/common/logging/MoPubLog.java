// Stand-in for MoPub's logger.
package com.mopub.common.logging;

import android.util.Log;

public class MoPubLog {
	private static final String TAG = "MoPub";

	public static void d(String message) {
		Log.d(TAG, message);
	}

	public static boolean isLogsEnable() {
		return Log.isLoggable(TAG, Log.DEBUG);
	}
}
