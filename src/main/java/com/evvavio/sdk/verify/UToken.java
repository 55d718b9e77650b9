/*
 * Result of the login check, set only by its constructors: the no-argument one marks failure and
 * leaves the fields at 0 and null, the four-argument one marks success.
 */
package com.evvavio.sdk.verify;

/**
 * The SDK server's answer to a login: isSuc() is false when it refused or could not be asked.
 */
public class UToken {
	private boolean suc;
	private int userID;
	private String sdkUserID;
	private String username;
	private String token;

	public UToken() {
		this.suc = false;
	}

	public UToken(int userID, String sdkUserID, String username, String token) {
		this.suc = true;
		this.userID = userID;
		this.sdkUserID = sdkUserID;
		this.username = username;
		this.token = token;
	}

	public boolean isSuc() {
		return suc;
	}

	/**
	 * Meaningful only when isSuc() is true; otherwise it is 0 and the string getters return null.
	 */
	public int getUserID() {
		return userID;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public String getUsername() {
		return username;
	}

	public String getToken() {
		return token;
	}
}
