/*
 * Serves as the static bridge between the Cocos2d-x Lua game and the Android side. Calls from the
 * game are forwarded to the PlatformAndroid singleton, while login, logout, account-switch and
 * charge results flow back by queuing a Runnable on the GL surface view that calls a global Lua
 * function with a JSON string. Other helpers read device and package facts such as network state,
 * version code, the signing certificate digest and a persisted device id. Most statistics hooks
 * first resolve the channel through getPlatform and return early for "zhinei". A local order
 * ledger is kept as an AES-encrypted JSON file under the ROM root, which insertNewOrder reads and
 * rewrites whole.
 */
package com.td;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.td.utils.CustomAes;
import com.td.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import td.json.JsonMap;
import td.json.JsonUtils;

public class PlatformUtils{
	/**
	 * Written by gameStatisticsLogin with the account id; shared static state with no
	 * synchronization.
	 */
	protected static String userId = "";
	/**
	 * Written by serPlatformUserId and read back by getPlatformUserId; plain static with no
	 * synchronization.
	 */
	public static String platformUserId = "";
	/**
	 * SharedPreferences name under which getDeviceUUID keeps the generated id and its check token.
	 */
	protected static final String PREFS_FILE = "device_id.xml";  
    protected static final String PREFS_DEVICE_ID = "device_id";  
    /**
     * Holds the uppercase MD5 hex of the stored id plus the "_td_game" suffix, so an edited or
     * half-written id fails the comparison in getDeviceUUID and is regenerated.
     */
    protected static final String PREFS_TOKEN = "device_token";
    /**
     * Key bytes handed to CustomAes for both encrypting and decrypting the charge file; changing
     * it makes any existing charge file unreadable.
     */
    private static String aesKey = "paykeyforandroid";
    /**
     * Declared native, so the game's native library must be loaded before either method is called,
     * or the call fails with an UnsatisfiedLinkError.
     */
    public static native void 	  nativeSetPlatform(String szType);
    public static native void     nativeSaveScreen(String saveDir);
	
    /**
     * Only the method name is logged; the password itself goes straight to the platform object.
     */
    public static void setPassword(final String pwd) {
    	System.out.println("setPassword");
    	PlatformAndroid.sharePlatform().setPassword(pwd);
	}

	public static void setAccount(final String account) {
		System.out.println("account " + account);
		PlatformAndroid.sharePlatform().setAccount(account);
	}
	
	/**
	 * Returns false whatever ensureInit does, so callers cannot use the result to detect an
	 * initialisation failure.
	 */
	public static boolean init(final String appId, final String appKey,
			final String callbackUrl) {
		System.out.println("init id =  " + appId + " key =" + appKey
				+ "  extra = " + callbackUrl);
		PlatformAndroid.sharePlatform().ensureInit(appId, appKey, callbackUrl);
		return false;
	}
	
	/**
	 * Same path as init but with empty id, key and callback strings, leaving the platform object
	 * to supply its own configuration.
	 */
	public static boolean platformInit() {
		System.out.println("platform init id =  "  );
		PlatformAndroid.sharePlatform().ensureInit("", "","");
		return false;
	}

	public static boolean login(String account, String password, String sign) {
		System.out.println("login  name = " + account);
		PlatformAndroid.sharePlatform().accountLogin(account,password,sign);
		return false;
	}

	/**
	 * Returns true unconditionally; the actual outcome of a payment arrives later through
	 * notifyChargeResult or notifyChargeFailed.
	 */
	public static boolean pay(int money, String extra, String callbackUrl, int serverId) {
		System.out.println("pay "  + money + " Id " + money);
		PlatformAndroid.sharePlatform().pay(money,extra,callbackUrl,serverId);
		return true;
	}

	public static void setRoleInfo(String playerId, String playerLv,
			String servrId, int serverName, int playerVipLv) {
		System.out.println("setRoleInfo " + playerId + " " + playerLv + " " + playerVipLv
						+ " " + serverName + " " + servrId);
		
		// Arguments are passed through in the same order, with servrId as a string and serverName
		// as an int.
		PlatformAndroid.sharePlatform().setRoleInfo(playerId, playerLv, servrId, serverName, playerVipLv);
	}

