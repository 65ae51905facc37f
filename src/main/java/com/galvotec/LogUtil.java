/*
 * Thin wrapper that writes a debug-level message to the Android log.
 */
package com.galvotec;

import android.util.Log;

public class LogUtil {
	
	public static void debug (String tag, String text) {
		Log.d(tag,text);
	}
}
