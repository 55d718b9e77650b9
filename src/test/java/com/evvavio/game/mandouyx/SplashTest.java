/*
 * Tests both ways into the game activity. Once created, SplashActivity shows its splash image with
 * an alpha animation but starts nothing yet. After start, resume and 2.5 seconds of main-looper
 * time, it must have started AppActivity and be finishing. EmptyActivity must start AppActivity
 * and finish during create alone.
 */
package com.evvavio.game.mandouyx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.evvavio.sdk.SplashActivity;

import java.time.Duration;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.EmptyActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTestBase {
	@Test
	public void splashFadesInThenOpensTheGame() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
		SplashActivity splash = controller.get();
		ImageView image = splash.findViewById(splash.getResources().getIdentifier("evvavio_splash_img", "id", splash.getPackageName()));
		assertNotNull(image.getDrawable());
		assertTrue(image.getAnimation() instanceof AlphaAnimation);
		// Create by itself opens nothing; the game may open only after the looper's clock moves.
		assertNull(shadowOf(splash).getNextStartedActivity());
		controller.start().resume().visible();
		// Advances the paused main looper's clock by 2500 ms and runs every task due in that span,
		// so anything the splash scheduled within 2.5 s has run.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
		assertEquals(AppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void emptyActivityOpensTheGame() {
		EmptyActivity empty = Robolectric.buildActivity(EmptyActivity.class).create().get();
		assertEquals(AppActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
		assertTrue(empty.isFinishing());
	}
}
