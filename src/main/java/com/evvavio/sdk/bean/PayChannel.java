package com.evvavio.sdk.bean;

import android.util.Log;

public class PayChannel {
	
	private String TAG = "test";
	private static PayChannel instance;
		
	/**
	 * Only logs when the value is below 1024; nothing is stored.
	 */
	private PayChannel(int value)
	{
		if(value<1024)
			Log.i(TAG,"show info permission not allow");
			
	}
	/**
	 * The argument counts only on first creation. A value whose text is not an integer throws
	 * NumberFormatException.
	 */
	public static PayChannel getInstance(Object value)
	{
		if(instance==null)
		{
			instance = new PayChannel(Integer.parseInt(String.valueOf(value)));
		}
		return instance; 
   
	}
	
	public String paySuc(){
		return "";
	}

	public String payCancel(){
		return "";
	}

	public String payError(){
		return "";
	}
}
