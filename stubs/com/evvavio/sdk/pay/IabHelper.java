/*
 * Stand-in for Google Play billing (a billing service that is not here). A purchase finishes unpaid
 * (the buyer cancels) unless a test's own call to payNextPurchase makes the next one paid. Either
 * way the purchase screen's answer comes back as the activity result of the activity that launched
 * it, with RESPONSE_CODE, and for a paid one INAPP_PURCHASE_DATA and INAPP_DATA_SIGNATURE; the
 * signature is a hash of the data with the public key.
 */
package com.evvavio.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	private static boolean nextPurchasePaid = false;

	private final Context context;
	private final String publicKey;
	private final Set<String> ownedTokens = new HashSet<String>();
	private int requestCode;
	private OnIabPurchaseFinishedListener purchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
		this.context = context;
		this.publicKey = base64PublicKey;
	}

	/** Only a test calls this: the next purchase is paid. */
	public static void payNextPurchase() {
		nextPurchasePaid = true;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		// Reports success at once, before startSetup returns; the real helper first binds to the
		// Play billing service and can report that billing is unavailable.
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void launchPurchaseFlow(final Activity activity, String sku, final int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		this.requestCode = requestCode;
		this.purchaseListener = listener;
		final Intent data = new Intent();
		int resultCode = Activity.RESULT_CANCELED;
		data.putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_USER_CANCELED);
		if (nextPurchasePaid) {
			nextPurchasePaid = false;
			String purchaseData = purchaseData(sku, extraData);
			resultCode = Activity.RESULT_OK;
			data.putExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
			data.putExtra("INAPP_PURCHASE_DATA", purchaseData);
			data.putExtra("INAPP_DATA_SIGNATURE", sign(purchaseData));
		}
		final int result = resultCode;
		// Delivers the answer by calling onActivityResult through reflection on a later
		// main-looper turn; the real helper instead starts Play's purchase screen with
		// startIntentSenderForResult.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
					onActivityResult.setAccessible(true);
					onActivityResult.invoke(activity, requestCode, result, data);
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			}
		});
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != this.requestCode || purchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		int response = data == null ? BILLING_RESPONSE_RESULT_USER_CANCELED : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		if (resultCode != Activity.RESULT_OK || response != BILLING_RESPONSE_RESULT_OK) {
			listener.onIabPurchaseFinished(new IabResult(response, "Purchase not paid."), null);
			return true;
		}
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		if (purchaseData == null || !sign(purchaseData).equals(signature)) {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed."), null);
			return true;
		}
		Purchase purchase = new Purchase(purchaseData, signature);
		ownedTokens.add(purchase.getToken());
		listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		return true;
	}

	/**
	 * Calls the listener before returning; the real helper consumes on a background thread.
	 */
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (ownedTokens.remove(purchase.getToken())) {
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume."));
		} else {
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned."));
		}
	}

	public void dispose() {
		purchaseListener = null;
	}

	private String purchaseData(String sku, String payload) {
		try {
			return new JSONObject().put("orderId", "GPA." + UUID.randomUUID()).put("packageName", context.getPackageName())
					.put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("developerPayload", payload).put("purchaseToken", UUID.randomUUID().toString()).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Play signs purchase data with RSA, and the real helper verifies that signature with the
	 * public key; here the signature is a Base64 SHA-256 of the data plus the key.
	 */
	private String sign(String purchaseData) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest((purchaseData + publicKey).getBytes("UTF-8"));
			return Base64.encodeToString(digest, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
