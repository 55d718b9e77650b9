/*
 * Game activity that passes each lifecycle step to the platform from
 * PlatformAndroid.sharePlatform(), always after the superclass step. onCreate also registers the
 * activity with the YHApplication, starts the gamepad bridge and adds a border overlay; onDestroy
 * unregisters it. The back key is replaced rather than extended: super.onBackPressed is never
 * called, so the activity closes only if the platform finishes it.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;

import com.evvavio.sdk.YHApplication;
import com.obvotor.cocos.GamepadBridge;
import com.td.BorderView;
import com.td.PlatformAndroid;
import com.td.Utils;
import com.td.WeakActivity;

/**
 * The game activity: every step of it reaches the channel's platform.
 */
public class AppActivity extends WeakActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the gamepad and platform calls below run.
		Utils.actionActivity = this;
		((YHApplication) getApplication()).addActivity(this);
		GamepadBridge.getInstance().Init(this);
		// A failure to add the overlay is only printed; the activity still reaches the platform's
		// create step.
		try {
			addContentView(new BorderView(this), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after the registration and overlay above, so both are in place when the platform's
		// create step starts.
		PlatformAndroid.sharePlatform().activityCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PlatformAndroid.sharePlatform().activityStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatformAndroid.sharePlatform().activityRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformAndroid.sharePlatform().activityResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformAndroid.sharePlatform().activityPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformAndroid.sharePlatform().activityStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The platform hears the destroy before the application drops this activity from its list.
		PlatformAndroid.sharePlatform().activityDestory(this);
		((YHApplication) getApplication()).removeActivity(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatformAndroid.sharePlatform().activityOnNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on whatever its request code; this activity handles none itself.
		PlatformAndroid.sharePlatform().activityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		PlatformAndroid.sharePlatform().onSaveInstanceState(outState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PlatformAndroid.sharePlatform().onConfigurationChanged(newConfig);
	}

	/**
	 * The back key asks the platform to exit; PlatformYH opens the SDK's exit dialog.
	 */
	@Override
	public void onBackPressed() {
		PlatformAndroid.sharePlatform().activityExist();
	}
}
