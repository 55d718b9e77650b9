/*
 * YHSDK forwards results here only after setSDKListener; with none set they are dropped, though
 * onResult is still logged. onAuthResult gets the token from the server check that a login result
 * starts.
 */
package com.evvavio.sdk;

import android.view.KeyEvent;

import com.evvavio.sdk.verify.UToken;

/**
 * The game's side of the SDK: YHSDK passes its results on to it.
 */
public interface IYHActivitySDKListener {
	void onResult(int code, String msg);

	void onInitResult(InitResult initResult);

	void onLoginResult(String loginResult);

	void onAuthResult(UToken authResult);

	void onKeyDowns(int keyCode, KeyEvent event);

	void onPayResult(YHPayResult payResult);

	void onLogout();

	void onSwitchAccount();

	void onSwitchAccount(String result);

	void onSureQuitResult();

	void onCancelQuitResult();
}
