/*
 * Stand-in for the in-house log agent's LogAgent (a plain stand-in written from the app's call
 * sites). Its static call does nothing beyond logging.
 */
package com.na517.log;

import android.content.Context;
import android.util.Log;

public class LogAgent {

	public static void onStop(Context context) {
		Log.d("LogAgent", "stop: " + context);
	}
}
