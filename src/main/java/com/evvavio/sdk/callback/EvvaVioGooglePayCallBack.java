/*
 * Carries one purchase through asynchronous steps that each start the next: billing setup (skipped
 * once done), the purchase flow, a signed confirm POST, consumption, and a second signed POST.
 * productId, payload and orderId are set by each buyGoogleProduct call and read by every later
 * callback, so only one purchase may be in flight at a time. Server calls run on their own thread,
 * and their outcome comes back on the main thread.
 */
package com.evvavio.sdk.callback;

import android.app.Activity;

import com.evvavio.sdk.EvvaVioGoogleSDK;
import com.evvavio.sdk.SDKTools;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayResult;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.bean.SkuBean;
import com.evvavio.sdk.pay.IabHelper;
import com.evvavio.sdk.pay.IabResult;
import com.evvavio.sdk.pay.Purchase;
import com.evvavio.sdk.utils.encrypt.JavaEncryptAppUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One Google Play purchase: billing is set up once, the purchase is launched, and a paid purchase
 * goes to the pay server (signed with privateKey). Once the server confirms it, the purchase is
 * consumed and the consumption reported; then the game hears result 10. Unpaid, cancelled or refused
 * gives result 11.
 */
public class EvvaVioGooglePayCallBack implements IabHelper.OnIabPurchaseFinishedListener, IabHelper.OnConsumeFinishedListener {
	private Activity context;
	private IabHelper mHelper;
	private String privateKey;
	/**
	 * Set once setup succeeds and never cleared, so later purchases on the same helper skip
	 * startSetup.
	 */
	private boolean setupDone = false;
	private String productId;
	private String payload;
	private String orderId;

	public EvvaVioGooglePayCallBack(Activity context, IabHelper mHelper, String privateKey) {
		this.context = context;
		this.mHelper = mHelper;
		this.privateKey = privateKey;
	}

	/**
	 * payload is the price; the activity result of the purchase reaches handleActivityResult through
	 * YHSDK and EvvaVioGoogleSDK.handleGoogleLoginPayMessage.
	 */
	public void buyGoogleProduct(String productId, String payload, String orderId) {
		// Stored before setup because the setup callback and every later step read them from these
		// fields.
		this.productId = productId;
		this.payload = payload;
		this.orderId = orderId;
		if (setupDone) {
			launchPurchase();
			return;
		}
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				// A failed setup leaves setupDone false, so the next buyGoogleProduct tries setup
				// again.
				if (!result.isSuccess()) {
					YHLogger.getInstance().setTesting(4086, 4, "Google billing setup failed: " + result.getMessage());
					YHSDK.getInstance().onResult(11, "pay failed: " + result.getMessage());
					return;
				}
				setupDone = true;
				launchPurchase();
			}
		});
	}

	private void launchPurchase() {
		YHLogger.getInstance().setTesting(4086, 1, "Google purchase of " + productId + ", order " + orderId);
		// Passes this object as the finish listener, so the helper's outcome arrives at
		// onIabPurchaseFinished.
		mHelper.launchPurchaseFlow(context, productId, EvvaVioGoogleSDK.GOOGLE_BILLINGPAY_REQUEST, this, payload);
	}

	@Override
	public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
		// A cancelled or failed purchase ends here with result 11, before any server call.
		if (!result.isSuccess()) {
			YHSDK.getInstance().onResult(11, "pay failed: " + result.getMessage());
			return;
		}
		// LinkedHashMap keeps insertion order, so the form fields are posted in the order put.
		final Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("orderID", orderId);
		params.put("productID", productId);
		params.put("purchaseData", purchase.getOriginalJson());
		params.put("dataSignature", purchase.getSignature());
		// MD5 of the three strings joined: e.g. order "o1", product "p1", JSON "J", signature "S"
		// and key "K" hash the string "o1p1JSK".
		params.put("sign", JavaEncryptAppUtils.encodingMD5(orderId + productId, purchase.getOriginalJson() + purchase.getSignature(), privateKey));
		// The purchase is consumed only after the server answers state 1; a refusal or unreachable
		// server leaves it unconsumed and reports 11.
		confirm(SkuBean.U8_GOOGLE_PAYURL, params, new Runnable() {
			@Override
			public void run() {
				// Runs on the main thread and names this object as the consume listener, so the
				// outcome arrives at onConsumeFinished.
				mHelper.consumeAsync(purchase, EvvaVioGooglePayCallBack.this);
			}
		});
	}

	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		if (!result.isSuccess()) {
			YHSDK.getInstance().onResult(11, "pay failed: " + result.getMessage());
			return;
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("orderID", orderId);
		params.put("purchaseToken", purchase.getToken());
		// Signed like the purchase confirm: MD5 of orderId, token and privateKey joined in that
		// order.
		params.put("sign", JavaEncryptAppUtils.encodingMD5(orderId, purchase.getToken(), privateKey));
		confirm(SkuBean.U8_GOOGLE_ConsumeURL, params, new Runnable() {
			@Override
			public void run() {
				// Reached only after the consumption succeeded and both server calls answered
				// state 1; result 10 goes out before the pay result carrying productId.
				YHSDK.getInstance().onResult(10, "pay success!");
				YHPayResult payResult = new YHPayResult();
				payResult.setProductID(productId);
				YHSDK.getInstance().onPayResult(payResult);
				EvvaVioGoogleSDK.getInstance().logCompletedPayEvent(payload);
				// payload must be a decimal number string, e.g. "4.99" becomes 4.99f; anything
				// else throws NumberFormatException here, after the game has heard of the success.
				EvvaVioGoogleSDK.getInstance().doKochavaPayEvent(EvvaVioGoogleSDK.getInstance().getU8Token(), Float.parseFloat(payload), 1);
			}
		});
	}

	/**
	 * Posts to the pay server off the main thread; back on the main thread, runs onConfirmed when
	 * the server answered state 1, else reports result 11.
	 */
	private void confirm(final String url, final Map<String, String> params, final Runnable onConfirmed) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays false on any exception (no network, an error status, a body that is not
				// JSON); a missing state reads as 0 through optInt and also counts as refused.
				boolean confirmed = false;
				try {
					confirmed = new JSONObject(SDKTools.httpPost(url, params)).optInt("state") == 1;
				} catch (Exception e) {
					YHLogger.getInstance().e("pay server not reached: " + e);
				}
				// Copied into a final local so the main-thread runnable can read it.
				final boolean ok = confirmed;
				// Returns to the main thread so onConfirmed and the game's callbacks never run on
				// the network thread.
				YHSDK.getInstance().runOnMainThread(new Runnable() {
					@Override
					public void run() {
						if (ok) {
							onConfirmed.run();
						} else {
							YHSDK.getInstance().onResult(11, "The pay server refused order " + orderId);
						}
					}
				});
			}
		}).start();
	}
}
