/*
 * Checks the PlatformUtils entry points the game script calls into Java: clipboard copy, opening a
 * link, the exit-by-reason dialog, device and package queries, network status, multi-touch, the
 * platform user id and custom events. Each call acts on the game activity built by startGame, and
 * its effect is read from Robolectric shadows, SharedPreferences or the printed output.
 */
package com.evvavio.game.mandouyx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.evvavio.sdk.SplashActivity;
import com.td.PlatformUtils;

import java.io.File;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

public class LuaToJavaTest extends AppTestBase {
	@Test
	public void clipboardUrlAndExitByReason() {
		AppActivity game = startGame().get();
		// Spaces around the text are trimmed before it reaches the clipboard.
		PlatformUtils.copyGameStr("  CODE-42 ");
		assertEquals("CODE-42", ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

		PlatformUtils.openUrl("http://example.com/news");
		// With no activity resolving a browsable VIEW intent openUrl starts nothing; once a
		// browser is registered for that intent, the same call starts a VIEW with the given URI.
		assertNull(shadowOf(game).getNextStartedActivity());
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new android.content.pm.ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.VIEW", Uri.parse("http://"))
				.addCategory(Intent.CATEGORY_BROWSABLE), browser);
		PlatformUtils.openUrl("http://example.com/news");
		assertEquals(Uri.parse("http://example.com/news"), shadowOf(game).getNextStartedActivity().getData());

		// The dialog text for reason 1 is fixed; confirming it starts SplashActivity and ends the
		// process, which endsProcess catches.
		PlatformUtils.exitGameByReason(1, "reason");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("没有被修改的游戏，才是真的游戏", shadowOf(dialog).getMessage().toString());
		assertTrue(endsProcess(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
		assertEquals(SplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void deviceAndPackageInfo() throws Exception {
		AppActivity game = startGame().get();
		// READ_PHONE_STATE is granted before the first id is made.
		shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		String uuid = PlatformUtils.getDeviceUUID();
		// The id ends with the channel name and is saved in device_id.xml with a device_token
		// equal to the MD5 of the id plus _td_game.
		assertTrue(uuid.endsWith("evvavio"));
		SharedPreferences prefs = game.getSharedPreferences("device_id.xml", 0);
		assertEquals(uuid, prefs.getString("device_id", null));
		assertEquals(PlatformUtils.getMD5(uuid + "_td_game"), prefs.getString("device_token", null));
		prefs.edit().putString("device_id", "copied-id").commit();
		// After device_id is overwritten with copied-id and no matching token, getDeviceUUID still
		// returns the first id.
		assertEquals(uuid, PlatformUtils.getDeviceUUID());

		// getMD5 gives the upper-case hex digest; this is the well-known MD5 of "abc".
		assertEquals("900150983CD24FB0D6963F7D28E17F72", PlatformUtils.getMD5("abc"));
		// sdk=35 is the API level the test runs under.
		assertTrue(PlatformUtils.getDeviceInfo().matches("devices=.*&sdk=35&model=.*&release=.*"));
		assertEquals(1, PlatformUtils.getVersionCode());
		assertEquals("com.evvavio.game.mandouyx", PlatformUtils.getPackageName());
		// Signature("0a0b") reads hex, so the signature bytes are 0x0a 0x0b and getSingInfo
		// returns their MD5.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).signatures = new Signature[] { new Signature("0a0b") };
		assertEquals(PlatformUtils.getMD5(new byte[] { 0x0a, 0x0b }), PlatformUtils.getSingInfo());
		assertTrue(new File(PlatformUtils.getRomRoot()).isDirectory());
		assertTrue(PlatformUtils.isAppOnForeground());

		ShadowConnectivityManager network = shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE));
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		// Wifi and mobile both connected give 1, wifi down with mobile up gives 2, and wifi down
		// with no mobile info gives -1, so wifi wins when both are up.
		assertEquals(1, PlatformUtils.getNetStatus());
		network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		assertEquals(2, PlatformUtils.getNetStatus());
		network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		assertEquals(-1, PlatformUtils.getNetStatus());
	}

	@Test
	public void touchUserIdAndCustomEvents() {
		startGame();
		PlatformUtils.setMultiTouch(true);
		// setMultiTouch reaches the GL view, which prints the new setting.
		assertTrue(printed().contains("Cocos2dxGLSurfaceView multi-touch: true"));
		PlatformUtils.serPlatformUserId("u-77");
		assertEquals("u-77", PlatformUtils.getPlatformUserId());
		PlatformUtils.customEvent("level_up", "{\"detail\":{\"lv\":12}}");
		// Only the detail object's entries reach the event map, printed as {lv=12}.
		assertTrue(printed().contains("customEvent EVENT_ID= level_up----map={lv=12}"));
	}
}
