/*
 * Abstract Application base whose listener key is computed by JavaEncryptAppUtils.encodingMD5 from
 * three strings: a class name, a package name and a tag. These default to fixed values and can be
 * replaced through the three-argument constructor or the setters. Lifecycle callbacks call the
 * Android superclass first and then hand the event to the YHSDK singleton, and onCreate also
 * registers this object as the listener. Subclasses must supply onNeatTrClass.
 */
package com.evvavio.sdk.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.evvavio.sdk.YHApplicationListener;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;

public abstract class YHDuRWApplication extends Application implements YHApplicationListener {
	
	private String encodedKey;
	private String packNameAClass = "com.evvavio.sdk.DuDu.class";
	private String packName = "com.evvavio.sdk";
	private String packTag = "#sampledev";

	/**
	 * Android builds the manifest's Application through its public no-argument constructor, so
	 * this form is reached only when a subclass constructor calls it with its own values.
	 */
	public YHDuRWApplication(String packNameAClass, String packName, String packTag)
	{
		super();
		this.packName = packName;
		this.packNameAClass = packNameAClass;
		this.packTag = packTag;
		YHLogger.getInstance().i("JuHe Application packNameAClass is "+packNameAClass);
		YHLogger.getInstance().i("JuHe Application packName is "+packName);
		YHLogger.getInstance().i("JuHe Application packTag is "+packTag);
	}


	/**
	 * Keeps the field defaults, so the key comes from the built-in class name, package and tag
	 * unless a setter changes them first.
	 */
	public YHDuRWApplication()
	{
		super();
		YHLogger.getInstance().i("JuHe Application is OK");
	}


	
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		YHSDK.getInstance().SDKAppAttachBaseContext(this, base);
	}
	


	/**
	 * @return the packName
	 */
	public String getPackName()
	{
		
		YHLogger.getInstance().i("JuHe Application getPackName is "+packName);
		return packName;
	}


	/**
	 * @return the packNameAClass
	 */
	public String getPackNameAClass()
	{
		YHLogger.getInstance().i("JuHe Application packNameAClass is "+packNameAClass);
		return packNameAClass;
	}


	/**
	 * @return the packTag
	 */
	public String getPackTag()
	{
		YHLogger.getInstance().i("JuHe Application getPackName is "+packTag);
		return packTag;
	}


	/**
	 * Returns null until loadSDKTipListeners has run. After a setter changes an input, it still
	 * returns the earlier key until that method runs again.
	 */
	@Override
	public String loadSDK()
	{
		return encodedKey;
	}

	@Override
	public Object loadSDKTipListeners(String ext0, String ext1, String ext2)
	{
		// The three arguments are not used; only the stored fields feed the encoding, and
		// getPackNameAClass also writes a log line.
		encodedKey = JavaEncryptAppUtils.encodingMD5(getPackNameAClass(), packName, packTag);
		return encodedKey;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		YHSDK.getInstance().SDKAppConfigurationChangedSDK(this, newConfig);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		YHSDK.getInstance().setYHApplicationListener(this);
		YHSDK.getInstance().SDKAppCreate(this);
	}
	
	
	public abstract void onNeatTrClass(Context context, Activity activity, Object obj);
	


	/**
	 * @param packName the packName to set
	 */
	public void setPackName(String packName)
	{
		YHLogger.getInstance().i("JuHe Application getPackName is "+packName);
		this.packName = packName;
	}


	/**
	 * @param packNameAClass the packNameAClass to set
	 */
	public void setPackNameAClass(String packNameAClass)
	{
		YHLogger.getInstance().i("JuHe Application packNameAClass is "+packNameAClass);
		this.packNameAClass = packNameAClass;
	}


	/**
	 * @param packTag the packTag to set
	 */
	public void setPackTag(String packTag)
	{
		YHLogger.getInstance().i("JuHe Application getPackName is "+packTag);
		this.packTag = packTag;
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
