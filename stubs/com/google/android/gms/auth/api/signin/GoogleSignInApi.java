/*
 * Stand-in for Google sign-in: the sign-in screen is Google's and is not here. Its result intent
 * carries the account as "id", "email", "idToken" and "givenName"; without an id it is a failure.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
	public static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

	public Intent getSignInIntent(GoogleApiClient client) {
		return new Intent(SIGN_IN_ACTION);
	}

	public GoogleSignInResult getSignInResultFromIntent(Intent data) {
		if (data == null || data.getStringExtra("id") == null) {
			return new GoogleSignInResult(null);
		}
		return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"),
				data.getStringExtra("idToken"), data.getStringExtra("givenName")));
	}

	public PendingResult<Status> signOut(GoogleApiClient client) {
		// Nothing is signed out; success comes at once, where Play services first clears the
		// signed-in account.
		return new PendingResult<Status>(new Status(Status.SUCCESS));
	}
}
