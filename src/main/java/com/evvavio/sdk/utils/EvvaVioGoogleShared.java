/*
 * Lazily created singleton over one private preferences file, fetched through YHSDK's Application
 * on every call, so it works only after onAppAttachBaseContext.
 */
package com.evvavio.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvavio.sdk.YHSDK;

/**
 * The SDK's SharedPreferences store.
 */
public class EvvaVioGoogleShared {
	private static final String PREFS_FILE = "evvavio_google_shared";
	private static EvvaVioGoogleShared instance;

	public static EvvaVioGoogleShared getInstance() {
		if (instance == null) {
			instance = new EvvaVioGoogleShared();
		}
		return instance;
	}

	private SharedPreferences getPreferences() {
		return YHSDK.getInstance().getApplication().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
	}

	/**
	 * "null" for a key that was never put.
	 */
	public String getReYunString(String key) {
		return getPreferences().getString(key, "null");
	}

	public void putReYunString(String key, String value) {
		// commit writes synchronously before returning, so the value is on disk when this call
		// ends.
		getPreferences().edit().putString(key, value).commit();
	}
}
