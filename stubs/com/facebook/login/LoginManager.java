/*
 * Stand-in for Facebook's LoginManager (a sign-in service that is not here): a login starts the
 * Facebook login activity for result on the activity given; its result comes back through the
 * CallbackManager that registerCallback named.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
	public static final String LOGIN_ACTION = "com.facebook.LOGIN";
	static final int LOGIN_REQUEST_CODE = 64206;
	private static LoginManager instance;
	private Collection<String> requestedPermissions = new ArrayList<String>();

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		callbackManager.registerCallback(LOGIN_REQUEST_CODE, callback);
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		requestedPermissions = permissions;
		Intent intent = new Intent(LOGIN_ACTION);
		intent.putStringArrayListExtra("permissions", new ArrayList<String>(permissions));
		activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
	}

	public Collection<String> getRequestedPermissions() {
		return requestedPermissions;
	}

	public void logOut() {
		// Only logs; Facebook's logOut clears the current access token and profile.
		Log.i("LoginManager", "logOut");
	}
}
