/*
 * Drives login end to end: PlatformUtils.login opens ChooseLoginTypeActivity, a button there
 * starts Google or Facebook sign-in for a result, and the result fed back to the game goes through
 * the SdkServer before the Lua login call is printed. The tests check the registration events of a
 * first login, that a repeat login of the same account does not register again, the cancelled and
 * offline paths, and that a server with another app key refuses the token so Lua is never told.
 * Work that crosses the HTTP thread is awaited with waitFor.
 */
package com.evvavio.game.mandouyx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evvavio.sdk.ChooseLoginTypeActivity;
import com.td.PlatformUtils;

import java.util.Properties;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.SdkServer;

public class LoginTest extends AppTestBase {
	/** PlatformUtils.login opens the choice screen; the button is clicked there and its sign-in starts. */
	private static Intent choose(AppActivity game, String button) {
		PlatformUtils.login("", "", "");
		shadowOf(getMainLooper()).idle();
		// getNextStartedActivity removes the intent from Robolectric's queue, so each call of
		// choose sees only its own choice screen.
		Intent choice = shadowOf(game).getNextStartedActivity();
		assertEquals(ChooseLoginTypeActivity.class.getName(), choice.getComponent().getClassName());
		ChooseLoginTypeActivity screen = Robolectric.buildActivity(ChooseLoginTypeActivity.class, choice).setup().get();
		// The button id is looked up by resource name in the app package; after the click the
		// screen must be finishing.
		screen.findViewById(screen.getResources().getIdentifier(button, "id", screen.getPackageName())).performClick();
		assertTrue(screen.isFinishing());
		// The sign-in the button launched is recorded on the game activity as a start for result;
		// its intent is returned so a result can be delivered to it.
		return shadowOf(game).getNextStartedActivityForResult().intent;
	}

	/** A Google sign-in of the account with this id. */
	private static void googleLogin(AppActivity game, String id) {
		Intent signIn = choose(game, "button_sign_in");
		// The email put here is what later appears as fb_registration_method in the registration
		// event.
		shadowOf(game).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("id", id).putExtra("email", id + "@example.com")
				.putExtra("idToken", "id-token").putExtra("givenName", "Ann"));
	}

	private int count(String text, String part) {
		// Pattern.quote keeps regex characters literal, and limit -1 keeps trailing empty pieces
		// so a match at the very end still counts: "a|a" split on "a" gives "", "|", "" and a
		// count of 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void googleLoginReachesLuaAndRegistersTheNewAccount() throws Exception {
		AppActivity game = startGame().get();
		googleLogin(game, "g-1001");
		waitFor(() -> printed().contains("Lua platform_login_result("));
		// The server names the account id followed by _google.
		assertTrue(printed().contains("SdkServer: login of g-1001_google is user"));
		// uid must be digits, rid yh plus digits and session 32 word characters, in any key order.
		assertTrue(printed().matches("(?s).*Lua platform_login_result\\(\\{(?=[^}]*\"uid\":\"\\d+\")(?=[^}]*\"rid\":\"yh\\d+\")(?=[^}]*\"session\":\"\\w{32}\").*"));
		// Registration reporting comes after the Lua call and is awaited separately.
		waitFor(() -> logged().contains("submitExtraData type 3"));
		assertTrue(logged().contains("Kochava: event register"));
		assertTrue(logged().contains("fb_mobile_complete_registration Bundle[{fb_registration_method=g-1001@example.com}]"));
	}

	@Test
	public void anAccountRegistersOnlyAtItsFirstLogin() throws Exception {
		AppActivity game = startGame().get();
		googleLogin(game, "g-2002");
		waitFor(() -> logged().contains("submitExtraData type 3"));
		googleLogin(game, "g-2002");
		// After the second report the register event is still counted once, and the log says the
		// same account is not reported again.
		waitFor(() -> count(logged(), "submitExtraData type 3") == 2);
		assertEquals(1, count(logged(), "Kochava: event register"));
		assertTrue(logged().contains("统计是同一个账号，不进行注册上报"));
	}

	@Test
	public void facebookLoginReachesLua() throws Exception {
		AppActivity game = startGame().get();
		Intent login = choose(game, "button_sign_in_fb");
		shadowOf(game).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token-7").putExtra("user_id", "7"));
		waitFor(() -> printed().contains("Lua platform_login_result("));
		assertTrue(printed().contains("SdkServer: login of fb-token-7_facebook is user"));
		waitFor(() -> logged().contains("submitExtraData type 3"));
	}

	@Test
	public void cancelledFacebookLoginLogsOut() throws Exception {
		AppActivity game = startGame().get();
		Intent login = choose(game, "button_sign_in_fb");
		// logOut may already be logged before the result arrives, so the count is taken first and
		// must rise by exactly one.
		int logOuts = count(logged(), "LoginManager: logOut");
		shadowOf(game).receiveResult(login, Activity.RESULT_CANCELED, null);
		shadowOf(getMainLooper()).idle();
		assertEquals(logOuts + 1, count(logged(), "LoginManager: logOut"));
		assertFalse(logged().contains("The sdk login result"));
	}

	@Test
	public void loginWithoutNetworkGivesResult0() {
		AppActivity game = startGame().get();
		// A null active network makes login report result 0 and start no choice screen.
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		PlatformUtils.login("", "", "");
		shadowOf(getMainLooper()).idle();
		assertTrue(logged().contains("SDK result 0: The network now is unavailable"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void refusedTokenGivesNoLuaLogin() throws Exception {
		// The default server is replaced by one whose YH_APPKEY differs from the app's config, so
		// the token the app sends is refused; stopApp then stops this new server.
		server.stop();
		Properties otherKeys = SdkServer.config(CONFIG);
		otherKeys.setProperty("YH_APPKEY", "not-the-app-key");
		server = new SdkServer(otherKeys);
		AppActivity game = startGame().get();
		googleLogin(game, "g-3003");
		waitFor(() -> logged().contains("获取Token失败"));
		assertTrue(printed().contains("SdkServer: refused login of g-3003_google"));
		assertFalse(printed().contains("Lua platform_login_result"));
		assertFalse(logged().contains("submitExtraData type 3"));
	}
}
