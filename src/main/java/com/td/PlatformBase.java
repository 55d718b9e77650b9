/*
 * Holds the player's role and session data and the hooks an Android activity forwards to a login
 * and payment platform, with no-op or fixed-result defaults that subclasses replace. Lifecycle
 * callbacks flip isRunCurActivity. setCurStatus queues one pending action (login, logout or
 * restart), and resumeAction performs it only while that flag is true. A request made while the
 * activity is paused or stopped therefore waits until the next create, restart or resume, each of
 * which calls resumeAction again. Subclasses must supply accountLogin, pay and ensureInit.
 */
package com.td;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.td.utils.APNUtil;

public abstract class PlatformBase
{
	/**
	 * Codes for the pending action held in curDoStatus; resumeAction acts on 1 to 3 and treats any
	 * other value as nothing to do.
	 */
	public static int STATUS_NONE   = 0;
	public static int STATUS_LOGIN  = 1;
	public static int STATUS_LOGOUT = 2;
	public static int STATUS_SWITCH = 3;
		
	/**
	 * Role fields start as "0". setRoleInfo stores level and server id as decimal strings, and a
	 * subclass that parses lv as an int relies on it staying numeric.
	 */
	public String roleId = "0"; //角色ID
	public String serverId = "0";
	public String account = "0"; //游戏内账号
	public String lv = "0";//等级
	public String server = "0";
	public String password = "0";
	public String session = "0";
	
	public long roleCreateTime = 0;
	/**
	 * Pending action and its three arguments, filled by setCurStatus and consumed by resumeAction,
	 * which resets curDoStatus to STATUS_NONE after acting.
	 */
	public int curDoStatus = STATUS_NONE;		
	public String statusAccount = "";		
	public String statusPassword = "";
	public String statusToken = "";		
	/**
	 * True from create, restart or resume until the next pause, stop or destroy; gates
	 * resumeAction.
	 */
	public boolean isRunCurActivity = false;
			
	public abstract boolean accountLogin(final String uid, final String token, final String color);
	
