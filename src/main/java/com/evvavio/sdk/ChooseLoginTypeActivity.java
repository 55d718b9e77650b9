/*
 * Shows a sign-in choice screen built from layout and view ids that are looked up by name in the
 * host package. The Google button records Google as the login type and starts the EvvaVioGoogleSDK
 * connection. The Facebook button clears any Facebook session, starts a Facebook login with read
 * permissions and records Facebook as the login type. Both buttons close this screen at once, so
 * the result of the sign-in is handled elsewhere and not here.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.evvavio.sdk.bean.LoginTypeBean;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Arrays;

/**
 * Screen offering Google or Facebook sign-in. Each button sets EvvaVioGoogleSDK.LoginType, starts
 * the sign-in and then finishes this activity.
 */
public class ChooseLoginTypeActivity extends Activity {
	private Button btn_Facebook, btn_Google;
	private GoogleApiClient mGoogleApiClient;

	/**
	 * Logs the creation through YHLogger and then builds the screen through openLayout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YHLogger.getInstance().i("EvvaVioGoogleSDK ChooseLoginTypeActivity oncreate()");
		YHLogger.getInstance().setTesting(4086, 1, "EvvaVioGoogleSDK ChooseLoginTypeActivity oncreate()");
		openLayout();
	}

	public void openLayout() {
		// Resources are looked up by name at runtime, so the host package must provide the
		// yh_login_choice layout and the button_sign_in and button_sign_in_fb ids.
		int resLayout = getResources().getIdentifier("yh_login_choice", "layout", this.getPackageName());
		this.setContentView(resLayout);
		int resId = getResources().getIdentifier("button_sign_in", "id", this.getPackageName());
		btn_Google = (Button) this.findViewById(resId);
		btn_Google.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				YHLogger.getInstance().setTesting(4086, 1, "EvvaVioGoogleSDK.LoginType1 : " + EvvaVioGoogleSDK.LoginType);
				EvvaVioGoogleSDK.LoginType = LoginTypeBean.Google;
				YHLogger.getInstance().setTesting(4086, 1, "EvvaVioGoogleSDK.LoginType2 : " + EvvaVioGoogleSDK.LoginType);
				EvvaVioGoogleSDK.getInstance().connect();
				// finish() runs as soon as connect() returns, so this screen does not wait for the
				// Google sign-in result.
				ChooseLoginTypeActivity.this.finish();
			}

		});
		resId = getResources().getIdentifier("button_sign_in_fb", "id", this.getPackageName());
		btn_Facebook = (Button) this.findViewById(resId);
		btn_Facebook.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any existing Facebook session is logged out first. If logout throws, the message
				// is logged and the login still goes ahead.
				try {
					YHLogger.getInstance().setTesting(4086, 1, "facebook登录，先注销，预防回调问题！ ");
					LoginManager.getInstance().logOut();
				} catch (Exception e) {
					YHLogger.getInstance().setTesting(4086, 1, "facebook登录异常信息 ：  " + e.getMessage());
				}
				// The login is started from the YHSDK context rather than from this activity,
				// which finishes on the next lines.
				LoginManager.getInstance().logInWithReadPermissions(YHSDK.getInstance().getContext(), Arrays.asList("public_profile", "user_status", "email", "user_friends"));
				EvvaVioGoogleSDK.LoginType = LoginTypeBean.Facebook;
				ChooseLoginTypeActivity.this.finish();
			}
		});
	}

	/**
	 * Reads the top activity of the most recent running task and logs its full class name, short
	 * class name and package.
	 */
	protected void getTastInfos() {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		RunningTaskInfo info = manager.getRunningTasks(1).get(0);
		String shortClassName = info.topActivity.getShortClassName(); // 类名
		String className = info.topActivity.getClassName(); // 完整类名
		String packageName = info.topActivity.getPackageName(); // 包名
		Log.e("test", "EvvaVioGoogleSDK className:" + className);
		Log.e("test", "EvvaVioGoogleSDK shortClassName :" + shortClassName);
		Log.e("test", "EvvaVioGoogleSDK packageName:" + packageName);
	}

	/**
	 * If this activity is the root of its task, it only logs. Otherwise the whole task is moved to
	 * the background.
	 */
	private void isFirstTast() {
		if (isTaskRoot()) {
			YHLogger.getInstance().i("EvvaVioGoogleSDK   当前第一个activity");
			YHLogger.getInstance().setTesting(4086, 1, "EvvaVioGoogleSDK 当前第一个activity");

		} else {
			moveTaskToBack(true);
			YHLogger.getInstance().i("EvvaVioGoogleSDK 隐藏");
			YHLogger.getInstance().setTesting(4086, 1, "EvvaVioGoogleSDK 隐藏");
		}
	}
}
