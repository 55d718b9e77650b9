/*
 * User adapter that forwards login, switchLogin, logout, submitExtraData and exit to the
 * EvvaVioGoogleSDK singleton. isSupportMethod answers from a fixed list of those five names.
 */
package com.evvavio.sdk;

import android.app.Activity;

import com.evvavio.sdk.utils.Arrays;

public class EvvaVioGoogleUser extends YHUserAdapter {
	/**
	 * These are the names that isSupportMethod checks through Arrays.contain.
	 */
	private String[] supportedMethods = { "login", "switchLogin", "logout",
			"submitExtraData", "exit" };

	/**
	 * Building this adapter initializes EvvaVioGoogleSDK with the YHSDK parameters. The activity
	 * argument is not used.
	 */
	public EvvaVioGoogleUser(Activity context) {
		EvvaVioGoogleSDK.getInstance().initSDK(YHSDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		EvvaVioGoogleSDK.getInstance().login();
	}

	@Override
	public void switchLogin() {
		EvvaVioGoogleSDK.getInstance().switchLogin();
	}

	@Override
	public void logout() {
		EvvaVioGoogleSDK.getInstance().logout();
	}

	@Override
	public void submitExtraData(UserExtraData data) {
		EvvaVioGoogleSDK.getInstance().submitExtraData(data);
	}

	@Override
	public void exit() {
		EvvaVioGoogleSDK.getInstance().exit();
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
}
