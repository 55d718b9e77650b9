/*
 * Covers leaving the game: a back press opens an exit AlertDialog whose negative button keeps the
 * game and whose positive button logs the exit events and ends the process. It also covers Google
 * sign-out and account switching through EvvaVioGoogleUser, where switching starts SplashActivity,
 * finishes the game and exits.
 */
package com.evvavio.game.mandouyx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evvavio.sdk.EvvaVioGoogleSDK;
import com.evvavio.sdk.EvvaVioGoogleUser;
import com.evvavio.sdk.SplashActivity;
import com.evvavio.sdk.bean.LoginTypeBean;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExitTest extends AppTestBase {
	/**
	 * The looper is idled before the latest dialog is read, so whatever the back press queued has
	 * run.
	 */
	private static AlertDialog openExitDialog(AppActivity game) {
		game.onBackPressed();
		shadowOf(getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void cancellingTheExitDialogKeepsTheGame() {
		AppActivity game = startGame().get();
		AlertDialog dialog = openExitDialog(game);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
		// The exit event line is absent, so none of the exit path ran.
		assertFalse(logged().contains("Kochava: event exit"));
	}

	@Test
	public void confirmingExitReportsAndEndsTheProcess() {
		AppActivity game = startGame().get();
		AlertDialog dialog = openExitDialog(game);
		// endsProcess catches the System.exit behind the positive button; without it the whole
		// test run would stop here.
		assertTrue(endsProcess(() -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
		// The exit event, the deactivation app event and an extra-data report are all logged
		// before the process ends.
		assertTrue(logged().contains("Kochava: event exit"));
		assertTrue(logged().contains("fb_mobile_deactivate_app"));
		assertTrue(logged().contains("submitExtraData type 5"));
	}

	@Test
	public void googleSignOutGivesResult8() {
		AppActivity game = startGame().get();
		// LoginType is Default after AppTestBase resets it, so it is set to Google for logout to
		// take the Google sign-out path.
		EvvaVioGoogleSDK.LoginType = LoginTypeBean.Google;
		new EvvaVioGoogleUser(game).logout();
		shadowOf(getMainLooper()).idle();
		assertTrue(logged().contains("result info:退出成功:Logout success!"));
		assertTrue(logged().contains("Analytics logout"));
	}

	@Test
	public void switchingAccountRestartsTheApp() {
		AppActivity game = startGame().get();
		assertTrue(endsProcess(() -> new EvvaVioGoogleUser(game).switchLogin()));
		// The start of SplashActivity and the finish happen before the exit, so both are still
		// visible after endsProcess returns true.
		assertEquals(SplashActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}
}
