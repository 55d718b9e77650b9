/*
 * Static helpers around one Activity reference, which the rest of the program reads through
 * getActivity. They handle process exit and app restart, network type and label lookup, order
 * number creation, and flattening JSON into a list of one-entry maps. Every helper that touches
 * the activity needs actionActivity set first, and both exit and restart call the platform's
 * platformExit before ending the process.
 */
package com.td;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils
{
	/**
	 * Set outside this class; getActivity returns null until then.
	 */
	public static Activity actionActivity = null;
	public static Activity getActivity()
	{
		return actionActivity;
	}

	public static void exitApplication()
	{
		// Lets the platform clean up first; killProcess then ends this process.
		PlatformAndroid.sharePlatform().platformExit();
		android.os.Process.killProcess(android.os.Process.myPid());		
		System.exit(0);
	}
	
	/**
	 * Returns a fixed label for no network, for Wi-Fi and for three mobile subtypes, the system's
	 * subtype name for other mobile networks, and an empty string for connected networks that are
	 * neither Wi-Fi nor mobile.
	 */
	public static String getNetCarrier()
	{
		String carrier = "";
		
		ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
		{
			carrier = "无网络";
		}
		else
		{
			if (info.getType() == ConnectivityManager.TYPE_WIFI)
			{
				carrier = "WIFI";
			}
			else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A
            			|| info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA)
            	{
            		carrier = "中国电信";
            	}
            	else if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE)
            	{
            		carrier = "中国移动";
            	}
            	else if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS)
            	{
            		carrier = "中国联通";
            	}
            	else
            	{
            		carrier = info.getSubtypeName();//保留原信息
                }
            }
        }
        return carrier;
    }
   
	/**
	 * Codes: 1 Wi-Fi, 2 CDMA, EDGE or GPRS, 3 EVDO_A, 4 other mobile, 5 no connection, and 0 for a
	 * connected network of another type.
	 */
	public static int getNetStatus()
	{
        int status = 0;
        ConnectivityManager manager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected())
        {
            status = 5;//无网络
        }
        else
        {
            if (info.getType() == ConnectivityManager.TYPE_WIFI)
            {
            	status = 1;
            }
            else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_EVDO_A)
            	{
            		status = 3;
            	}
            	else if (info.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
                		|| info.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
            			|| info.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS)
            	{
            		status = 2;
            	}
            	else
            	{
            		status = 4;//其它
                }
            }
        }
        return status;
    }
	
	
	/**
	 * platformExit runs first; then this package's launcher intent is started, the current
	 * activity is finished and the process ends.
	 */
	public static void restartPackage()
    {
    	PlatformAndroid.sharePlatform().platformExit();
		Context activityContext = getActivity().getBaseContext();
		Intent intent = activityContext.getPackageManager().getLaunchIntentForPackage(activityContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getActivity().startActivity(intent);
		getActivity().finish();
		System.exit(0);
    }

    /**
     * Result is "68", then the first 10 hex characters of a random UUID with its dashes removed,
     * then a yyMMddHHmm timestamp: 22 characters in all. Two calls in the same minute differ only
     * in the UUID part.
     */
    public static String getOrderNo() 
    {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm");
        Date date = new Date();
        String datastring = format.format(date);
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "").substring(0, 10);
        String mdkey = "68";
        return mdkey + uuid + datastring;
    }

    /**
     * Walks the object depth first: nested objects and arrays recurse, and each other value is
     * appended to hmList as a one-entry map under its own key. Parent keys are dropped, so the
     * same key at two depths gives two entries. A JSONException on one key is printed and the loop
     * goes on.
     */
    public static void JsonObject2HashMap(JSONObject jo,List<Map<?,?>> hmList){
		Iterator<String> key = jo.keys();
		while(key.hasNext()){
			try{
			String key1=key.next();
			System.out.println("key1---"+key1+"------"+jo.get(key1)+(jo.get(key1) instanceof JSONObject)+jo.get(key1)+(jo.get(key1) instanceof JSONArray));
			if(jo.get(key1) instanceof JSONObject){
				JsonObject2HashMap((JSONObject)jo.get(key1),hmList);
			}else if(jo.get(key1) instanceof JSONArray){
				JsonArray2HashMap((JSONArray)jo.get(key1),hmList);
			}else{
				System.out.println("key1:"+key1+"----------"+"jo.get(key1):"+jo.get(key1));
				json2HashMap(key1,jo.get(key1),hmList);
			}
				
		}catch(JSONException e){
			e.printStackTrace();
	}
			
	}
}
    /**
     * Only objects and arrays inside an array are collected; other elements just print a line and
     * add nothing.
     */
    public static void JsonArray2HashMap(JSONArray ja,List<Map<?,?>> hmList){
		for(int i=0;i<ja.length();i++){
			try {
				if(ja.get(i) instanceof JSONObject){
					JsonObject2HashMap((JSONObject)ja.get(i),hmList);
				}else if(ja.get(i) instanceof JSONArray){
					JsonArray2HashMap((JSONArray)ja.get(i),hmList);
				}else{
					System.out.println("Excepton~~~~~");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
    /**
     * Each call adds a new single-entry map, so hmList keeps both order and duplicates.
     */
    public static void json2HashMap(String k,Object v ,List<Map<?,?>> hmList){
		HashMap hm=new HashMap<String, String>();
		hm.put(k, v);
		hmList.add(hm);
	}
}
