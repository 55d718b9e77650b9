/*
 * Host Application. It installs CrashHandler as the default uncaught-exception handler, forwards
 * the attach, create and configuration callbacks to the YHSDK singleton, and keeps a list of the
 * activities registered through addActivity. On a crash, CrashHandler calls writeErrorLog, then
 * getTopActivity, then exit. writeErrorLog appends the stack trace to a file named by date on
 * external storage.
 */
package com.evvavio.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public class YHApplication extends Application {
	/**
	 * Only activities passed to addActivity are held here. exit finishes only these, so an
	 * activity that was never added is not finished before the process is killed.
	 */
	private ArrayList<Activity> activities = new ArrayList<Activity>();

	/**
	 * The handler is created when the field is initialized, and onCreate installs it.
	 */
	private UncaughtExceptionHandler crashHandler = new CrashHandler(this);

	/**
	 * 错误日志保存地址
	 */
	private static final String logDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/immqy/log/";
	/**
	 * 日志文件名称
	 */
	private static final String logFileName = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + "_immy.txt";

	public void addActivity(Activity activity) {
		this.activities.add(activity);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// super runs first so the base context is attached before YHSDK receives it.
		YHSDK.getInstance().onAppAttachBaseContext(this, base);
	}

	public void exit() {
		Iterator<Activity> iterator = this.activities.iterator();
		while (iterator.hasNext()) {
			Activity activity = iterator.next();
			if (activity != null) {
				activity.finish();
			}
		}
		// finish() only asks each activity to close. The process is killed right after, within the
		// same call.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	protected String getTopActivity(Context context) {
		String packageName = null;
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// At most the single most recent task is read. A null list leaves the result null, and
		// CrashHandler then skips the relaunch.
		if (manager.getRunningTasks(1) != null) {
			RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);
			packageName = runningTaskInfo.topActivity.getPackageName(); // 包名
		}
		return packageName;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		YHSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The handler is installed before YHSDK.onAppCreate, so a crash during SDK setup also
		// reaches CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		YHSDK.getInstance().onAppCreate(this);
	}

	public void removeActivity(Activity activity) {
		this.activities.remove(activity);
	}

	protected void writeErrorLog(Throwable throwable) {
		String errorLog = null;
		ByteArrayOutputStream byteArrayOutputStream = null;
		PrintStream printStream = null;
		try {
			// The stack trace is captured in memory as a string so it can be both logged and
			// written to the file.
			byteArrayOutputStream = new ByteArrayOutputStream();
			printStream = new PrintStream(byteArrayOutputStream);
			throwable.printStackTrace(printStream);
			byte[] data = byteArrayOutputStream.toByteArray();
			errorLog = new String(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (printStream != null) {
					printStream.close(); // 关闭printStream
				}
				if (byteArrayOutputStream != null) {
					byteArrayOutputStream.close(); // 关闭byteArrayOutputStream
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		YHLogger.getInstance().setTesting(4086, 3, "崩溃信息:\n" + errorLog);
		/**
		 * 创建保存错误日志的录文件夹
		 */
		File filePath = new File(logDirectory);
		// mkdirs also creates missing parent folders. If the folder still cannot be made, opening
		// the file below fails with FileNotFoundException, which is only printed.
		if (!filePath.exists()) {
			filePath.mkdirs();
		}

		// The date in logFileName is set once when the class loads, so every crash in the same
		// process goes to the same file.
		File logFile = new File(filePath, logFileName);

		FileOutputStream fos;
		try {
			// The second argument true opens the file in append mode, so each crash adds to the
			// file instead of overwriting it.
			fos = new FileOutputStream(logFile, true); // 追加
			fos.write(errorLog.getBytes());
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
