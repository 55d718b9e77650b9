/*
 * Subclass of YHApplicationCast that repeats the parent's lifecycle forwarding to YHSDK and its
 * fixed-string key. It keeps the key in its own private dataskey field, because the parent's field
 * is private.
 */
package com.evvavio.sdk.application.multi;

import android.content.Context;
import android.content.res.Configuration;

import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.application.YHApplicationCast;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;

public class DuMultiDex extends YHApplicationCast {
	private String dataskey;

	protected void attachBaseContext(Context base) {
		// this上下文对象的context用于创建融合SDK实例
		YHSDK.getInstance().SDKAppAttachBaseContext(this, base);
		super.attachBaseContext(base);
	}

	/**
	 * Reads this class's own field, so it is null until this class's loadSDKTipListeners has run;
	 * the parent's copy is never consulted.
	 */
	public String loadSDK() {
		return this.dataskey;
	}

	public Object loadSDKTipListeners(String key, String ext1, String ext2) {
		this.dataskey = JavaEncryptAppUtils.encodingMD5(
				"com.evvavio.sdk.YHApplication", "com.evvavio.sdk", "#djy_sdk");
		return this.dataskey;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		YHSDK.getInstance().SDKAppConfigurationChangedSDK(this, newConfig);
		super.onConfigurationChanged(newConfig);
	}

	public Object waitTime(String str) {
		return str;
	}

	public void onCreate() {
		super.onCreate();
		YHSDK.getInstance().setYHApplicationListener(this);
		YHSDK.getInstance().SDKAppCreate(this);
	}

	public Object toObjectListeners(Object obj) {
		return obj;
	}

	public static void install(DuMultiDexApplication duMultiDexApplication) {
		
   		
   	}
}
