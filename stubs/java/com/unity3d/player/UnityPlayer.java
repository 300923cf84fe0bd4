// Stand-in for the Unity engine's player: a plain View; UnitySendMessage logs what reaches the game.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
	public static Activity currentActivity;

	public UnityPlayer(Activity activity) {
		super(activity);
		currentActivity = activity;
	}

	public static void UnitySendMessage(String object, String method, String message) {
		// Only logs here; Unity calls that method on that GameObject.
		Log.i("UnityPlayer", "UnitySendMessage " + object + "." + method + "(" + message + ")");
	}
}
