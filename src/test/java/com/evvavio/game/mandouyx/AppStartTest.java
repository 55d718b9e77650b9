/*
 * Robolectric tests that start the app under three Application classes (the manifest one,
 * DuMultiDex, and a YHDuRWApplication subclass) and check each time that YHSDK holds the
 * application and config and that the expected start-up lines were logged; logged() comes from
 * AppTestBase.
 */
package com.evvavio.game.mandouyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.evvavio.sdk.YHApplication;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.application.YHDuRWApplication;
import com.evvavio.sdk.application.multi.DuMultiDex;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class AppStartTest extends AppTestBase {
	private static void assertSdkStarted() {
		Application app = RuntimeEnvironment.getApplication();
		assertSame(app, YHSDK.getInstance().getApplication());
		// Proves the asset config was read: the test config must give google_Paymodel the value
		// "test".
		assertEquals("test", YHSDK.getInstance().getSDKParams().getString("google_Paymodel"));
		assertTrue(logged().contains("FacebookSdk: sdkInitialize com.evvavio.game.mandouyx"));
		assertTrue(logged().contains("YvLoginInit: initApplicationOnCreate"));
	}

	@Test
	public void manifestApplicationInstallsCrashHandlerAndStartsSdk() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof YHApplication);
		// The manifest application must also replace the default uncaught-exception handler with
		// one whose class is named CrashHandler.
		assertEquals("CrashHandler", Thread.getDefaultUncaughtExceptionHandler().getClass().getSimpleName());
		assertSdkStarted();
	}

	@Test
	@Config(application = DuMultiDex.class)
	public void multiDexApplicationStartsSdk() {
		assertSdkStarted();
	}

	@Test
	@Config(application = GameApplication.class)
	public void duRWApplicationSubclassStartsSdk() {
		assertSdkStarted();
	}

	/**
	 * Overrides onNeatTrClass with an empty body, so the test sees YHDuRWApplication's start-up
	 * with that hook doing nothing.
	 */
	public static class GameApplication extends YHDuRWApplication {
		@Override
		public void onNeatTrClass(Context context, Activity activity, Object obj) {
		}
	}
}
