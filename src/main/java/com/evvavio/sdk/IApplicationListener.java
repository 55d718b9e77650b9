/*
 * YHSDK.onAppAttachBaseContext creates each proxy by reflection, so an implementation needs a
 * public no-argument constructor; onProxyAttachBaseContext comes first, then create and
 * configuration steps.
 */
package com.evvavio.sdk;

import android.content.Context;
import android.content.res.Configuration;

/**
 * An application proxy named in the SDK config; YHSDK passes each application step on to it.
 */
public interface IApplicationListener {
	void onProxyCreate();

	void onProxyAttachBaseContext(Context base);

	void onProxyConfigurationChanged(Configuration newConfig);
}
