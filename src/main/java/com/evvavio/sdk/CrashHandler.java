/*
 * Serves as the default uncaught-exception handler. On a crash it has the application write the
 * error log, then finds the package of the top running task and relaunches that package's launcher
 * activity in a new task. It always ends by calling application.exit(), which finishes the tracked
 * activities and kills the process.
 */
package com.evvavio.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;

import java.lang.Thread.UncaughtExceptionHandler;
import java.util.List;

final class CrashHandler implements UncaughtExceptionHandler {
	private YHApplication application;

	CrashHandler(YHApplication application) {
		this.application = application;
	}

	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		application.writeErrorLog(e);
		Context applicationContext = application.getApplicationContext();
		String top = application.getTopActivity(applicationContext);
		// When no top package is found, the relaunch is skipped and the handler goes straight to
		// exit.
		if (top != null) {
			PackageInfo packinfo;
			try {
				packinfo = application.getPackageManager().getPackageInfo(top,
						0);

				Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
				resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				resolveIntent.setPackage(packinfo.packageName);

				// 通过getPackageManager()的queryIntentActivities方法遍历
				List<ResolveInfo> resolveinfoList = application
						.getPackageManager().queryIntentActivities(
								resolveIntent, 0);

				// Only the first launcher activity that the query returns is relaunched.
				ResolveInfo resolveinfo = resolveinfoList.iterator().next();
				if (resolveinfo != null) {
					String packageName = resolveinfo.activityInfo.packageName;
					String className = resolveinfo.activityInfo.name;

					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					// Started from the application context, so it needs a task of its own.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					// 设置ComponentName参数1:packagename参数2:MainActivity路径
					ComponentName cn = new ComponentName(packageName, className);

					intent.setComponent(cn);
					application.startActivity(intent);
				}
			} catch (NameNotFoundException e1) {

			}

		}
		// This runs on every path, including after a NameNotFoundException, so the crashing
		// process never keeps running.
		application.exit();
	}
}
