/*
 * Follows AppActivity through its lifecycle. Setup registers it with Utils, resolves PlatformYH,
 * prints the create marker once, initializes and connects the Google SDK, adds the GL view with a
 * BorderView on top and holds a wake lock. Pause clears isRunCurActivity, releases the lock and
 * shows an image cover on the decor view, and resume reverses all three. A wide landscape screen
 * is checked to need no border, and a billing result after a background round trip must still
 * reach the SDK.
 */
package com.evvavio.game.mandouyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvavio.sdk.EvvaVioGoogleSDK;
import com.evvavio.sdk.bean.LoginTypeBean;
import com.td.BorderView;
import com.td.PlatformAndroid;
import com.td.PlatformBase;
import com.td.PlatformYH;
import com.td.Utils;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

public class GameActivityTest extends AppTestBase {
	@Test
	public void gameActivityStartsTheSdkAndPassesItsSteps() {
		ActivityController<AppActivity> controller = startGame();
		AppActivity game = controller.get();
		assertSame(game, Utils.getActivity());
		PlatformBase platform = PlatformAndroid.sharePlatform();
		assertTrue(platform instanceof PlatformYH);
		// split with limit -1 keeps trailing empty parts, so parts minus one is the exact count of
		// the marker; 1 means it was printed only once.
		assertEquals(1, printed().split("activityCreate!!!!!!!!!!", -1).length - 1);
		assertTrue(logged().contains("result info:初始化成功 :GoogleSDK init success!"));
		assertTrue(logged().contains("GoogleSDK onConnected()"));
		assertNotNull(Cocos2dxGLSurfaceView.getInstance());
		ViewGroup content = game.findViewById(android.R.id.content);
		// The BorderView is the last child of the content view, so it draws above the game view.
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof BorderView);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		controller.pause();
		assertFalse(platform.isRunCurActivity);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
		// The last child of the decor view is the cover image, which must be visible with a
		// drawable while paused.
		ImageView cover = (ImageView) decor.getChildAt(decor.getChildCount() - 1);
		assertEquals(View.VISIBLE, cover.getVisibility());
		assertNotNull(cover.getDrawable());

		controller.resume();
		assertTrue(platform.isRunCurActivity);
		assertEquals(View.GONE, cover.getVisibility());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	@Config(qualifiers = "w960dp-h400dp-land")
	public void screenWiderThan16by9GetsNoBands() throws Exception {
		startGame();
		Field isNeedBorder = BorderView.class.getDeclaredField("isNeedBorder");
		isNeedBorder.setAccessible(true);
		assertFalse(isNeedBorder.getBoolean(null));
	}

	@Test
	public void backFromBackgroundAfterLoginKeepsBilling() {
		ActivityController<AppActivity> controller = startGame();
		// The logged-in Google state is set by hand instead of running a sign-in.
		EvvaVioGoogleSDK.state = EvvaVioGoogleSDK.SDKState.StateLogined;
		EvvaVioGoogleSDK.LoginType = LoginTypeBean.Google;
		// After a full background round trip the billing request code must still reach the SDK,
		// and the line saying mHelper is empty must not appear.
		controller.pause().stop().restart().resume();
		PlatformAndroid.sharePlatform().activityResult(EvvaVioGoogleSDK.GOOGLE_BILLINGPAY_REQUEST, Activity.RESULT_CANCELED, new Intent());
		assertTrue(logged().contains("GoogleSDK onActivityResult()"));
		assertFalse(logged().contains("mHelper 为空"));
	}
}
