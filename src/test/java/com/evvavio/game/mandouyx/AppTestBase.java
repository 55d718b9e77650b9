/*
 * Gives every Robolectric test a freshly reset app. startApp clears the static platform choice,
 * activity, root directory and SDK login state, sends System.out into a buffer and starts an
 * SdkServer from the developer config; stopApp stops the server and restores System.out. Tests
 * then call startGame to build the game activity, read output through printed (System.out) and
 * logged (ShadowLog), and poll with waitFor for work that finishes off the main thread. Actions
 * that may call System.exit are wrapped in endsProcess, which turns the exit into a caught
 * exception so the JVM keeps running.
 */
package com.evvavio.game.mandouyx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.evvavio.sdk.EvvaVioGoogleSDK;
import com.evvavio.sdk.bean.LoginTypeBean;
import com.td.PlatformAndroid;
import com.td.Utils;
import com.td.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.SdkServer;

/**
 * Runs the app as Android does, with the stand-in server up. The app's statics outlive a test in
 * Robolectric, so each test starts from a channel not yet resolved.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	static final String CONFIG = "src/main/assets/developer_config.properties";
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;
	SdkServer server;

	@Before
	public void startApp() throws Exception {
		// platform is private, so it is cleared by reflection; together with currPlatform this
		// makes the next lookup resolve the channel again instead of reusing one made by an
		// earlier test.
		Field platform = PlatformAndroid.class.getDeclaredField("platform");
		platform.setAccessible(true);
		platform.set(null, null);
		PlatformAndroid.currPlatform = "";
		Utils.actionActivity = null;
		FileUtils.ROOT_DIR = null;
		EvvaVioGoogleSDK.state = EvvaVioGoogleSDK.SDKState.StateDefault;
		EvvaVioGoogleSDK.LoginType = LoginTypeBean.Default;
		stdout = System.out;
		// The buffer is swapped in before the server starts, so the server's own lines land in
		// printed() as well; autoflush makes each println visible at once.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new SdkServer(SdkServer.config(CONFIG));
	}

	@After
	public void stopApp() {
		server.stop();
		System.setOut(stdout);
	}

	/**
	 * setup() runs create, start and resume; the idle then runs what those callbacks queued on the
	 * main looper, so asserts see a finished start.
	 */
	ActivityController<AppActivity> startGame() {
		ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
		shadowOf(getMainLooper()).idle();
		return game;
	}

	/** What the app printed (System.out: com.td, the Lua stand-in, the server). */
	String printed() {
		try {
			return out.toString("UTF-8");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** What the app logged through android.util.Log (YHLogger and the SDK stand-ins). */
	static String logged() {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			sb.append(item.tag).append(": ").append(item.msg).append('\n');
		}
		return sb.toString();
	}

	/** Runs the main looper until the condition holds (background work such as HTTP included). */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 passes with a 10 ms sleep each, so at least five seconds of sleeping before
		// giving up; every pass idles the main looper so callbacks posted from background threads
		// get to run.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The condition is checked once more after the loop, so one that turns true on the last
		// pass still passes and a timeout fails with this message.
		assertTrue("condition not met in time", condition.getAsBoolean());
	}

	/** Runs the action and what it posts, and returns true when it ended the process (System.exit). */
	@SuppressWarnings("removal")
	static boolean endsProcess(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		// Every permission check is allowed so the test code keeps working; only exit is refused,
		// by throwing ProcessEnded out of System.exit.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new ProcessEnded();
			}
		});
		try {
			action.run();
			// Idling here also catches an exit that the action only queued on the main looper
			// rather than made directly.
			shadowOf(getMainLooper()).idle();
			return false;
		} catch (RuntimeException e) {
			// The cause chain is walked because the exit can happen inside code that wraps the
			// exception; any other RuntimeException is rethrown unchanged.
			for (Throwable t = e; t != null; t = t.getCause()) {
				if (t instanceof ProcessEnded) {
					return true;
				}
			}
			throw e;
		} finally {
			// The earlier manager comes back even when an exception is rethrown, so later code is
			// not kept from exiting.
			System.setSecurityManager(before);
		}
	}

	/**
	 * A SecurityException is a RuntimeException, so it passes through Runnable.run and System.exit
	 * without being declared.
	 */
	static class ProcessEnded extends SecurityException {
	}
}
