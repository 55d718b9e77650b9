/*
 * Stand-in for Facebook's CallbackManager: it turns the login activity's result into the registered
 * callback's call. RESULT_OK with a token ("access_token") and user id ("user_id") is a success, with
 * the permissions in "granted_permissions" granted and the rest of those asked for denied;
 * RESULT_CANCELED is a cancel; anything else an error.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CallbackManager {
	private final Map<Integer, FacebookCallback<LoginResult>> callbacks = new HashMap<Integer, FacebookCallback<LoginResult>>();

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	public void registerCallback(int requestCode, FacebookCallback<LoginResult> callback) {
		callbacks.put(requestCode, callback);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookCallback<LoginResult> callback = callbacks.get(requestCode);
		if (callback == null) {
			return false;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			callback.onCancel();
		} else if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
			ArrayList<String> granted = data.getStringArrayListExtra("granted_permissions");
			Set<String> grantedSet = granted == null ? new HashSet<String>() : new HashSet<String>(granted);
			Set<String> denied = new HashSet<String>(LoginManager.getInstance().getRequestedPermissions());
			denied.removeAll(grantedSet);
			callback.onSuccess(new LoginResult(new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id")), grantedSet, denied));
		} else {
			callback.onError(new FacebookException("Facebook login returned no access token"));
		}
		return true;
	}
}
