/*
 * Handles the application lifecycle callbacks passed on by the YHSDK proxy. Each callback is
 * logged, attach keeps the base context, and create initialises YvLoginInit with the application
 * object held by YHSDK and the app id string.
 */
package com.td;

import android.content.Context;
import android.content.res.Configuration;

import com.evvavio.sdk.IApplicationListener;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.yunva.im.sdk.lib.YvLoginInit;

public class ZhineiApplication implements IApplicationListener {
    private Context context;

    @Override
    public void onProxyAttachBaseContext(Context base) {
        YHLogger.getInstance().i("—— Application中的attachBaseContext() ——");
        this.context = base;
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {
        YHLogger.getInstance().i("—— Application中的onConfigurationChanged() ——");
        System.out.println("yu-----------3------onProxyConfigurationChanged- ");
    }

    @Override
    public void onProxyCreate() {
        YHLogger.getInstance().i("—— Application中的oncreate() ——");

        String appId = "YOUR_YUNVA_APP_ID";

        YvLoginInit.initApplicationOnCreate(YHSDK.getInstance().getApplication(), appId);
    }
}
