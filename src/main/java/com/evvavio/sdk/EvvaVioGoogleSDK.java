/*
 * Connects a host game SDK (YHSDK) to Google Sign-In, Facebook login and app events, Google Play
 * in-app billing through IabHelper, and Kochava tracking, all behind one shared instance. initSDK
 * must run first. It reads the configuration, copies either the test or the production charge URLs
 * into SkuBean statics, and registers activity callbacks. Those callbacks build the Google API
 * client, the Facebook callback manager and logger, the Kochava tracker and the billing helper
 * when onCreate runs. Later login, pay, logout and exit calls depend on those objects and on the
 * static state and LoginType fields. Outcomes go back to YHSDK as numeric onResult codes paired
 * with messages.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.facebook.CallbackManager;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.kochava.android.tracker.EventParameters;
import com.kochava.android.tracker.EventType;
import com.kochava.android.tracker.Feature;
import com.evvavio.sdk.bean.LoginTypeBean;
import com.evvavio.sdk.bean.SkuBean;
import com.evvavio.sdk.callback.EvvaVioGoogleLoginCallBack;
import com.evvavio.sdk.callback.EvvaVioGooglePayCallBack;
import com.evvavio.sdk.pay.IabHelper;
import com.evvavio.sdk.ui.BaseFunction;
import com.evvavio.sdk.utils.EvvaVioGoogleShared;
import com.evvavio.sdk.verify.UToken;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

import org.json.JSONObject;

public class EvvaVioGoogleSDK {

	/**
	 * Request code passed to startActivityForResult in connect and matched in
	 * handleGoogleLoginPayMessage; it must differ from GOOGLE_BILLINGPAY_REQUEST so the switch
	 * there can tell a sign-in result from a billing result.
	 */
	static final int GOOGLE_SIGN_IN = 9002;
	/**
	 * Request code that handleGoogleLoginPayMessage treats as a billing result; such results are
	 * handed to mHelper and, on RESULT_OK, reported to Kochava.
	 */
	public static final int GOOGLE_BILLINGPAY_REQUEST = 10001;

	/**
	 * Tracks init and login progress. login compares ordinals against StateInited, so the
	 * declaration order of SDKState is part of the logic.
	 */
	public static SDKState state = SDKState.StateDefault;

	/**
	 * Chooses which provider gets activity results and logout. While it holds the default value,
	 * neither switch matches, so results and logout are ignored.
	 */
	public static int LoginType = LoginTypeBean.Default;
	
	
	/**
	 * Set when login is called before init has finished; initSDK clears it and calls login once
	 * registration succeeds, so a deferred login runs once.
	 */
	private boolean loginAfterInit = false;
	private static EvvaVioGoogleSDK instance;
	private String authid;
	private GoogleApiClient mGoogleApiClient;
	private String paypublickey;
	private IabHelper mHelper;
	private EvvaVioGoogleLoginCallBack loginCallback;
	private EvvaVioGooglePayCallBack payCallback;
	private String privateKey;
	private String KochavaPay_Appid;
	private String google_Paymodel;
	private String U8_GOOGLE_PAYURL_test;
	private String U8_GOOGLE_ConsumeURL_test;
	private String U8_GOOGLE_Consume_AgainURL_test;
	private String U8_GOOGLE_PAYURL_zhengshi;
	private String U8_GOOGLE_ConsumeURL_zhengshi;
	private String U8_GOOGLE_Consume_AgainURL_zhengshi;
	private String GOOGLE_channelid;
	private String FACEBOOK_channelid;
	
	private CallbackManager callbackManager;

    private AppEventsLogger logger;
	
	
	/**
	 * Kept from the last pay call so the Kochava purchase payload can report it as "sum" when the
	 * billing result arrives later.
	 */
	private String price;
	/**
	 * Filled by the last successful Google sign-in and passed to Facebook as the registration
	 * method when a new account is reported.
	 */
	private String email;
	

	/**
	 * Creates the shared instance on the first call; every caller then shares the fields below,
	 * including the clients built in onCreate.
	 */
	public static EvvaVioGoogleSDK getInstance() {
		if (instance == null) {
			instance = new EvvaVioGoogleSDK();
		}
		return instance;
	}

	/**
	 * The order matters: initPayChargeURL needs google_Paymodel from parseSDKParams, and the
	 * callbacks registered by initSDK read authid, paypublickey, privateKey and KochavaPay_Appid.
	 */
	public void initSDK(SDKParams params) {
		parseSDKParams(params);
		initPayChargeURL();
		initSDK();
	}

	private void parseSDKParams(SDKParams params) {
		authid = params.getString("com.google.android.gms.auth.2.0");
		paypublickey = params.getString("com.google.android.gms.pay.publickey");
		KochavaPay_Appid = params.getString("KochavaPay_Appid");
		privateKey = params.getString("com.google.android.privateKey");
		google_Paymodel = params.getString("google_Paymodel");
		U8_GOOGLE_PAYURL_test = params.getString("U8_GOOGLE_PAYURL_test");
		U8_GOOGLE_ConsumeURL_test = params.getString("U8_GOOGLE_ConsumeURL_test");
		U8_GOOGLE_Consume_AgainURL_test = params.getString("U8_GOOGLE_Consume_AgainURL_test");

		U8_GOOGLE_PAYURL_zhengshi = params.getString("U8_GOOGLE_PAYURL_zhengshi");
		U8_GOOGLE_ConsumeURL_zhengshi = params.getString("U8_GOOGLE_ConsumeURL_zhengshi");
		U8_GOOGLE_Consume_AgainURL_zhengshi = params.getString("U8_GOOGLE_Consume_AgainURL_zhengshi");
		GOOGLE_channelid = params.getString("GOOGLE_channelid");
		FACEBOOK_channelid = params.getString("FACEBOOK_channelid");
		
		YHLogger.getInstance().setTesting(4086, 1, "google_Paymodel : "+ google_Paymodel);
		YHLogger.getInstance().setTesting(4086, 1, "U8_GOOGLE_PAYURL_test : "+ U8_GOOGLE_PAYURL_test);
		YHLogger.getInstance().setTesting(4086, 1, "U8_GOOGLE_Consume_AgainURL_zhengshi : "+ U8_GOOGLE_Consume_AgainURL_zhengshi);
	}

	private void initPayChargeURL() {
		// Only the exact value "test" selects the test URLs. Any other value, including null,
		// selects the production set, because equals is called on the literal.
		if ("test".equals(google_Paymodel)) {

			SkuBean.U8_GOOGLE_PAYURL = U8_GOOGLE_PAYURL_test;
			SkuBean.U8_GOOGLE_ConsumeURL = U8_GOOGLE_ConsumeURL_test;
			SkuBean.U8_GOOGLE_Consume_AgainURL = U8_GOOGLE_Consume_AgainURL_test;
		} else {

			SkuBean.U8_GOOGLE_PAYURL = U8_GOOGLE_PAYURL_zhengshi;
			SkuBean.U8_GOOGLE_ConsumeURL = U8_GOOGLE_ConsumeURL_zhengshi;
			SkuBean.U8_GOOGLE_Consume_AgainURL = U8_GOOGLE_Consume_AgainURL_zhengshi;
		}
		// Channel ids are copied whatever the mode; GOOGLE_channelid is later appended to the
		// Google account id to form the login id.
		SkuBean.GOOGLE_channelid = GOOGLE_channelid;
		SkuBean.FACEBOOK_channelid = FACEBOOK_channelid;
	}

	private void initSDK() {
		state = SDKState.StateIniting;
		
		try {
			// Only registers callbacks here; the Google client, trackers and billing helper are
			// built in onCreate, so until then those fields are null, and the other callbacks
			// check for that.
			YHSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {
				public void onCreate() {
					super.onCreate();
					YHLogger.getInstance().setTesting(4086, 1, "GoogleSDK onCreate()");
					try {
						// Asks for the account id, an id token bound to authid, and the email
						// address, which handleGoogleLoginPayMessage reads after sign-in.
						GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
								.requestId().requestIdToken(authid).requestEmail().build();
						loginCallback = new EvvaVioGoogleLoginCallBack(YHSDK.getInstance().getContext());
						// loginCallback serves as both the Google connection listener and the
						// Facebook login callback. Because the client is built after the callback,
						// it is handed back to it on the next line.
						mGoogleApiClient = new GoogleApiClient.Builder(YHSDK.getInstance().getContext())
								.addConnectionCallbacks(loginCallback).addOnConnectionFailedListener(loginCallback)
								.addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
						loginCallback.setYHGoogleApiClient(mGoogleApiClient);
						doDebug(true);
						initial(YHSDK.getInstance().getApplication());
						callbackManager = CallbackManager.Factory.create();
				        logger = AppEventsLogger.newLogger(YHSDK.getInstance().getContext());
				        LoginManager.getInstance().registerCallback(callbackManager, loginCallback);
				        logCompletedAppAcitivted();
						mHelper = new IabHelper(YHSDK.getInstance().getContext(), paypublickey);
						payCallback = new EvvaVioGooglePayCallBack(YHSDK.getInstance().getContext(), mHelper, privateKey);
					} catch (Exception e) {
						e.printStackTrace();
						YHLogger.getInstance().setTesting(4086, 1, "初始化出现异常 ： "+e.getMessage());
					}
					
				}

				public void onStart() {
					super.onStart();
					YHLogger.getInstance().setTesting(4086, 1, "GoogleSDK onStart()");
					if (mGoogleApiClient != null) {
						mGoogleApiClient.connect();
					}
				}

				public void onStop() {
					super.onStop();
					YHLogger.getInstance().setTesting(4086, 1, "GoogleSDK onStop()");
					if (mGoogleApiClient != null) {
						mGoogleApiClient.disconnect();
					}
				}

				public void onDestroy() {
					super.onDestroy();
					YHLogger.getInstance().setTesting(4086, 1, "GoogleSDK onDestroy()");
					// The helper is disposed only when a login has completed. It is then set to
					// null, so any later onActivityResult call returns early.
					if (mHelper != null && state == SDKState.StateLogined) {
						YHLogger.getInstance().setTesting(4086, 1, "mHelper不为空，并且已经是初始化成功状态了，可以注销mHelper.");
						mHelper.dispose();
						mHelper = null;
					}
				}

				public void onActivityResult(int requestCode, int responseCode, Intent data) {
					super.onActivityResult(requestCode, responseCode, data);
			        YHLogger.getInstance().setTesting(4086, 1, "-------------》GoogleSDK onActivityResult()");
			        YHLogger.getInstance().setTesting(4086, 1, "-------------》GoogleSDK LoginType : "+LoginType);
					// This early return comes before the switch, so Google sign-in results are
					// dropped too, not only billing results, whenever mHelper is null.
					if (mHelper == null) {
						YHLogger.getInstance().setTesting(4086, 1, "-------------》GoogleSDK mHelper 为空");
						return;
					}
					switch (LoginType) {
					case LoginTypeBean.Google:
						handleGoogleLoginPayMessage(requestCode, responseCode, data);
						break;
						
					case LoginTypeBean.Facebook:
						// Facebook results go to callbackManager first. The same intent is then
						// passed to the Google handler so that billing results still reach mHelper
						// after a Facebook login.
						callbackManager.onActivityResult(requestCode, responseCode, data);
						handleGoogleLoginPayMessage(requestCode, responseCode, data);
						break;
					default:
						break;
					}
				}
			});
			
			// StateInited is set as soon as the callbacks are registered, before onCreate has
			// built the clients, so a success report here means only that registration worked.
			state = SDKState.StateInited;
			YHLogger.getInstance().i("GoogleSDK init 初始化成功  success");
			YHLogger.getInstance().setTesting(4086, 1, "==初始化成功==");
			YHLogger.getInstance().setTesting(4086, 1, "GoogleSDK init success");
			YHSDK.getInstance().onResult(1, "GoogleSDK init success!");
			
			if (loginAfterInit) {
				loginAfterInit = false;
				login();
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("GoogleSDK init Exception e:" + e.getMessage());
			YHLogger.getInstance().setTesting(4086, 4, "GoogleSDK init Exception e:" + e.getMessage());
			// Falling back to StateDefault makes the next login call try initSDK again.
			state = SDKState.StateDefault;
			YHSDK.getInstance().onResult(2, "GoogleSDK init failed!");
			e.printStackTrace();
		}
	}
	

	public void login() {
		// StateDefault and StateIniting both come before StateInited, so in either state the login
		// is deferred and init is started.
		if (state.ordinal() < SDKState.StateInited.ordinal()) {
			loginAfterInit = true;
			initSDK();
		} else if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0, "The network now is unavailable");
		} else {
			try{
				openChooseLogin();
			}catch(Exception e){
				// Resets the StateLogin value that openChooseLogin set before it failed, so a
				// later login is allowed again.
				state = SDKState.StateInited;
				e.printStackTrace();
				YHLogger.getInstance().e("GoogleSDK login Exception e:" + e.getMessage());
				YHLogger.getInstance().setTesting(4086, 4, "GoogleSDK login Exception e:" + e.getMessage());
				YHSDK.getInstance().onResult(5, "Login failed!");
			}
		}
	}

	public void switchLogin() {
		if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
			YHSDK.getInstance().onResult(0, "WARNING:The network now is unavailable!");
		} else {
			// The host is told about the switch before logout runs; the provider sign-out that
			// follows reports its own result, if any.
			YHSDK.getInstance().onSwitchAccount();
			logout();
		}
	}

	public void logout() {
		try{
		YHLogger.getInstance().setTesting(4086, 4, "GoogleSDK logout!");
		// Google sign-out is asynchronous, and success is reported only from its callback.
		// Facebook logout reports nothing, and the default type does nothing.
		switch (LoginType) {
		case LoginTypeBean.Google:
			YHLogger.getInstance().setTesting(4086, 4, "标志位是google");
			Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
				public void onResult(Status status) {
					if (status.isSuccess()) {
						YHLogger.getInstance().setTesting(4086, 4, "Logout success!");
						YHSDK.getInstance().onResult(8, "Logout success!");
					}
				}
			});
			break;
		case LoginTypeBean.Facebook:
			YHLogger.getInstance().setTesting(4086, 4, "标志位是facebook");
			LoginManager.getInstance().logOut();
			break;
		default:
			break;
		}
		}catch(Exception e){
			e.printStackTrace();
			YHLogger.getInstance().e("GoogleSDK logout Exception e:" + e.getMessage());
			YHLogger.getInstance().setTesting(4086, 4, "GoogleSDK logout Exception e:" + e.getMessage());
			YHSDK.getInstance().onResult(9, "Logout failed!");
		}
	}

	public void submitExtraData(UserExtraData extraData) {
		// Only data type 3 triggers reporting; every other type is ignored.
		switch (extraData.getDataType()) {
		case 3:
			doKochavaLoginEvent();// Kochava 登录上报
	        try {
	        	YHLogger.getInstance().setTesting(4086, 1, "------------KochavaKey注册模拟逻辑开始---------");
	        	YHLogger.getInstance().setTesting(4086, 1, "extraData.getServerID() ： " + extraData.getServerID());
	        	// The key joins the token and the server id. For example, token "abc" with server
	        	// 12 gives "abc12". With no token the key is just the server id.
	        	String KochavaKey = getU8Token()+extraData.getServerID();
	            YHLogger.getInstance().setTesting(4086, 1, "KochavaKey:" + KochavaKey);
	            YHLogger.getInstance().i("KochavaKey:" + KochavaKey);
                // A key seen for the first time sends Kochava and Facebook registration events and
                // is then saved, so the next type-3 submit for the same token and server skips
                // registration.
                if  (isNewAccount(KochavaKey)) {
                    //new account
                    YHLogger.getInstance().e("新增账号，进行注册上报 KochavaKey : " + KochavaKey);
                    YHLogger.getInstance().setTesting(4086, 1, "新增账号，进行Kochava注册上报");
                    doKochavaRegisterEvent();//Kochava 注册上报
                    
                    YHLogger.getInstance().setTesting(4086, 1, "新增账号，进行Facebook注册上报");
                    logCompletedRegistrationEvent(email);//facebook 注册上报
                    
                    saveAccountMessage(KochavaKey, YHSDK.getInstance().getUToken().getSdkUserID());
                } else {
                    YHLogger.getInstance().e("统计是同一个账号，不进行注册上报 ");
                    YHLogger.getInstance().setTesting(4086, 1, "统计是同一个账号，不进行注册上报");
                }
	        }catch (Exception e){
	            YHLogger.getInstance().e("注册出现异常 : " + e.getMessage());
	        }	
			break;
		default:
			break;
		}
	}

	public void pay(YHPayParams params) {
		 if (!SDKTools.isNetworkAvailable(YHSDK.getInstance().getContext())) {
		            YHSDK.getInstance().onResult(0, "The network is unavailable!");
		        } else {
		            try {
		    
		            	// Both the payload and the saved price are the string form of
		            	// params.getPrice(). The saved price is reused later for the Facebook and
		            	// Kochava amounts.
		            	String payload = String.valueOf(params.getPrice());
		            	price = String.valueOf(params.getPrice());
		            	// The product id goes into a static SkuBean field before the purchase
		            	// starts, so code that reads SkuBean sees the item being bought.
		            	SkuBean.SKU_NOT_PREMIUM = params.getProductId();
		            	String u8orderid = params.getOrderID();
		            	YHLogger.getInstance().setTesting(4086, 4, "EvvaVioGoogleSDK SkuBean.SKU_NOT_PREMIUM  :" + SkuBean.SKU_NOT_PREMIUM);
		            	
		            	// Sends the add-to-cart event with the currency fixed to "USD" before
		            	// starting the Google purchase.
		            	logAddedToCartEvent(params.getProductId(), params.getProductName(),"USD", price);//facebook购买商品上报
		            	payCallback.buyGoogleProduct(params.getProductId(), payload, u8orderid);
		            } catch (Exception e) {
		            	e.printStackTrace();
		                YHLogger.getInstance().e("GoogleSDK pay Exception e:" + e.getMessage());
		                YHLogger.getInstance().setTesting(4086, 4, "GoogleSDK pay Exception e:" + e.getMessage());
		                YHSDK.getInstance().onResult(11, "pay failed!");
		            }
		        }
	}

	public void exit() {
		try {
			BaseFunction mBaseFunction = new BaseFunction();
			// The first listener closes the dialog and reports a cancelled quit. The second
			// reports the exit events, tells the host, finishes the activity and ends the process.
			mBaseFunction.showAlertDialog(YHSDK.getInstance().getContext(), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					YHSDK.getInstance().onCancelQuitResult();
				}
			}, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					doKochavaExitEvent();
					logCompletedAppDeactivated();
					YHSDK.getInstance().onSureQuitResult();
					YHSDK.getInstance().getContext().finish();
					System.exit(0);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// If the dialog cannot be shown, the app closes straight away and no exit events are
			// reported.
			YHSDK.getInstance().getContext().finish();
			System.exit(0);
		}
	}

	private void openChooseLogin() {
		// State becomes StateLogin before the chooser opens; a failure in login moves it back to
		// StateInited.
		state = SDKState.StateLogin;
		YHLogger.getInstance().setTesting(4086, 1, "GoogleSDK 第一次进入登录页面！");
		Intent intent = new Intent(YHSDK.getInstance().getContext(), ChooseLoginTypeActivity.class);
		YHSDK.getInstance().getContext().startActivity(intent);
	}


	// login

	public void connect() {
		YHLogger.getInstance().setTesting(4086, 1, "GoogleSDK login!");
		YHLogger.getInstance().setTesting(4086, 1, "Starting connection.");
		try {
		// The sign-in result comes back through the activity's onActivityResult with
		// GOOGLE_SIGN_IN and is handled in handleGoogleLoginPayMessage.
		Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
		
		YHSDK.getInstance().getContext().startActivityForResult(signInIntent, GOOGLE_SIGN_IN);
		}catch(Exception  e){
			e.printStackTrace();
			YHLogger.getInstance().setTesting(4086, 1, "----------->auth exception : "+e.getMessage());
		}
	}

	/**
	 * Routes by request code. Sign-in results report a login, billing results go to mHelper and
	 * Kochava, and any other code is ignored.
	 */
	public void handleGoogleLoginPayMessage(int requestCode, int responseCode, Intent data) {
		switch (requestCode) {
		case GOOGLE_SIGN_IN:
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			boolean success = result.isSuccess();
			YHLogger.getInstance().setTesting(4086, 1, "----------->success : " + success);
			if (success) {
				GoogleSignInAccount signInAccount = result.getSignInAccount();
				String idToken = signInAccount.getIdToken();
				String id = signInAccount.getId();
				// The login id is the Google account id with the channel id appended. For example,
				// id "123" with channel "g" gives "123g", which is passed to onLoginResult.
				String idandchannleid = id + SkuBean.GOOGLE_channelid;
				email = signInAccount.getEmail();
				String givenName = signInAccount.getGivenName();
				YHLogger.getInstance().setTesting(4086, 1, "idToken : " + (idToken != null ? "<present>" : "null"));
				YHLogger.getInstance().setTesting(4086, 1, "id : " + id);
				YHLogger.getInstance().setTesting(4086, 1, "email : " + email);
				YHLogger.getInstance().setTesting(4086, 1, "givenName : " + givenName);
				YHLogger.getInstance().setTesting(4086, 1, "idandchannleid : " + idandchannleid);
				YHSDK.getInstance().onResult(4, "Login success!");
				YHSDK.getInstance().onLoginResult(idandchannleid);
				// StateLogined is set after the host is notified; onDestroy disposes mHelper only
				// in this state.
				state = SDKState.StateLogined;
				
			} else {
				state = SDKState.StateInited;
				YHSDK.getInstance().onResult(5, "Login failed!");
			}
			break;
		case GOOGLE_BILLINGPAY_REQUEST:
			// When mHelper reports that it did not handle the result, the break skips the Kochava
			// purchase report.
			if (!mHelper.handleActivityResult(requestCode, responseCode, data)) {
				YHLogger.getInstance().setTesting(4086, 1, "-------------》进入到相关的消耗接口1111");
				break;
			}
			YHLogger.getInstance().setTesting(4086, 1, "-------------》进入到相关的消耗接口222");
			YHLogger.getInstance().e("-------------》进入到相关的消耗接口222");
			int mKresponseCode = data.getIntExtra("RESPONSE_CODE", 0);
	        String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
	        String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
	        // Only a RESULT_OK response is reported. The RESPONSE_CODE extra, which defaults to 0
	        // when absent, is only logged.
	        if (responseCode == Activity.RESULT_OK) {
	            String eventName = "Purchase";
	            JSONObject valuePayload = new JSONObject();
	            try {
	                YHLogger.getInstance().setTesting(4086, 1, "-------------》mKresponseCode ： "+mKresponseCode);
	                valuePayload.put("customer_id", getU8Token());
	                valuePayload.put("currency", "usd");
	                // "sum" is the price saved by the last pay call, not a value read from the
	                // billing result.
	                valuePayload.put("sum", price);
	                valuePayload.put("items_in_basket", 1);
	                valuePayload.put("checkout_as_guest", 0);
	                String valueString = valuePayload.toString();

	                HashMap<String, String> receiptObject = new HashMap<String, String>();
	                receiptObject.put("purchaseData", purchaseData);
	                receiptObject.put("dataSignature", dataSignature);
	                // The purchase data and signature go along as a receipt with the Purchase
	                // event.
	                kTracker.eventWithReceipt(eventName, valueString, receiptObject);
	            } catch (Exception e) {
	                e.printStackTrace();
	                YHLogger.getInstance().setTesting(4086, 1, "json exception populating payload - purchase with receipt ");
	            }
	        }
			break;
		}
	}
	
	
	 /**
     * 初始化Kochava追踪器并设置归因数据回调
     */
    private void initial(Context context) {
        // The handler only logs the attribution data, both from the message bundle and from
        // Feature.getAttributionData.
        Feature.setAttributionHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String attributionDataString = msg.getData().getString("attribution_data");
                YHLogger.getInstance().setTesting(4086, 1, "----------->attributionDataString : " + attributionDataString);
                String attributionData = Feature.getAttributionData();
                YHLogger.getInstance().setTesting(4086, 1, "----------->attributionData : " + attributionData);
            }
        });
        HashMap<String, Object> datamap = new HashMap<String, Object>();
        datamap.put(Feature.INPUTITEMS.KOCHAVA_APP_ID, KochavaPay_Appid);
        datamap.put("request_attribution", true);

        // kTracker is assigned only here, from onCreate, so the Kochava report methods below
        // depend on onCreate having got this far.
        kTracker = new Feature(context, datamap);

    }
    
    Feature kTracker;

    /**
     * 购买支付，进行Kochava订单上报
     */
    public void doKochavaPayEvent(String token,float price,float quantity) {
        // Sends a standard Purchase event whose name is the given token, with the given price and
        // quantity.
        EventParameters eventParameters = new EventParameters(EventType.Purchase);
        eventParameters.name(token);
        eventParameters.price(price);
        eventParameters.quantity(quantity);
        kTracker.eventStandard(eventParameters);
    }

    /**
     * 注册流程上报
     */
    public void doKochavaRegisterEvent() {
        // The register event carries the U8 token, or an empty string when none is available.
        kTracker.event("register", getU8Token());
    }
    /**
     * 登录流程上报
     */
    public void doKochavaLoginEvent() {
        YHLogger.getInstance().setTesting(4086, 1, "----------->登录环节上报给第三方平台 : "+getU8Token());
        kTracker.event("login", getU8Token());
    }
    
    /**
     * 退出游戏流程上报
     */
    public void doKochavaExitEvent() {
        YHLogger.getInstance().setTesting(4086, 1, "----------->退出游戏环节上报给第三方平台 : "+getU8Token());
        kTracker.event("exit", getU8Token());
    }
    
    
    /**
     * 打开日志记录开关
     */
    public void doDebug(boolean f) {
        // Both the error-debug and debug flags take the same value; onCreate passes true.
        Feature.setErrorDebug(f);
        Feature.enableDebug(f);
    }
    /**
     * 获取玩家U8token (如果uToken为空或者token值为空，会默认返回一个空字符串 "")
     *
     * @return token （用户登录后唯一标识）
     */
    public  String getU8Token() {
        UToken uToken;
        String token;
        try{
        	uToken=YHSDK.getInstance().getUToken();
            if (uToken==null){
                YHLogger.getInstance().setTesting(4086, 3, "----->>>>>>>>>网络挂逼 uToken为null，返回空字符串！");
                token = "";
            }else{
                // Reads the token through YHSDK a second time rather than from uToken, then swaps
                // a null token for an empty string.
                token = YHSDK.getInstance().getUToken().getToken();
                if (token != null) {
                    YHLogger.getInstance().setTesting(4086, 3, "----->>>>>>>>>上报给第三方平台u8token ：  <hidden>");
                } else {
                    token = "";
                }
            }
        }catch (Exception e){
            token = "";
            e.printStackTrace();
        }
        return token;
    }

    /**
     * 判断账号是否为新账号
     *
     * @param token  账号标识（玩家token与区服ID拼接）
     * @return true 新用户 false 老用户
     */
    private boolean isNewAccount(String token) {
        // An account counts as new only when the stored value for the key equals the text "null";
        // saveAccountMessage stores the user id, which ends that.
        return EvvaVioGoogleShared.getInstance().getReYunString(token).equals("null");
    }

    /**
     * 保存账号信息: key 为账号标识 value 为玩家唯一标识 mSdkUserID
     *
     * @param token
     * @param mSdkUserID
     */
    private void saveAccountMessage(String token, String mSdkUserID) {
        // Stores the SDK user id under the combined key, so isNewAccount returns false for this
        // key from then on.
        EvvaVioGoogleShared.getInstance().putReYunString(token, mSdkUserID);
    }
    
    
    public void logCompletedAppAcitivted(){
    	try{
    			// Called once from onCreate after the logger is created; any exception is caught
    			// and logged.
    			logger.logEvent("fb_mobile_activate_app");
    			YHLogger.getInstance().setTesting(4086, 3, "facebook激活app");
    	}catch(Exception e){
    		e.printStackTrace();
    		YHLogger.getInstance().setTesting(4086, 3, "facebook激活app异常 ： "+e.getMessage());
    	}
    	
    }
    
    public void logCompletedAppDeactivated(){
    	try{
    		logger.logEvent("fb_mobile_deactivate_app");
    		YHLogger.getInstance().setTesting(4086, 3, "facebook停用app");
    	}catch(Exception e){
    		e.printStackTrace();
    		YHLogger.getInstance().setTesting(4086, 3, "facebook停用app异常 ： "+e.getMessage());
    	}
    }
    
    /**
     * Not wrapped in try, so failures reach the caller; in submitExtraData they fall into its
     * catch.
     */
    public void logCompletedRegistrationEvent(String registrationMethod){
    	Bundle params = new Bundle();
    	params.putString("fb_registration_method", registrationMethod);
    	logger.logEvent("fb_mobile_complete_registration", params);
    }
    
    
    public void logAddedToCartEvent(String contentId,String contentType,String currency,String price){
    	Bundle params = new Bundle();
    	params.putString("fb_content_id", contentId);
    	params.putString("fb_content_type", contentType);
    	params.putString("fb_currency", currency);
    	// A price that cannot be parsed becomes 0, so the add-to-cart event is still sent, with a
    	// zero value.
    	double mprice = str2double(price);
    	logger.logEvent("fb_mobile_add_to_cart",mprice , params);
    }
    
    public void logCompletedPayEvent(String value){
    	try{
    		double price = str2double(value);
    		YHLogger.getInstance().setTesting(4086, 3, "----->>>>>>>>>购买成功，进行facebook统计 : " + price);
    		// The price is sent in USD. For example, "4.99" becomes BigDecimal 4.99 with currency
    		// USD.
    		logger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("USD"));
    	}catch (Exception e) {
    		YHLogger.getInstance().setTesting(4086, 3, "facebook支付统计异常 ： " + e.getMessage());
    		e.printStackTrace();
		}
    }
    
    /**
     * Returns 0 for null or unparsable input, because any exception from parseDouble is caught.
     * For example, "abc" gives 0.0.
     */
    public double str2double(String str){
        double value = 0;
        try{
            value = Double.parseDouble(str);
            YHLogger.getInstance().setTesting(4086, 3, "facebook支付统计，字符串转化为double类型 value ： "+ value);
        }catch(Exception e){
            e.printStackTrace();
        }
        return value;

    }




	/**
	 * The order is significant: login treats any value before StateInited as not initialised.
	 */
	public enum SDKState {
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined;
	}
}
