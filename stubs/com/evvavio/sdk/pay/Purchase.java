/*
 * Stand-in for Google Play billing's purchase: the purchase data as the store sent it, its
 * signature and its token.
 */
package com.evvavio.sdk.pay;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
	private final String originalJson;
	private final String signature;
	private final String token;

	public Purchase(String originalJson, String signature) {
		this.originalJson = originalJson;
		this.signature = signature;
		try {
			this.token = new JSONObject(originalJson).getString("purchaseToken");
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}

	public String getToken() {
		return token;
	}
}
