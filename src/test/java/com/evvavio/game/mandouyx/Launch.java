/*
 * Runs the real start sequence once so its output can be read: starts the SdkServer, builds the
 * splash activity, moves the main looper clock three seconds so the splash's timed steps fire,
 * then builds AppActivity from the intent the splash started and idles its queued work.
 */
package com.evvavio.game.mandouyx;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evvavio.sdk.SplashActivity;

import java.time.Duration;

import org.cocos2dx.lua.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.SdkServer;

/**
 * The start, as Android runs it (README: "Start"): the Application from the manifest, the launcher
 * splash and its fade, then the game activity it opens, with the stand-in server up. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		SdkServer server = new SdkServer(SdkServer.config("src/main/assets/developer_config.properties"));
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// idleFor advances the simulated clock, so delayed posts run without waiting three
			// real seconds.
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
			Intent game = shadowOf(splash).getNextStartedActivity();
			System.out.println("Splash opened " + game.getComponent().getClassName());
			// The game is built from the splash's own intent, so it gets the same extras a real
			// start would pass.
			Robolectric.buildActivity(AppActivity.class, game).setup();
			shadowOf(getMainLooper()).idle();
		} finally {
			server.stop();
		}
	}
}
