/*
 * Hands the network check to SDKTools.isNetworkAvailable unchanged.
 */
package com.td.utils;

import android.content.Context;

import com.evvavio.sdk.SDKTools;

public class APNUtil {
	public static boolean isNetworkAvailable(Context context) {
		return SDKTools.isNetworkAvailable(context);
	}
}
