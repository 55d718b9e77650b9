/*
 * Built by the Google pay callback once the server has confirmed the consumption, carrying only
 * the product id, and passed to the game through YHSDK.onPayResult.
 */
package com.evvavio.sdk;

public class YHPayResult {
	private String productID;

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}
}
