/*
 * Singleton hub in two phases. The Application phase (onAppAttachBaseContext, then onAppCreate and
 * onAppConfigurationChanged) loads the asset config and creates the proxies named under
 * YH_APPLICATION_PROXY_NAME, calling them in config order. The activity phase starts with init,
 * which stores the activity and installs the Google user and pay plugins into EvvaVioUser and
 * EvvaVioPay. Activity steps then go to the ActivityCallbackAdapter and SDK results to the
 * IYHActivitySDKListener, each only when set. A login result also starts an AuthTask, and a token
 * given to onAuthResult is kept for getUToken.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.verify.UToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The SDK's hub. The Application side reads the config and runs the application proxies it names;
 * the game activity side creates the user and pay plugins, passes the activity's steps on to the
 * activity callback and the SDK's results on to the game's listener.
 */
public class YHSDK {
	/**
	 * Read from the app's assets as UTF-8 Java properties.
	 */
	private static final String CONFIG_FILE = "developer_config.properties";
	private static YHSDK instance;

	private Application application;
	/**
	 * The activity given to init; null before init.
	 */
	private Activity context;
	private SDKParams developInfo;
	/**
	 * Starts empty so onAppCreate and onAppConfigurationChanged loop over nothing if they run
	 * before onAppAttachBaseContext, which replaces the list; a second attach call therefore drops
	 * earlier proxies.
	 */
	private List<IApplicationListener> applicationListeners = new ArrayList<IApplicationListener>();
	private YHApplicationListener yhApplicationListener;
	private IYHActivitySDKListener listener;
	private ActivityCallbackAdapter activityCallback;
	/**
	 * The last token given to onAuthResult; null until that first runs.
	 */
	private UToken tokenData;

	public static YHSDK getInstance() {
		if (instance == null) {
			instance = new YHSDK();
		}
		return instance;
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		this.application = application;
		Properties configs = new Properties();
		// A missing or unreadable config is only logged; keys not loaded then read as null, and
		// with no proxy key no proxy is created.
		try {
			InputStream in = base.getAssets().open(CONFIG_FILE);
			configs.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (Exception e) {
			YHLogger.getInstance().e("YHSDK config " + CONFIG_FILE + " not read: " + e.getMessage());
		}
		developInfo = new SDKParams(configs);
		applicationListeners = new ArrayList<IApplicationListener>();
		// A comma-separated list of class names; e.g. "a.B, c.D" gives two proxies, each name
		// trimmed before lookup.
		String proxies = developInfo.getString("YH_APPLICATION_PROXY_NAME");
		if (proxies != null) {
			for (String proxy : proxies.split(",")) {
				try {
					// The class must implement IApplicationListener and have a public no-argument
					// constructor; a name that fails to load, construct or cast is logged and
					// skipped, so the others still run.
					applicationListeners.add((IApplicationListener) Class.forName(proxy.trim()).newInstance());
				} catch (Exception e) {
					YHLogger.getInstance().e("YHSDK application proxy " + proxy + " not created: " + e);
				}
			}
		}
		// Proxies get the base context in config order, only after all of them are created.
		for (IApplicationListener proxy : applicationListeners) {
			proxy.onProxyAttachBaseContext(base);
		}
	}

	/**
	 * Runs the proxies built by onAppAttachBaseContext in the same order, so that method must run
	 * first.
	 */
	public void onAppCreate(Application application) {
		for (IApplicationListener proxy : applicationListeners) {
			proxy.onProxyCreate();
		}
	}

	public void onAppConfigurationChanged(Application application, Configuration newConfig) {
		for (IApplicationListener proxy : applicationListeners) {
			proxy.onProxyConfigurationChanged(newConfig);
		}
	}

	/**
	 * The SDKApp methods below are aliases that forward their arguments unchanged to the onApp
	 * methods.
	 */
	public void SDKAppAttachBaseContext(Application application, Context base) {
		onAppAttachBaseContext(application, base);
	}

	public void SDKAppCreate(Application application) {
		onAppCreate(application);
	}

	public void SDKAppConfigurationChangedSDK(Application application, Configuration newConfig) {
		onAppConfigurationChanged(application, newConfig);
	}

	public void setYHApplicationListener(YHApplicationListener yhApplicationListener) {
		this.yhApplicationListener = yhApplicationListener;
	}

	/**
	 * Null until onAppAttachBaseContext; EvvaVioGoogleShared reaches preferences through it.
	 */
	public Application getApplication() {
		return application;
	}

	/**
	 * Null until onAppAttachBaseContext runs; EvvaVioVerify reads YH_APPID, YH_APPKEY and
	 * YH_AUTH_URL from it.
	 */
	public SDKParams getSDKParams() {
		return developInfo;
	}

	public Activity getContext() {
		return context;
	}

	public UToken getUToken() {
		return tokenData;
	}

	/**
	 * Must run before any EvvaVioUser or EvvaVioPay call, since those hand calls straight to the
	 * plugins set here; calling it again replaces both with plugins bound to the new activity.
	 */
	public void init(Activity context) {
		this.context = context;
		EvvaVioUser.getInstance().init(new EvvaVioGoogleUser(context));
		EvvaVioPay.getInstance().init(new EvvaVioGooglePay(context));
	}

	/**
	 * Posts to the main looper's queue, so the runnable runs later even when called on the main
	 * thread; the pay callback uses it to return from its network thread.
	 */
	public void runOnMainThread(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void setSDKListener(IYHActivitySDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	/**
	 * Always logged, passed on only when a listener is set; the pay callback sends 10 for a
	 * confirmed payment and 11 for a failed one.
	 */
	public void onResult(int code, String msg) {
		YHLogger.getInstance().d("SDK result " + code + ": " + msg);
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	/**
	 * The login result goes to the game, and to the SDK server for a token.
	 */
	public void onLoginResult(String result) {
		// The game hears the raw login result before the server check starts; the check runs even
		// when no listener is set.
		if (listener != null) {
			listener.onLoginResult(result);
		}
		new AuthTask(this).execute(result);
	}

	public void onAuthResult(UToken token) {
		// Stored whether or not its isSuc() is true, replacing any earlier token.
		tokenData = token;
		if (listener != null) {
			listener.onAuthResult(token);
		}
	}

	public void onSwitchAccount() {
		if (listener != null) {
			listener.onSwitchAccount();
		}
	}

	public void onPayResult(YHPayResult result) {
		if (listener != null) {
			listener.onPayResult(result);
		}
	}

	public void onSureQuitResult() {
		if (listener != null) {
			listener.onSureQuitResult();
		}
	}

	public void onCancelQuitResult() {
		if (listener != null) {
			listener.onCancelQuitResult();
		}
	}

	/**
	 * Each activity step below reaches the callback only after setActivityCallback; otherwise it
	 * does nothing.
	 */
	public void onCreate() {
		if (activityCallback != null) {
			activityCallback.onCreate();
		}
	}

	public void onStart() {
		if (activityCallback != null) {
			activityCallback.onStart();
		}
	}

	public void onRestart() {
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	public void onNewIntent(Intent newIntent) {
		if (activityCallback != null) {
			activityCallback.onNewIntent(newIntent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (activityCallback != null) {
			activityCallback.onConfigurationChanged(newConfig);
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		if (activityCallback != null) {
			activityCallback.onSaveInstanceState(outState);
		}
	}

	public void onBackPressed() {
		if (activityCallback != null) {
			activityCallback.onBackPressed();
		}
	}
}
