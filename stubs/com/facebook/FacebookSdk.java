/*
 * Stand-in for Facebook's SDK (a sign-in and events service that is not here): it logs its start.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {
	public static void sdkInitialize(Context context) {
		// Only logs; Facebook's sdkInitialize sets up the SDK.
		Log.i("FacebookSdk", "sdkInitialize " + context.getPackageName());
	}
}
