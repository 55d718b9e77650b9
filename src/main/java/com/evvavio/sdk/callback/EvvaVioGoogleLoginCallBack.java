/*
 * One object per activity serves as the Facebook login callback and as GoogleApiClient's
 * connection and failure listener. A Facebook success sends the access token, with the Facebook
 * channel id appended, to YHSDK.onLoginResult and marks EvvaVioGoogleSDK as logged in; cancel and
 * error log the user out. On the Google side, a failed connection that has a resolution starts
 * that resolution on the stored activity.
 */
package com.evvavio.sdk.callback;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.EvvaVioGoogleSDK;
import com.evvavio.sdk.bean.SkuBean;

public class EvvaVioGoogleLoginCallBack implements
		FacebookCallback<LoginResult>, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Activity used to launch Google's resolution flow, so that activity's onActivityResult
	 * receives RC_RESOLVE.
	 */
	private Activity context;
	private GoogleApiClient mGoogleApiClient;
	
	public EvvaVioGoogleLoginCallBack(Activity mContext) {
		super();
		this.context = mContext;
	}
	
	/************************************* FacebookSDK **************************************************/

	//成功
	@Override
	public void onSuccess(LoginResult loginResult) {
		YHLogger.getInstance().setTesting(4086,1, "--------------------->FacebookSDK login onSuccess!");
		AccessToken accessToken = loginResult.getAccessToken();
		loginResult.getRecentlyDeniedPermissions();
		loginResult.getRecentlyGrantedPermissions();
		String token =  accessToken.getToken();
		// Plain concatenation with no separator: a token of abc and a channel id of 12 give abc12,
		// which is what the login result carries.
		String tokenandchannleid = token + SkuBean.FACEBOOK_channelid;
		String userid = accessToken.getUserId();
		YHLogger.getInstance().setTesting(4086,1, "--------------------->FacebookSDK login userid : " + userid);
		YHSDK.getInstance().onLoginResult(tokenandchannleid);
		// The state is set only after onLoginResult returns; cancel and error leave it unchanged.
		EvvaVioGoogleSDK.state = EvvaVioGoogleSDK.SDKState.StateLogined;
	}

	//取消
	@Override
	public void onCancel() {
		// An exception from logOut is caught and logged, so a failed logout does not escape the
		// callback.
		try {
			LoginManager.getInstance().logOut();
			YHLogger.getInstance().setTesting(4086,1, "--------------------->FacebookSDK login onCancel发送意外，强制注销");
		} catch (Exception e) {
			YHLogger.getInstance().setTesting(4086,1, "--------------------->FacebookSDK login onCancel e ：" + e.getMessage());
		}
	}

	//异常
	@Override
	public void onError(FacebookException error) {
		try {
			LoginManager.getInstance().logOut();
			YHLogger.getInstance().setTesting(4086,1, "--------------------->FacebookSDK login onError发送意外，强制注销");
		} catch (Exception e) {
			YHLogger.getInstance().setTesting(4086,1, "--------------------->FacebookSDK login onError e ：" + e.getMessage());
		}
	}

	/**
	 * Request code for startResolutionForResult; the activity matches it in onActivityResult to
	 * tell this result apart from others.
	 */
	static final int RC_RESOLVE = 9003;

	/************************************* GoogleSDK  **************************************************/
		//成功
		@Override
		public void onConnected(Bundle connectionHint) {
			YHLogger.getInstance().setTesting(4086,1, "GoogleSDK onConnected() called. Sign in successful!");
	}

	//连接挂起
	@Override
	public void onConnectionSuspended(int cause) {
		YHLogger.getInstance().setTesting(4086, 1,"onConnectionSuspended, cause=" + cause);
	}
	
		//异常
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		YHLogger.getInstance().setTesting(4086,1, "--------------------->GoogleSDK onConnectionFailed!");
		// Without a resolution, the failure is only logged and no reconnect is attempted.
		if (connectionResult.hasResolution()) {
			try {
				connectionResult.startResolutionForResult(context, RC_RESOLVE);
			} catch (IntentSender.SendIntentException e) {
				YHLogger.getInstance().setTesting(4086,1, "SendIntentException, so connecting again.");
				// The retry goes through the EvvaVioGoogleSDK singleton, not the mGoogleApiClient
				// held here.
				EvvaVioGoogleSDK.getInstance().connect(); 
			}
		}
	}

	/**
	 * Stores a caller-supplied client for later retrieval through the getter.
	 */
	public void  setYHGoogleApiClient(GoogleApiClient mGoogleApiClient ){
		this.mGoogleApiClient = mGoogleApiClient;
	}
	public GoogleApiClient  getYHGoogleApiClient(){
		return  this.mGoogleApiClient;
	}

}
