/*
 * Lazily created singleton writing every message under the tag YHSDK; only setTesting picks its
 * level from a number and appends an id to the tag.
 */
package com.evvavio.sdk;

import android.util.Log;

/**
 * The SDK's log, to android.util.Log.
 */
public class YHLogger {
	private static final String TAG = "YHSDK";
	private static YHLogger instance;

	public static YHLogger getInstance() {
		if (instance == null) {
			instance = new YHLogger();
		}
		return instance;
	}

	public void i(String msg) {
		Log.i(TAG, msg);
	}

	public void d(String msg) {
		Log.d(TAG, msg);
	}

	public void e(String msg) {
		Log.e(TAG, msg);
	}

	/**
	 * The app id goes into the tag; level 1 to 4 is debug, info, warn and error.
	 */
	public void setTesting(int appId, int level, String msg) {
		// Log.DEBUG is 3, so level 1 gives 3 (debug) and level 4 gives 6 (error); appId 7 gives
		// the tag YHSDK7.
		Log.println(Log.DEBUG + level - 1, TAG + appId, msg);
	}
}
