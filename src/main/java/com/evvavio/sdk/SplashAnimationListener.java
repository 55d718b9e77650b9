/*
 * Acts as the splash animation callback. When the fade ends, it loads the game activity class by
 * name, starts it and finishes the splash. The start and repeat callbacks do nothing.
 */
package com.evvavio.sdk;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class SplashAnimationListener implements AnimationListener {
	private SplashActivity activity;

	SplashAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// If the class cannot be loaded or started, the exception is printed and the splash stays
		// on screen.
		try {
			Class<?> gameActivityClass = Class.forName("org.cocos2dx.lua.AppActivity");
			Intent intent = new Intent(activity, gameActivityClass);
			activity.startActivity(intent);
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
