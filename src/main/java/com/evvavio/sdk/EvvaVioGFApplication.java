/*
 * Listens to the proxied application's lifecycle. On create it initializes the Facebook SDK and
 * activates Facebook app event logging with the YHSDK application. The attach and configuration
 * callbacks only log.
 */
package com.evvavio.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

public class EvvaVioGFApplication implements IApplicationListener {
	// fb
	@Override
	public void onProxyCreate() {
		YHLogger.getInstance().setTesting(4086, 3, "onProxyCreate:");
		// An exception during Facebook setup is printed and logged but not rethrown, so
		// application creation continues.
		try {
			FacebookSdk.sdkInitialize(YHSDK.getInstance().getApplication());
			AppEventsLogger.activateApp(YHSDK.getInstance().getApplication());
		} catch (Exception e) {
			e.printStackTrace();
			YHLogger.getInstance().setTesting(4086, 3, "facebook 初始化异常 ： " + e.getMessage());
		}
	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		YHLogger.getInstance().setTesting(4086, 3, "onProxyAttachBaseContext:");
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {
		YHLogger.getInstance().setTesting(4086, 3, "onProxyConfigurationChanged:");
	}
}
