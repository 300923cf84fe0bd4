/*
 * On creation, makes a new UnityPlayer bound to this activity the activity's whole content view.
 */
package com.dorsaren.huluwa;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Shows the Unity player. A plain Activity, as a NativeActivity can't start under Robolectric.
 */
public class UnityPlayerNativeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new UnityPlayer(this));
	}
}
