// Stand-in for the cloud analytics plug-in: Init only logs that it ran.
package com.plugin.JXAvos;

import android.app.Activity;
import android.util.Log;

public class JXAvos {
	public static void Init(Activity activity) {
		Log.i("JXAvos", "Init");
	}
}
