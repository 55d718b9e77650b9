/*
 * Stand-in for Yunva IM's start (a voice chat service that is not here): it logs the app id given.
 */
package com.yunva.im.sdk.lib;

import android.app.Application;
import android.util.Log;

public class YvLoginInit {
	public static void initApplicationOnCreate(Application application, String appId) {
		Log.i("YvLoginInit", "initApplicationOnCreate " + appId);
	}
}
