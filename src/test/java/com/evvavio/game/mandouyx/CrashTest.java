/*
 * Drives the default uncaught exception handler that is in place once the game runs and checks its
 * effects: the exception text is written to a daily log file under the directory held in
 * YHApplication.logDirectory, SplashActivity is started again, and the game activity is finished
 * and its process killed.
 */
package com.evvavio.game.mandouyx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evvavio.sdk.SplashActivity;
import com.evvavio.sdk.YHApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

public class CrashTest extends AppTestBase {
	@Test
	public void uncaughtExceptionIsLoggedAndRelaunches() throws Exception {
		AppActivity game = startGame().get();
		Context app = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, AppActivity.class);
		// The task list is set so that AppActivity is the top activity when the handler runs.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

		// Called directly on the current thread, so no thread really dies and the handler's work
		// is done before the asserts.
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom in the game"));

		Field logDirectory = YHApplication.class.getDeclaredField("logDirectory");
		logDirectory.setAccessible(true);
		assertTrue(((String) logDirectory.get(null)).endsWith("/immqy/log/"));
		// The expected file name is built the same way: the current date as yyyy-MM-dd in the
		// default locale followed by _immy.txt.
		File log = new File((String) logDirectory.get(null), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + "_immy.txt");
		assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("boom in the game"));
		// The next activity started through the application must be SplashActivity.
		Intent relaunch = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), relaunch.getComponent().getClassName());
		assertTrue(game.isFinishing());
		// ShadowProcess records the kill of this pid instead of ending the JVM.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
