/*
 * Shows a fixed two-button alert and leaves what each button does to the caller's listeners.
 */
package com.evvavio.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class BaseFunction {
	/**
	 * The exit confirmation: the first listener is on the cancel button, the second on the confirm
	 * button.
	 */
	public void showAlertDialog(Context context, DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener confirmListener) {
		// setCancelable(false) stops back or an outside tap from dismissing it, so one of the two
		// buttons always decides; either button also closes the dialog, even with a null listener.
		new AlertDialog.Builder(context).setTitle("退出游戏").setMessage("确定要退出游戏吗？").setCancelable(false)
				.setNegativeButton("取消", cancelListener).setPositiveButton("确定", confirmListener).show();
	}
}
