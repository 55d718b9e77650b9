/*
 * Stand-in for Google Play billing's result of one call.
 */
package com.evvavio.sdk.pay;

public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public String getMessage() {
		return message + " (response " + response + ")";
	}
}
