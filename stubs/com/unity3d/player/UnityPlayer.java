// Stand-in for Unity's player, the engine that hosts the plug-in: a message is only logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.d("UnityPlayer", gameObject + "." + method + "(" + message + ")");
	}
}
