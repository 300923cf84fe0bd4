// Stand-in for a closed SDK: i only logs that it ran.
package com.snvzp.fena.uhqm;

import android.content.Context;
import android.util.Log;

public class M {
	public static void i(Context context) {
		Log.i("M", "i");
	}
}
