/*
 * Application base that forwards the attach, configuration-change and create lifecycle calls to
 * the YHSDK singleton. It answers the listener interface with a key built from three fixed
 * strings. onCreate registers this object as the listener, and loadSDK returns null until
 * loadSDKTipListeners has stored the key.
 */
package com.evvavio.sdk.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.evvavio.sdk.YHApplicationListener;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;

public class YHApplicationCast extends Application implements
		YHApplicationListener
{
	private String dataskey;
	@Override
	protected void attachBaseContext(Context base)
	{
		// The base context is passed in explicitly because getBaseContext() on this object is
		// still null until super.attachBaseContext has run.
		YHSDK.getInstance().SDKAppAttachBaseContext(this, base);
		super.attachBaseContext(base);
	}
	
	
	@Override
	public String loadSDK()
	{
		return dataskey;
	}

	@Override
	public Object loadSDKTipListeners(String key, String ext1, String ext2)
	{
		dataskey = JavaEncryptAppUtils.encodingMD5("com.evvavio.sdk.YHApplication", "com.evvavio.sdk", "#djy_sdk");
		return dataskey;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		YHSDK.getInstance().SDKAppConfigurationChangedSDK(this, newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		YHSDK.getInstance().setYHApplicationListener(this);
		YHSDK.getInstance().SDKAppCreate(this);
	}
	
	@Override
	public Object waitTime(String str)
	{
		return str;
	}


	@Override
	public Object toObjectListeners(Object obj)
	{
		return obj;
	}

	
}
