/*
 * Drives all platform work through YHSDK singletons: each Activity lifecycle call goes to YHSDK
 * before the base class updates its running flag, and activityCreate installs the listener that
 * receives SDK results. Login, exit and payment requests are posted to the UI or SDK main thread
 * and return immediately. Outcomes come back through that listener: a successful auth calls
 * PlatformUtils.nativeLogin, and a logout or account switch restarts the app. pay and
 * sendExtraData read the role fields kept by PlatformBase, so setRoleInfo and setLv must run first
 * for the SDK to get real values.
 */
package com.td;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evvavio.sdk.IYHActivitySDKListener;
import com.evvavio.sdk.InitResult;
import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHPayParams;
import com.evvavio.sdk.YHPayResult;
import com.evvavio.sdk.YHSDK;
import com.evvavio.sdk.plugin.EvvaVioAnalytics;
import com.evvavio.sdk.plugin.EvvaVioPay;
import com.evvavio.sdk.plugin.EvvaVioUser;
import com.evvavio.sdk.verify.UToken;

/**
 * Binds PlatformBase to the EvvaVio SDK. It forwards lifecycle events, turns SDK callbacks into game
 * login, restart or exit, and submits role data through sendExtraData.
 */
public class PlatformYH extends PlatformBase
{
	/**
	 * The parameters are not used; the SDK shows its own login and the result arrives in
	 * onAuthResult. Returning true only means the request was posted.
	 */
	public boolean accountLogin(final String uid, final String token, final String color)
	{
		System.out.println("Platform PlatformKG accountLogin");
		Utils.getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				EvvaVioUser.getInstance().login();
			}
		}
		);
		return true;
	}

	/**
	 * Starts the SDK exit flow and returns true at once; the player's choice later arrives as
	 * onSureQuitResult or onCancelQuitResult.
	 */
	public boolean activityExist()
	{
		Utils.getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				EvvaVioUser.getInstance().exit();
			}
		}
		);
		return true;
	}

	/**
	 * The three keys are not read here, because SDK init happens in activityCreate; this only
	 * submits role data of type 1.
	 */
	public void ensureInit(final String appId_, final String appKey_, final String pubKey_)
	{
		System.out.println("PlatformYH ensureInit");
		Utils.getActivity().runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				sendExtraData(1);
			}
		}
		);
	}

	public void activityCreate(Activity activity)
	{
		System.out.println("Platform PlatformYH activityCreate");
		super.activityCreate(activity);
		// The listener is set before init so that it is in place for any results produced during
		// init.
		YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener()
		{
			@Override
			public void onAuthResult(final UToken authResult)
				{
					Utils.getActivity().runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								// Only on success is the user handed to the game: the user ID goes
								// first, the username fills the slot that resumeAction fills with
								// statusPassword, and the token goes last; type 3 role data is
								// then sent.
								if (authResult.isSuc())
								{
									YHLogger.getInstance().i("获取Token成功:" + authResult.getToken());
									YHLogger.getInstance().i("获取userid成功:" + authResult.getUserID());
									YHLogger.getInstance().i("获取username成功:" + authResult.getUsername());
									//login的是uid
									PlatformUtils.nativeLogin(String.valueOf(authResult.getUserID()), authResult.getUsername(), authResult.getToken());
									sendExtraData(3);//角色信息上报给SDK;
								}
								else
								{
									YHLogger.getInstance().i("获取Token失败");
								}
							}
						}
						);
				}

			@Override
			public void onInitResult(InitResult initResult)
			{}

			// Login results are logged and counted in analytics whatever the string says; the game
			// login itself waits for onAuthResult.
			public void onLoginResult(final String loginResult) 
				{                    				
					YHLogger.getInstance().i("The sdk login result is :" + loginResult);
					Utils.getActivity().runOnUiThread(new Runnable()
		            {
		            	@Override
		                public void run()
						{
							YHLogger.getInstance().i("The sdk login result is : SDK 登录成功");
							EvvaVioAnalytics.getInstance().login("SDK登录成功的统计");
						}
					});
				}

			@Override
			public void onKeyDowns(int KeyCode, KeyEvent event)
			{}

			@Override
			public void onPayResult(final YHPayResult payResult)
			{
				Utils.getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						// Payment results are only logged here; no game state changes.
						YHLogger.getInstance().i("支付成功,商品:" + payResult.getProductID());
					}
				}
				);
			}

			@Override
			public void onLogout()
			{
				Utils.getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						YHLogger.getInstance().i("个人中心退出帐号成功");
						// Logging out from the SDK's user center restarts the app, which discards
						// the current session.
						Utils.restartPackage();
					}
				}
				);
			}

			@Override
			public void onSureQuitResult()
				{
					// Type 5 role data is submitted before the process ends; this runs on the
					// calling thread, not posted to another one.
					sendExtraData(5);//角色信息上报给SDK;
					Utils.exitApplication();
				}

			@Override
			public void onCancelQuitResult()
				{}

			@Override
			public void onResult(final int code, final String msg)
				{
					// Codes only select a log line; code 8 also reports a logout to analytics, and
					// unknown codes fall to the default message.
					YHSDK.getInstance().runOnMainThread(new Runnable()
						{
							@Override
							public void run()
							{
								YHLogger.getInstance().d("onResult:" + msg);
								switch (code)
								{
									case 1:
										YHLogger.getInstance().d("result info:初始化成功 :" + msg);
										break;
									case 2:
										YHLogger.getInstance().d("result info:初始化失败:" + msg);
										break;
									case 4:
										YHLogger.getInstance().d("result info:登录成功:" + msg);
										break;
									case 5:
										YHLogger.getInstance().d("result info:登录失败:" + msg);
										break;
									case 10:
										YHLogger.getInstance().d("result info:支付成功:" + msg);
										break;
									case 11:
										YHLogger.getInstance().d("result info:支付失败:" + msg);
										break;
									case 8:
										YHLogger.getInstance().d("result info:退出成功:" + msg);
										EvvaVioAnalytics.getInstance().logout();
										break;
									case 23:
										YHLogger.getInstance().d("result info:分享成功:" + msg);
										break;
									case 24:
										YHLogger.getInstance().d("result info:分享失败:" + msg);
										break;
									default:
										YHLogger.getInstance().d("result info:其它:" + msg);
								}
							}
						}
						);

				}

			@Override
			public void onSwitchAccount(final String result)
			{
				Utils.getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						YHLogger.getInstance().i("退出当前游戏界面，切换帐号并登录成功：" + result);
						// Both account-switch callbacks restart the app, so the game starts again
						// from its launcher activity.
						Utils.restartPackage();
					}
				}
				);
			}

			@Override
			public void onSwitchAccount()
			{
				Utils.getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						YHLogger.getInstance().i("退出当前游戏界面，切换帐号成功");
						Utils.restartPackage();
					}
				}
				);
			}
		});
		// Init uses the stored activity, so Utils.actionActivity must be set before activityCreate
		// runs.
		YHSDK.getInstance().init(Utils.getActivity());       
		YHSDK.getInstance().onCreate();
	}
	public void activityDestory(Activity activity) 
		{
			// The lifecycle overrides below forward to YHSDK first and then to PlatformBase, which
			// updates isRunCurActivity and may replay a queued action.
			YHSDK.getInstance().onDestroy();
			super.activityDestory(activity);
			System.out.println("activityDestory!!!!!!!!!!");                                                	                                      
		}
	public void activityOnNewIntent(Intent param)
		{
			YHSDK.getInstance().onNewIntent(param);      
			super.activityOnNewIntent(param);
		}
	public void activityPause(Activity activity)
		{
			YHSDK.getInstance().onPause();
			super.activityPause(activity);
			System.out.println("activityPause!!!!!!!!!!");                                                	                                      
		}

	public void activityRestart(Activity activity) 
		{
			YHSDK.getInstance().onRestart();			
			super.activityRestart(activity);
			System.out.println("activityRestart!!!!!!!!!!");                                                	                                      
		}

	public void activityResult(int requestCode, int resultCode, Intent data)
		{
			YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
			super.activityResult(requestCode, resultCode, data);
		}  

	public void activityResume(Activity activity)
		{
			YHSDK.getInstance().onResume();        
			super.activityResume(activity);

			System.out.println("activityResume!!!!!!!!!!");                                                	                                      
		}

	public void activityStart(Activity activity)
		{
			YHSDK.getInstance().onStart();
			super.activityStart(activity);
			System.out.println("activityStart!!!!!!!!!!");                                                	  
		}      

	public void activityStop(Activity activity) 
		{
			YHSDK.getInstance().onStop();
			super.activityStop(activity);
			System.out.println("activityStop!!!!!!!!!!");                                                	                                      
		}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
        YHSDK.getInstance().onConfigurationChanged(newConfig);
    	super.onConfigurationChanged(newConfig);
    }

	public void onSaveInstanceState(Bundle outState)
	{        
        YHSDK.getInstance().onSaveInstanceState(outState);
    	super.onSaveInstanceState(outState);
    }

	public void onBackPressed()
	{
        YHLogger.getInstance().d("OnBackPressed.");
        YHSDK.getInstance().onBackPressed();
    }

	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{  
		// Returns true for every key code; only the back key triggers the SDK exit flow, which is
		// posted to the SDK main thread.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{  
			YHSDK.getInstance().runOnMainThread(new Runnable()
			{
				@Override
				public void run()
				{
					EvvaVioUser.getInstance().exit();
				}
			}
			);
		}  
		return true;
	} 

	public void pay(final int nums, final String order, final String desc, final int payId)
	{
		// String concatenation turns a null desc into the text "null" rather than passing null on.
		final String descT = ""+desc;
		YHSDK.getInstance().runOnMainThread(new Runnable()
		{
			@Override
			public void run()
			{
				YHPayParams params = new YHPayParams();

				// The game's order string travels as the extension, while a fresh order ID from
				// Utils.getOrderNo goes in OrderID.
				params.setExtension(order);
				// Product ID, name and price all come from payId; e.g. payId 104 gives product
				// "11004", the default name and price 29.
				params.setProductId(GetNewOrderid(payId));
				params.setProductName(GetOrderName(payId));
				params.setPrice(GetDollor(payId));
				params.setBuyNum(1);    // 购买个数
				params.setProductDesc(descT);
				params.setRoleId(roleId);
				params.setRoleName(account);
				// Throws NumberFormatException if lv is not decimal text, and then the payment is
				// never sent.
				params.setRoleLevel(Integer.parseInt(lv));
				params.setServerName(serverId);
				params.setServerId(serverId);
				params.setCoinNum(nums);// 购买总游戏币数目
				params.setVip("vip0");
				params.setOrderID(Utils.getOrderNo());

				EvvaVioPay.getInstance().pay(params);
				// Analytics records the table price and the coin count, not the order string.
				EvvaVioAnalytics.getInstance().pay(params.getPrice(), nums);
			}}
			);
	}

	/**
	 * Unlisted payIds, including 101, keep the default of 1.
	 */
	public int GetDollor(int payId)
	{
		int res = 1;
		switch(payId)
		{
			case 102:
				res = 5;
				break;
			case 103:
				res = 15;
				break;
			case 104:
				res = 29;
				break;
			case 105:
				res = 48;
				break;
			case 106:
				res = 95;
				break;
			case 501:
				res = 5;
				break;
			case 601:
				res = 9;
				break;
			case 602:
				res = 15;
				break;
			default:
				break;
		}
		return res;
	}

	/**
	 * Only 501, 601 and 602 have their own names; every other payId gets the default.
	 */
	public String GetOrderName(int payId)
	{
		String res = "钻石";
		switch(payId)
		{
			case 501:
				res = "月卡";
				break;
			case 601:
				res = "季卡";
				break;
			case 602:
				res = "至尊卡";
				break;
			default:
				break;
		}
		return res;
	}

	/**
	 * Maps 101 to 106 onto "11001" to "11006", and 501, 601 and 602 onto "11007" to "11009";
	 * unknown ids fall back to "11001", the same as 101.
	 */
	public String GetNewOrderid(int payId)
	{
		String res = "11001";
		switch(payId)
		{
			case 101:
				res = "11001";
				break;
			case 102:
				res = "11002";
				break;
			case 103:
				res = "11003";
				break;
			case 104:
				res = "11004";
				break;
			case 105:
				res = "11005";
				break;
			case 106:
				res = "11006";
				break;
			case 501:
				res = "11007";
				break;
			case 601:
				res = "11008";
				break;
			case 602:
				res = "11009";
				break;
			default:
				break;
		}
		return res;
	}

	/**
	 * Stores the new level and sends type 4 role data, so every level change is reported to the
	 * SDK.
	 */
	public void setLv(String lv) 
	{
		this.lv = lv;
		sendExtraData(4);//角色信息上报给SDK;
	}
	public void setRoleInfo(String roleId_, String account_, String server_, int serverid_, int Lv_)
	{
		super.setRoleInfo(roleId_, account_, server_, serverid_, Lv_);
	}
	public void createUser(String uid, String token)
	{
		// uid and token are not used; only type 2 role data is sent.
		sendExtraData(2);//角色信息上报给SDK;
	} 

	//extra data==========================
	protected void sendExtraData(int type){
		// Server ID, money, others and the game fields are fixed; only server name, role ID, role
		// name and level come from stored fields, and the server name is given serverId.
		UserExtraData data = new UserExtraData();
		data.setDataType(type);
		data.setServerID(35);
		data.setServerName(serverId);
		data.setRoleID(roleId);
		data.setRoleName(account);
		data.setRoleLevel(lv);
		data.setMoneyNum(10000);
		data.setRoleGameName("冰女");
		data.setOthers("VIP0");//固定的
		data.setGameName("幻鬥英雄");
		EvvaVioUser.getInstance().submitExtraData(data);
	}
}
