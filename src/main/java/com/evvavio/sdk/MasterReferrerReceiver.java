/*
 * Receives broadcasts, logs each intent's action and passes the same context and intent to a new
 * Kochava ReferralCapture.
 */
package com.evvavio.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kochava.android.tracker.ReferralCapture;

public class MasterReferrerReceiver extends BroadcastReceiver{
	   @Override
	   public void onReceive(Context context, Intent intent) {
	      YHLogger.getInstance().setTesting(4086, 1, "BroadcastReceiver: " + intent.getAction() + "--");
	      
	      // A new ReferralCapture is made for every broadcast.
	      new ReferralCapture().onReceive(context, intent);
	      
	   }
}
