/*
 * Stand-in for Kochava's install referrer receiver: it logs the referrer and keeps it as the
 * attribution data.
 */
package com.kochava.android.tracker;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ReferralCapture {
	public void onReceive(Context context, Intent intent) {
		Feature.attributionData = intent.getStringExtra("referrer");
		Log.i(Feature.TAG, "install referrer " + Feature.attributionData);
	}
}