	public static void setMultiTouch(boolean isUseMulti) {
        System.out.println("change_multi_touch = " + isUseMulti );
        Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
        // When the GL view has not been created yet, the setting is dropped rather than remembered
        // for later.
        if (glSurfaceView!= null)
            glSurfaceView.setMulitTouch(isUseMulti);
        
    }
	public static void setSession(String str) {
        System.out.println("setSession");
        PlatformAndroid.sharePlatform().setSession(str);
    }	
	
	public static void exitGameApplication(){
		Utils.exitApplication();
	}
	
	public static boolean IsExistLogout(){
		return PlatformAndroid.sharePlatform().IsExistLogout();
	}
	
	public static void userCenter(){
		PlatformAndroid.sharePlatform().userCenter();
	}
	
	/**
	 * Routes to the same userCenter call as userCenter above.
	 */
	public static void accountMgr(){
		PlatformAndroid.sharePlatform().userCenter();
	}
	
	/**
	 * An empty map serialises to "{}", so the Lua handler receives no fields. If the GL view is
	 * null, the event is dropped.
	 */
	public static void nativeLoginout() {
        HashMap map = new HashMap(); 
        final JSONObject jObject = new JSONObject(map);
        Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
    	if (glSurfaceView!= null)
    	{
    		// Queued so that the Lua callback runs on the GL thread, where the Lua state lives,
    		// rather than on the caller's thread.
    		glSurfaceView.queueEvent(new Runnable() {
	            @Override
	            public void run() {
	                System.out.println("nativeLoginout");
	                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("platform_logout", jObject.toString());
	            }
	        });
    	}
    	
	}
	
	 /**
	  * Builds a payload such as {"uid":..., "rid":..., "session":...} from the three arguments.
	  * The JSONObject is created before queuing, so the Runnable sends the values as they were at
	  * call time. Always returns 0.
	  */
	 public static int nativeLogin(final String userId, final String userName, final String token) {
	      Map map = new HashMap();  
	        map.put("uid", userId);  
	        map.put("rid", userName);  
	        map.put("session", token);  
	        final JSONObject jObject = new JSONObject(map);
	        Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
	    	if (glSurfaceView!= null)
	    	{
	    		glSurfaceView.queueEvent(new Runnable() {
		            @Override
		            public void run() {
		                System.out.println("nativeLogin");
		                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("platform_login_result", jObject.toString());
		            }
		        });
	    	}
	    	
	    	
	        return 0;
	    }
	 
	 /**
	  * Queues a task that itself calls nativeLogin, which queues a second task, so the Lua login
	  * callback runs two GL-thread turns after this call.
	  */
	 public static void loginInOpenGl(final String userId, final String userName, final String token){
		 
		 Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
	    	if (glSurfaceView!= null)
	    	{
	    		glSurfaceView.queueEvent(new Runnable() {
		            @Override
		            public void run() {
		            	nativeLogin( userId,  userName,  token);
		            }
		        });
	    	}
	    	
	 }
	 
     public static void loginOutInOpenGL(){
     }
     
     /**
      * Uses the same uid/rid/session payload as nativeLogin but calls platform_switch_account,
      * letting Lua tell a switch from a fresh login.
      */
     public static int nativeSwitchAccount(final String userId, final String userName, final String token) {
         Map map = new HashMap();  
           map.put("uid", userId);  
           map.put("rid", userName);  
           map.put("session", token);  
           final JSONObject jObject = new JSONObject(map);
         Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
       	if (glSurfaceView!= null)
       	{
       		glSurfaceView.queueEvent(new Runnable() {
   	            @Override
   	            public void run() {
   	                System.out.println("nativeSwitchAccount");
   	                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("platform_switch_account", jObject.toString());
   	            }
   	        });
       	}
       	
       	
           return 0;
       }

	
	/**
	 * Only the "yijie" channel is replaced by the manifest meta-data value. Because every
	 * statistics hook calls this, yijie builds re-read package meta-data on each hook call.
	 */
	public static String getPlatform(){
		String channel = PlatformAndroid.getCurrentPlatform();
		if (channel.equals("yijie")) {
			channel = getRealChannel();
			System.out.println("platform: yijie:" + channel);
		} 
		
		return channel;
		
	}
	
