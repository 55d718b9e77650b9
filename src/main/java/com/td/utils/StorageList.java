/*
 * Picks a writable storage directory for a named file. getVolumePaths lists mounted volumes
 * through the StorageManager method found by reflection in the constructor, and getCanWritePaths
 * keeps the volumes that pass a test write and a size check. getWritePath prefers a volume that
 * already holds the file, then the first writable volume, then the primary external storage. With
 * a null Activity the method stays unset, and getVolumePaths catches the failed call and returns
 * an empty array.
 */
package com.td.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class StorageList {
	private StorageManager mStorageManager;
	private Method mMethodGetPaths;
	private Activity mActivity;

	public StorageList(Activity activity) {
		mActivity = activity;
		if (mActivity != null){
			mStorageManager = (StorageManager) mActivity.getSystemService(Context.STORAGE_SERVICE);
			try {
				// getVolumePaths is a hidden API, so it is looked up by reflection
				mMethodGetPaths = mStorageManager.getClass().getMethod("getVolumePaths");
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
		}
	}


	public ArrayList<String> getCanWritePaths(){
		String[] paths = getVolumePaths();
		ArrayList<String> canWritePath = new ArrayList<String>();
		for (String p : paths) {
			if (isCanWrite(p) && isEnough1024M(p))
				canWritePath.add(p);
		}
		return canWritePath;
	}
	
	/**
	 * Any failure, including a missing reflected method, is caught here and yields the empty
	 * array.
	 */
	public String[] getVolumePaths(){
		String[] paths = new String[]{};
		try {
			paths = (String[]) mMethodGetPaths.invoke(mStorageManager);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return paths;
	}
	
	/**
	 * Returns null when no volume qualifies and primary external storage also fails the write
	 * test.
	 */
	public String getWritePath(String fileName){
		String zhufuPath = null;
		ArrayList<String> canWritePath = getCanWritePaths();
		for (String p : canWritePath) {
			File f = new File(p + File.separator + fileName);
			if (f.exists()) {
				zhufuPath = p;
				break;
			}
		}
		if (zhufuPath == null){
			if (canWritePath.size() > 0){
				zhufuPath = canWritePath.get(0); 
			}
		}
		if (zhufuPath == null)
			zhufuPath = getWriteSdPath();
		return zhufuPath;
	}
	
	public String getWriteSdPath(){
		String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		if (!isCanWrite(path))
			return null;
		return path;
	}

	/**
	 * A path counts as writable only if creating and writing the test file succeeds; the file is
	 * left in place afterwards.
	 */
	public boolean isCanWrite(String filename) {
		File file = new File(filename, "zmsg.onlyForTestCanWrite");
		OutputStream os = null;
		boolean result = true;
		try {
			os = new FileOutputStream(file);
			os.write("this is a test".getBytes());
			os.close();
			os = null;
		} catch (IOException e) {
			result = false;
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {}
		}
		System.out.println("Check the path is = " + filename + " is can write = " + result);
		return result;
	}
	
	/**
	 * Checks total capacity rather than free space: 4096-byte blocks × 262144 blocks is exactly 1
	 * GiB, which fails because the test is <=. If StatFs throws, the result stays true.
	 */
	public boolean isEnough1024M(String path) {
		boolean result = true;
		try {
			StatFs sf = new StatFs(path);
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount();
			long totalSize = blockSize * blockCount;
			if (totalSize <= 1024 * 1024 * 1024)
				result = false;
		} catch (Exception e) {
		}
		return result;
	}
	
}
