/*
 * Runs the Google purchase path from PlatformUtils.pay. By default IabHelper leaves the purchase
 * unpaid, so it fails without any order reaching the SdkServer; payNextPurchase makes the next
 * purchase paid, so its order is confirmed and consumed on the server and reported to the app
 * event, attribution and analytics loggers.
 */
package com.evvavio.game.mandouyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evvavio.sdk.EvvaVioGoogleSDK;
import com.evvavio.sdk.bean.LoginTypeBean;
import com.evvavio.sdk.bean.PayChannel;
import com.evvavio.sdk.bean.SkuBean;
import com.evvavio.sdk.pay.IabHelper;
import com.td.PlatformUtils;

import org.junit.Test;

public class PayTest extends AppTestBase {
	@Test
	public void unpaidPurchaseGivesResult11() throws Exception {
		startGame();
		EvvaVioGoogleSDK.LoginType = LoginTypeBean.Google;
		// 290 shows up as 29.0 in the cart and purchase events and as coins 290 in analytics, so
		// the price is a tenth of it; the product ends up as SKU 11004.
		PlatformUtils.pay(290, "order-extra", "diamonds", 104);
		waitFor(() -> logged().contains("result info:支付失败"));
		assertEquals("11004", SkuBean.SKU_NOT_PREMIUM);
		assertTrue(logged().contains("fb_mobile_add_to_cart 29.0 Bundle[{fb_content_type=钻石"));
		assertFalse(printed().contains("SdkServer: order"));
	}

	@Test
	public void payChannelIsOneSharedInstance() {
		// getInstance returns the same object whatever its argument.
		assertSame(PayChannel.getInstance(2048), PayChannel.getInstance(1));
	}

	@Test
	public void paidPurchaseIsConfirmedConsumedAndReported() throws Exception {
		startGame();
		EvvaVioGoogleSDK.LoginType = LoginTypeBean.Google;
		// payNextPurchase comes before pay so the purchase that pay starts completes as paid.
		IabHelper.payNextPurchase();
		PlatformUtils.pay(290, "order-extra", "diamonds", 104);
		waitFor(() -> logged().contains("支付成功,商品:11004"));
		assertTrue(logged().contains("result info:支付成功"));
		// Order ids are 68 followed by 20 word characters, and paid must be printed before
		// consumed.
		assertTrue(printed().matches("(?s).*SdkServer: order 68\\w{20} paid, product 11004\n.*SdkServer: order 68\\w{20} consumed.*"));
		assertTrue(logged().contains("AppEventsLogger: purchase 29.0 USD"));
		assertTrue(logged().contains("Kochava: event Purchase"));
		assertTrue(logged().contains("Analytics pay: 29, coins 290"));
	}
}