	 /**
	  * Falls back to "yijie" when the package lookup fails.
	  */
	 public static String getRealChannel() {
        	 
        	 String channel = "yijie";
        	 
        	 ApplicationInfo appInfo = null;
        	try {
        		appInfo = Utils.getActivity()
					.getPackageManager()
					.getApplicationInfo(
							Utils.getActivity().getPackageName(),
							PackageManager.GET_META_DATA);
			} catch (PackageManager.NameNotFoundException e1) {
				System.out.println(" yijie activity.getPackageManager() error ..");
				e1.printStackTrace();
			}
        	 
            if (appInfo != null) {
                 // The value is concatenated with "", so a missing TD_CHANNEL_ID key yields the
                 // string "null" rather than null.
                 channel = appInfo.metaData.get("TD_CHANNEL_ID") + "";
            }
             
             System.out.println("platform: yijie: getRealChannel=" + channel);
             
             return channel;
         }
	
	public static void setPlatform(String platform){
		System.out.println("setPlatform " + platform);
		PlatformAndroid.setPlatform(platform);
	}
	
	public static void copyGameStr(final String value){
		// Posted to the UI thread so the clipboard service is used from the activity's main
		// thread. Leading and trailing whitespace is trimmed before copying.
		Utils.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ClipboardManager cmb = (ClipboardManager) Utils.getActivity()
						.getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(value.trim());
			}
		});
	}
	
	public static void openUrl(final String value) {
		Utils.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PackageManager packageManager = Utils.getActivity()
						.getPackageManager();
				// 网络
				Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse("http://"));

				// 取得所有可打开 http: 的Activity
				List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
						PackageManager.GET_INTENT_FILTERS);
				// When no handler exists, nothing happens and no error reaches the caller.
				// Otherwise value is parsed as given, so it must carry its own scheme.
				if ((list == null ? 0 : list.size()) > 0) {
					Uri uri = Uri.parse(value);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					Utils.getActivity().startActivity(it);
				}
			}
		});
	}
	
	public static void exitGameByReason(final int exitType,final String place) {
		Utils.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog dialog  = new AlertDialog.Builder(Utils.getActivity()).create();  
				dialog.setTitle("警告提示");
				String message = place;
				// exitType 1 replaces the caller's text with a fixed message; any other value
				// shows place as the dialog message.
				if(exitType == 1){
					 message = "没有被修改的游戏，才是真的游戏";
				}
				dialog.setMessage(message);
				 // Both the button and a cancel, such as the back key, call restartPackage, so
				 // dismissing the dialog never returns the player to the game.
				 dialog.setButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Utils.restartPackage();
						
					}});
				 dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                     public void onCancel(DialogInterface dialog) {
                    	 Utils.restartPackage();
                     }
                 });
				dialog.show();
			}
		});
	}
	
	public static void gameStatisticsRegister(String accid,String accname){
		// For the "zhinei" channel, every statistics hook in this class returns here before
		// touching the platform object.
		if(getPlatform().equals("zhinei"))
			return ;
		
		PlatformAndroid.sharePlatform().createUser(accid, accname);
	}
	
	/**
	 * 传递当前用户等级信息
	 * @param lv 当前用户等级
	 */
	public static void gameStatisticsUpdateLv(int lv){
		if(getPlatform().equals("zhinei"))
			return ;
		
		System.out.println("yjw gameStatisticsUpdateLv lv=  " + String.valueOf(lv));
		// The level is passed to the platform as a decimal string, for example 12 becomes "12".
		PlatformAndroid.sharePlatform().setLv(String.valueOf(lv));
	}
	
	public static void gameStatisticsLogin(String accid,String accName,String servername,int lv){
		
		if(getPlatform().equals("zhinei"))
			return ;
		
		System.out.println("yjw gameStatisticsLogin serverName=  " + servername + "---ID=" + accid + "---userName=" + accName +"---lv=" + String.valueOf(lv));
		// The account id is stored before the channel check, so it is recorded even for channels
		// that skip the platform call below.
		userId = accid;
		if (getPlatform().equals("yybao") || getPlatform().equals("yyb")) {
			System.out.println("yybao page login user set");
			PlatformAndroid.sharePlatform().statGameUserInfo(accName, servername, lv);
		}

	}
	
	public static void gameStatisticsCopyMap(String title,int status,String emptyString){
		if(getPlatform().equals("zhinei"))
			return ;
		 System.out.println("yjw gameStatisticsCopyMap sceneId=  " + title + "---status=" + String.valueOf(status));
	}
	
	
	
	public static void gameStatisticsCharge(String orderId,String goodId,float money,String payMethod,int lv,int flag){
		
		if(getPlatform().equals("zhinei"))
			return ;
		
		if(flag == 0){
			return;
		}else if (flag == 1) {
			
			
		}else{
			return;
		}
		
		
	}
	
	public static void gameStatisticsReward(int money,String reason){
		
		if(getPlatform().equals("zhinei"))
			return ;
		
		
	}

	
	public static void gameStatisticsPurchase(String goodsName,int number ,int price){
		
		if(getPlatform().equals("zhinei"))
			return ;
		
		if(price == 0){
			return;
		}
		
        String volNum = "数量:" +String.valueOf(number);
        String volPrice = "价格:" +String.valueOf(price);
		
		
	}
	
	public static void appStatisticsEvent(String EVENT_ID,String setLabel,HashMap<String, Object> map){
		if(getPlatform().equals("zhinei"))
			return ;
	}
	
	public static void appStatisticsUIName(int status,String pageName){
		if(getPlatform().equals("zhinei"))
			return ;
		// Status 0 marks a page start and 1 a page end; any other status is ignored. Only the
		// "yybao" and "yyb" channels forward these page events.
		if(status == 0){
			if (getPlatform().equals("yybao") || getPlatform().equals("yyb")) {
				System.out.println("yybao page start pageName=" + pageName);
				PlatformAndroid.sharePlatform().startPageUI(pageName);
			}
		}else if (status == 1) {
			if (getPlatform().equals("yybao") || getPlatform().equals("yyb")) {
				System.out.println("yybao page end pageName=" + pageName);
				PlatformAndroid.sharePlatform().endPageUI(pageName);
			}
		}
	}
	
	public static void customEvent(String EVENT_ID,String map){
		System.out.println("yjw customEvent1 EVENT_ID= " + EVENT_ID + "----map=" + map);
		if(getPlatform().equals("zhinei"))
			return ;
		try {
			Map<String, Object> mapResult = new HashMap<String, Object>();
			ArrayList parames = new ArrayList();
			// Utils.JsonObject2HashMap fills parames, and the converted map is taken from its
			// first element. Malformed JSON in map is caught here and only printed.
			Utils.JsonObject2HashMap(new JSONObject(map), parames);
			mapResult = (Map) parames.get(0);
			
			System.out.println("yjw customEvent EVENT_ID= " + EVENT_ID + "----map=" + mapResult.toString());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void sendEvent(String evId){
		System.out.println("sendEvent " + evId);
		if(getPlatform().equals("zhinei"))
			return ;
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("sendEvent",evId);
		
	}
	
	public static void startEvent(String evId){
		if(getPlatform().equals("zhinei"))
			return ;
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("startEvent",evId);
	}
	
	public static void endEvent(String evId){
		if(getPlatform().equals("zhinei"))
			return ;
		Map<String, Object> map = new HashMap<String, Object>();
        map.put("endEvent",evId);
	}
	
	
	public static void adTrackingEvent(int option) {
		if (getPlatform().equals("zhinei"))
			return;
	}

	/**
	 * Returns a per-device id. For the "mi" channel it comes from the platform object; otherwise
	 * it is read from preferences or generated and stored with a check token. The synchronized
	 * block keeps two concurrent callers from both regenerating and overwriting the stored id.
	 */
	public static String getDeviceUUID() {
		Activity ctx = Utils.getActivity();
		synchronized (PlatformUtils.class) {
			String uuid = null;
			if (uuid == null) {
				// The "mi" channel returns the platform's uid directly and never reads or writes
				// the preference file.
				if (getPlatform().equals("mi")) {
					uuid = PlatformAndroid.sharePlatform().getUid();
					System.out.println("小米 platformMI getDeviceUUID = " + uuid);
					return uuid;
				} else {
					final SharedPreferences prefs = ctx.getSharedPreferences(
							PREFS_FILE, 0);
					uuid = prefs.getString(PREFS_DEVICE_ID, null);
					String prefToken = prefs.getString(PREFS_TOKEN, null);
					// regenerate when the stored id is missing or its token does not match
					if (uuid == null || prefToken == null
							|| !prefToken.equals(getMD5(uuid + "_td_game"))) {

						final TelephonyManager tm = (TelephonyManager) ctx
								.getSystemService(Context.TELEPHONY_SERVICE);
						final String tmDevice = tm.getDeviceId();
						WifiManager mng = (WifiManager) ctx
								.getSystemService(Context.WIFI_SERVICE);
						final WifiInfo wifiInfo = mng.getConnectionInfo();
						String wifiMAC = null;
						if (wifiInfo != null) {
							wifiMAC = wifiInfo.getMacAddress();
						}
						// briefly switch wifi on to read the MAC address
						if ((wifiMAC == null || wifiMAC.isEmpty()) && !mng.isWifiEnabled()) {
							mng.setWifiEnabled(true);
							for (int i = 0; i < 10 && !mng.isWifiEnabled(); i++) {
								try {
									Thread.sleep(1);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								mng = (WifiManager) ctx
										.getSystemService(Context.WIFI_SERVICE);
							}
							mng.setWifiEnabled(false);
							final WifiInfo wifiInfo2 = mng.getConnectionInfo();
							if (wifiInfo2 != null) {
								wifiMAC = wifiInfo2.getMacAddress();
							}
						}

						// A null MAC becomes the text "null" through concatenation. For example, a
						// 17-character MAC, "-" and a 15-digit device id give 33 characters, so
						// the 64-character cut leaves it unchanged.
						String key = wifiMAC + "-" + tmDevice;
						if (key.length() > 64)
							key = key.substring(0, 64);

						// Appends the raw current platform from PlatformAndroid, not the resolved
						// getPlatform value, so yijie builds always end in "yijie".
						uuid = key + PlatformAndroid.getCurrentPlatform();
						// The id and token are committed separately. If the process dies between
						// the two commits, the token check fails on the next call and a new id is
						// generated.
						prefs.edit().putString(PREFS_DEVICE_ID, uuid)
								.commit();
						String encryptUUID = getMD5(uuid + "_td_game");
						prefs.edit().putString(PREFS_TOKEN, encryptUUID)
								.commit();
					}
				}
			}
			return uuid;
		}
		
	}
	
	public static String getMD5(String val) {
	    // Encodes with the platform default charset before hashing.
	    return getMD5(val.getBytes());
	  }
	  
	  
	  
	  public static String getMD5(byte[] source)
	  {
	    MessageDigest md5 = null;
	    
	    try {
			// Returns null when MD5 is unavailable; otherwise the result is 32 uppercase hex
			// characters.
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}

	    md5.update(source);

	    byte tmp[] = md5.digest();

	    return PlatformUtils.convertToHexString(tmp);
	  }
	  
	  public static String convertToHexString(byte[] sArray) {
	    StringBuffer result = new StringBuffer(); 
	    for (int i = 0; i < sArray.length; ++i) { 
	      // For a Byte argument, %02X formats negative values as unsigned, so byte -85 becomes
	      // "AB" and 5 becomes "05".
	      result.append(String.format("%02X", sArray[i])); 
	    }

	    return result.toString();
	  }
	

	
	public static String getDeviceInfo() {
		Activity act = Utils.getActivity();
		TelephonyManager telephonyManager = ((TelephonyManager) act
				.getSystemService(Context.TELEPHONY_SERVICE));
		// Builds a query-style string such as "devices=...&sdk=...&model=...&release=..." with no
		// URL encoding of the values.
		String device = "devices="+telephonyManager.getDeviceId();

		String sdk = "&sdk=" + Build.VERSION.SDK ;
		String model = "&model=" + Build.MODEL ;
		String release = "&release=" + Build.VERSION.RELEASE ;
		return device+sdk+model+release ;

	}
	
	public static boolean isAppOnForeground() {
		ActivityManager activityManager = (ActivityManager) Utils.getActivity().getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = Utils.getActivity().getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// A null process list is treated as being in the background.
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// Only the process whose name equals the package name counts, and only at
			// IMPORTANCE_FOREGROUND; visible or service importance returns false.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
	
	public static void enterGame(){
		PlatformAndroid.sharePlatform().enterGame();
	}
	
	public static String getDeviceOsVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public static String getNetCarrier() {
		
		return "";
	}
	
	public static int getNetStatus() {
		ConnectivityManager connectivityManager = (ConnectivityManager) Utils.getActivity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo wifiInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		final NetworkInfo mobileInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// Wifi is checked first, so when wifi and mobile are both connected the result is 1; 2
		// means mobile only and -1 means neither.
		if (wifiInfo != null
				&& wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
			return 1;
		} else if (mobileInfo != null
				&& mobileInfo.getState() == NetworkInfo.State.CONNECTED) {
			return 2;
		} else
			return -1;
	}
	
	public static String getRomRoot() {
		return FileUtils.getRomRoot();
	}
	
	
	public static String getSingInfo() {
		String md5 = "";
		try {
			String PackageName = PlatformUtils.getPackageName();
			PackageInfo packageInfo = Utils.getActivity().getPackageManager()
					.getPackageInfo(PackageName,
							PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			// Hashes only the first signing certificate into uppercase MD5 hex. Any failure,
			// including a package with no signatures, leaves the result as "".
			md5 = PlatformUtils.getMD5(signatures[0].toByteArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5;
	}
	
	public static int getVersionCode() {
		int versionCode = 0;
		try {
			
			versionCode = Utils
					.getActivity()
					.getPackageManager()
					.getPackageInfo(Utils.getActivity().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			// Any error other than NameNotFoundException also resolves to 0, so callers cannot
			// tell a failure from a real version code of 0.
			versionCode = 0;
		}

		return versionCode;
	}
	
	public static String getPackageName() {
		
		 PackageManager  packageManager = null;
		 PackageInfo packageInfo = null;
		 String pcName = "";
		  try{
		   packageManager = Utils.getActivity().getPackageManager();
		   // Looks up the app's own package by its own name, so on success the result equals
		   // getPackageName() of the activity; on NameNotFoundException it is "".
		   packageInfo = packageManager.getPackageInfo(Utils.getActivity().getPackageName(),0);
		    pcName = packageInfo.packageName;
		  }catch(PackageManager.NameNotFoundException e) {
		  e.printStackTrace();
		  }
		  
		return pcName;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}
	
	
	/**
	 * Parses the bytes as an X.509 certificate and prints its fields to standard output; the
	 * return value is "" in every case.
	 */
	public static String parseSignature(byte[] signature) {

		try {

			CertificateFactory certFactory = CertificateFactory
					.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory
					.generateCertificate(new ByteArrayInputStream(signature));
			String pubKey = cert.getPublicKey().toString();
			String signNumber = cert.getSerialNumber().toString();
			System.out.println("md5:" + new String(cert.getSignature(), "UTF-8"));

			System.out.println("md5:" + new String(cert.getEncoded(), "UTF-8"));

			System.out.println("signName:" + cert.getSigAlgName());

			System.out.println("pubKey:" + pubKey);

			System.out.println("signNumber:" + signNumber);

			System.out.println("subjectDN:" + cert.getSubjectDN().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";

	}
	
	/**
	 * Appends each byte's signed decimal value with no separator, for example {1, -2, 30} gives
	 * "1-230".
	 */
	private static String getString(byte[] bt) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bt.length; i++) {
			sb.append(bt[i]);
		}
		return sb.toString();
	}
	
	public static String getChargeFile()
    {
        // The ledger file lives directly under the directory from FileUtils.getRomRoot.
        return getRomRoot() + "/charge.txt";
    }
	
	public static String getChargeString()
    {
        
    	CustomAes key = new CustomAes(aesKey.getBytes());
    	String file = getChargeFile();
    	byte buff[] = FileUtils.getBytes(new File(file));
    	String json = "";
    	if(buff != null){
    		// The whole file is decrypted at once and scanned up to the first zero byte, which
    		// strips the trailing padding. For example, decrypted bytes "{...}\0\0\0" yield
    		// "{...}".
    		byte ret[] = key.InvCipher(buff, buff.length);
    		int i = 0;
    		while (i < ret.length)
    		{
    			if (ret[i] == 0) break;
    			i++;
    		}
    		// Decoded with the platform default charset, matching the encoding used in
    		// setChargeString.
    		json = new String(ret,0,i);
    		System.out.println("解密后:" + json);
    	}
    	else
    	{
    		// With no file bytes, the ledger reads as an empty string, which insertNewOrder then
    		// treats as an empty map.
    		json = "";
    	}
    	
        
        return json;
    }
	
	public static void setChargeString(String json)
    {
        
    	// Null is written as an empty ledger instead of failing.
    	if(json == null)
    	{
    		json = "";
    	}
    	System.out.println("加密前:" + json);
    	CustomAes key = new CustomAes(aesKey.getBytes());
    	byte ret[] = key.Cipher(json.getBytes(), json.getBytes().length);
    	
        // Opens without append, so each call replaces the whole file. Write failures are printed
        // and swallowed, and the caller gets no signal.
        try (DataOutputStream writer = new DataOutputStream(new FileOutputStream(new File(getChargeFile())))) {
			writer.write(ret);			
			
		} catch (Exception e) {
			e.printStackTrace();
		}      
    }
	
	/**
	 * Works as a read-modify-write of the whole ledger and always returns true.
	 */
	public static boolean insertNewOrder(String orderId,float money,String goodId,String payMethod)
    {
        String json = PlatformUtils.getChargeString();
        JsonMap map = null;
        Object obj = JsonUtils.parse(json);
        // Content that does not parse to a JsonMap, such as an empty string or a JSON array, is
        // replaced by a fresh map, discarding what was there.
        if(obj != null && obj instanceof JsonMap )
        {
            map = (JsonMap)obj;
        }
        else
        {
            map = new JsonMap();
        }
        JsonMap newOrder = new JsonMap();
        newOrder.setValue("orderId", orderId);
        newOrder.setValue("chargeNum", money);
        newOrder.setValue("goods", goodId);
        newOrder.setValue("payChannel", payMethod);
        // Orders are keyed by orderId, so inserting an existing id overwrites it. For example, a
        // ledger {"A1":{...}} plus order "B2" holds two entries, while adding "A1" again keeps
        // one.
        map.setValue(orderId, newOrder);
        
        String setJson = JsonUtils.generateString(map);
        
        PlatformUtils.setChargeString(setJson);
        
        return true;
    }
	
	public static void serPlatformUserId(String userId ){
		System.out.println("serPlatformUserId = " + userId);
		PlatformUtils.platformUserId = userId;
	}

	public static String getPlatformUserId(){
		System.out.println("getPlatformUserId = " + "!!!!!!!!!!!!!!!!!!!!!");
		return PlatformUtils.platformUserId;
	}
	
    public static void sendComplexEvent(String evId,String param){
		if(param != null ){
			// Splits on '#' into alternating keys and values. For example, "a#1#b#2#c" pairs a=1
			// and b=2, and the trailing unpaired "c" is dropped.
			String[] arr = param.split("#");
			if(arr != null && arr.length >= 2)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				for(int i = 0; i <= arr.length - 2 ; i +=2)
				{
					map.put(arr[i], arr[i+1]);
				}
			}
		}
	}
    
    public static void nativeShowCharge(String a) {
    	
    }

    /**
     * Sends "{}" to Lua, so the handler only learns that a new charge arrived, not its details.
     */
    public static int notifyNewChargeIncoming() {
        HashMap map = new HashMap();
        final JSONObject jObject = new JSONObject(map);
        Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
        if (glSurfaceView!= null)
        {
            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("notify_newcharge_incoming", jObject.toString());
                }
            });
        }
        return 0;
    }

    /**
     * The goods argument is sent under the "chargeId" key, matching notifyChargeFailed, and not
     * under "goods" as the stored ledger uses.
     */
    public static int notifyChargeResult(String cpOrderId, float money, String goods, String payMethod) {
        Map map = new HashMap();
        map.put("orderId", cpOrderId);
        map.put("chargeNum", money);
        map.put("chargeId", goods);
        map.put("payChannel", payMethod);
        final JSONObject jObject = new JSONObject(map);
        Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
        if (glSurfaceView!= null)
        {
            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("charge_notify_by_pay", jObject.toString());
                }
            });
        }
        return 0;
    }

    public static int notifyChargeFailed(String failedMsg, float money, String goods) {
        Map map = new HashMap();
        map.put("failedMsg", failedMsg);
        map.put("chargeNum", money);
        map.put("chargeId", goods);
        final JSONObject jObject = new JSONObject(map);
        Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
        if (glSurfaceView!= null)
        {
            glSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("charge_notify_failed", jObject.toString());
                }
            });
        }
        return 0;
    }

    public static void setRoleInfoExt(String ext) {
		if(getPlatform().equals("zhinei"))	
			return ;
			
		try {
			long timeNum = 0;
			// Expects JSON carrying a numeric "roleCreate". Invalid JSON or a missing or
			// non-numeric field throws JSONException, which is printed, and nothing is forwarded.
			JSONObject json = new JSONObject(ext);
			timeNum = json.getLong("roleCreate");
			
			System.out.println("yjw setRoleInfoExt createTime= " + String.valueOf(timeNum) );
			PlatformAndroid.sharePlatform().setRoleInfoExt(timeNum);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
