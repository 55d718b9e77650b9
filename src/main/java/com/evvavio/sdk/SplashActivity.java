/*
 * Shows the evvavio_splash layout and fades its image from fully transparent to fully opaque over
 * 2000 ms. When the fade ends, SplashAnimationListener opens the game activity and closes this
 * screen.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SplashActivity extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(getResources().getIdentifier("evvavio_splash", "layout", this.getPackageName()));
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
		// The repeat count is 0, so the fade plays once and the REVERSE repeat mode has no effect.
		alphaAnimation.setRepeatMode(Animation.REVERSE);
		alphaAnimation.setRepeatCount(0);
		alphaAnimation.setDuration(2000L);
		ImageView imageView = (ImageView) this.findViewById(getResources().getIdentifier("evvavio_splash_img", "id", this.getPackageName()));
		// If the layout has no evvavio_splash_img view, the first child of the shown
		// evvavio_splash_layout is used instead.
		if (imageView == null) {
			int layoutId = getResources().getIdentifier("evvavio_splash_layout", "id", this.getPackageName());
			RelativeLayout splashLayout = (RelativeLayout) this.findViewById(layoutId);
			// This fallback expects the first child of evvavio_splash_layout to be an ImageView.
			imageView = (ImageView) splashLayout.getChildAt(0);
		}
		imageView.setAnimation(alphaAnimation);
		// The listener is attached while still inside onCreate, before any frame is drawn, so it
		// still receives the end of the fade.
		alphaAnimation.setAnimationListener(new SplashAnimationListener(SplashActivity.this));
	}
}
