/*
 * Stand-in for Google sign-in's account.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
	private final String id;
	private final String email;
	private final String idToken;
	private final String givenName;

	GoogleSignInAccount(String id, String email, String idToken, String givenName) {
		this.id = id;
		this.email = email;
		this.idToken = idToken;
		this.givenName = givenName;
	}

	public String getId() {
		return id;
	}

	public String getEmail() {
		return email;
	}

	public String getIdToken() {
		return idToken;
	}

	public String getGivenName() {
		return givenName;
	}
}