	/**
	 * Returns at once without waiting for the dialog: false when no network is found, after
	 * showing the prompt, and true otherwise.
	 */
	public boolean checkNetwork()
	{
		boolean isNetWorkOk = false;
		if(APNUtil.isNetworkAvailable(Utils.getActivity()) == false)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(Utils.getActivity());
			builder.setMessage("网络未连接,请设置网络");
			builder.setPositiveButton("设置", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// Opens the system settings screen with request code 0; its result comes back
					// through activityResult.
					Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
					Utils.getActivity().startActivityForResult(intent,0);						
				}
			});
			builder.setNegativeButton("退出", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// Choosing to leave without a network ends the whole process.
					System.exit(0);
				}
			});
			builder.show();
			isNetWorkOk = false;
		}else{
			isNetWorkOk = true;
		}
		return isNetWorkOk;
	}
	/**
	 * Defaults for platforms without these features: no exit dialog and no page or user
	 * statistics.
	 */
	public boolean activityExist(){return false;}
	public void endPageUI(String pageId){}
	public void startPageUI(String pageId){}
	public void statGameUserInfo(String userId, String username, int loginTime){}
		
	public boolean accountLogout(){
		return false;
		
	};
	
	public abstract void pay(int nums, String order, String desc, int payId);

	/**
	 * Create, restart and resume each mark the activity as running and then replay any action
	 * queued while it was not.
	 */
	public void activityCreate(Activity activity)
	{
		isRunCurActivity = true;
		System.out.println("activityCreate!!!!!!!!!!");
		resumeAction();
	}
	/**
	 * Pause, stop and destroy clear the flag, so resumeAction holds queued actions until the
	 * activity comes back.
	 */
	public void activityDestory(Activity activity)
	{
		isRunCurActivity = false;
		System.out.println("activityDestory!!!!!!!!!!");
	}
	public void activityPause(Activity activity)
	{
		isRunCurActivity = false;
		System.out.println("activityPause!!!!!!!!!!");
	}
	public void activityRestart(Activity activity)
	{
		isRunCurActivity = true;
		System.out.println("activityRestart!!!!!!!!!!");
		resumeAction();
	}
	public void activityOnNewIntent(Intent param){}
	public void activityResult(int requestCode, int resultCode, Intent data){}
	public void activityResume(Activity activity)
	{
		isRunCurActivity = true;
		System.out.println("activityResume!!!!!!!!!!");
		resumeAction();
	}
	public void activityStart(Activity activity){}
	public void activityStop(Activity activity)
	{
		isRunCurActivity = false;
		System.out.println("activityStop!!!!!!!!!!");
	}
	public void onSaveInstanceState(Bundle outState){}
	public void onConfigurationChanged(Configuration newConfig){}
	/**
	 * Default reports that the platform has a logout entry.
	 */
	public boolean IsExistLogout()
	{
		return true;
	}
	public void enterGame()
	{
	}
	public String getUid()
	{
		return "";
	}
		
	public void platformExit(){}
		
	public void setSession(String session_)
	{
		session = session_;
	}
	
	public void setServer(String server_)
	{
		System.out.println("setServe ,sever = " + server_);
		server = server_;
	}
	
	public void setPassword(String password_)
	{
		password = password_;
	}
	
	public void setAccount(String account_)
	{
		System.out.println("-------PlatformBase::setAccount account0=" + account + "account1=" + account_);
		account = account_;
	}
	
	public void setLv(String lv_)
	{
		lv = lv_;
	}
	/**
	 * Integer level and server id are stored as decimal text; e.g. serverid_ 7 and Lv_ 12 become
	 * serverId "7" and lv "12".
	 */
	public void setRoleInfo(String roleId_, String account_, String server_, int serverid_, int Lv_)
	{
		roleId = roleId_;
		account = account_;
		lv = String.valueOf(Lv_);
		serverId = String.valueOf(serverid_);
		server = server_;
	}
	
	public void setRoleInfoExt(long roleCreateTime_)
	{
		roleCreateTime = roleCreateTime_;
	}

	public void createUser(String uid, String token)
	{
	}
	
	/**
	 * Stores the action and its arguments first, then tries to run it at once; if the activity is
	 * not running, the action stays queued, and a second call before then overwrites the first.
	 */
	public void setCurStatus(int curDoStatus_, String status1, String status2, String status3)
	{
		//设置执行的行为
		curDoStatus = curDoStatus_;		
		statusAccount = status1;
		statusPassword = status2;
		statusToken = status3;		
		resumeAction();
	}
	
	public void accountMgr()
	{
		
	}
	
	public void userCenter()
	{
		// Restart is posted to the UI thread because it starts and finishes activities.
		Utils.getActivity().runOnUiThread(new Runnable(){
            public void run(){						
            	Utils.restartPackage();    		                   			 
            }});	
	}
	
	// 仅在当前Activity运行时执行挂起的状态行为
	public void resumeAction()
	{
		// Example: setCurStatus(STATUS_LOGIN, "a", "p", "t") while paused leaves the login queued;
		// the next activityResume calls nativeLogin("a", "p", "t") once and clears the status.
		if(isRunCurActivity == true)
		{
			if (curDoStatus == STATUS_LOGIN)
			{					
				PlatformUtils.nativeLogin(statusAccount, statusPassword, statusToken);
			}
			else if (curDoStatus == STATUS_LOGOUT)
			{
				PlatformUtils.nativeLoginout();
			}
			else if (curDoStatus == STATUS_SWITCH)
			{
				Utils.restartPackage();
			}
			// Reset after every branch, including an unknown code, so each queued action runs at
			// most once.
			curDoStatus = STATUS_NONE;
		}
		
	}
	
	public abstract void ensureInit(final String appId_, final String appKey_, final String pubKey_);
	


}
