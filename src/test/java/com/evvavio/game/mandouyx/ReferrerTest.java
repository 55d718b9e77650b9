/*
 * Sends the Play install-referrer broadcast with referrer utm_source=ads and idles the main looper
 * so Robolectric delivers it. It then expects logged() to hold both the receiver's line for that
 * action and Kochava's line carrying the referrer.
 */
package com.evvavio.game.mandouyx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ReferrerTest extends AppTestBase {
	@Test
	public void installReferrerReachesKochava() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=ads"));
		shadowOf(getMainLooper()).idle();
		assertTrue(logged().contains("BroadcastReceiver: com.android.vending.INSTALL_REFERRER--"));
		assertTrue(logged().contains("Kochava: install referrer utm_source=ads"));
	}
}
