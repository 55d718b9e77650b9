/*
 * Stand-in for Kochava's tracker (an ads and attribution service that is not here): it logs each
 * event it is given. The attribution data is the install referrer that ReferralCapture received.
 */
package com.kochava.android.tracker;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.util.HashMap;

public class Feature {
	static final String TAG = "Kochava";
	static String attributionData;

	public static class INPUTITEMS {
		public static final String KOCHAVA_APP_ID = "kochava_app_id";
	}

	public Feature(Context context, HashMap<String, Object> datamap) {
		Log.i(TAG, "tracker " + datamap);
	}

	public static void setAttributionHandler(Handler handler) {
		Log.i(TAG, "attribution handler set");
	}

	public static String getAttributionData() {
		return attributionData;
	}

	public static void setErrorDebug(boolean errorDebug) {
		Log.i(TAG, "error debug " + errorDebug);
	}

	public static void enableDebug(boolean debug) {
		Log.i(TAG, "debug " + debug);
	}

	/**
	 * Events are only logged here; Kochava's tracker sends them to its servers.
	 */
	public void event(String eventName, String eventData) {
		Log.i(TAG, "event " + eventName + " " + eventData);
	}

	public void eventStandard(EventParameters eventParameters) {
		Log.i(TAG, "event " + eventParameters);
	}

	public void eventWithReceipt(String eventName, String eventData, HashMap<String, String> receipt) {
		Log.i(TAG, "event " + eventName + " " + eventData + " receipt " + receipt.keySet());
	}
}
