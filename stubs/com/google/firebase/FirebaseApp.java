// Stand-in for Firebase's app: keeps the default app's options.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
	private static FirebaseApp defaultApp;
	private final FirebaseOptions options;

	private FirebaseApp(FirebaseOptions options) {
		this.options = options;
	}

	public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
		// Each call replaces the default app, whereas real Firebase throws once the default app
		// exists.
		defaultApp = new FirebaseApp(options);
		return defaultApp;
	}

	public static FirebaseApp getInstance() {
		if (defaultApp == null) {
			throw new IllegalStateException("Default FirebaseApp is not initialized");
		}
		return defaultApp;
	}

	public FirebaseOptions getOptions() {
		return options;
	}
}
