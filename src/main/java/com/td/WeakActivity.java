/*
 * Hosts the game and keeps the screen on while it is in front: a screen-bright wake lock is taken
 * in onCreate, released in onPause and taken again in onResume. When
 * PlatformAndroid.isNeedShowBg() is true, onPause covers the window with a full-screen image of
 * cacheBitmap and onResume hides it. cacheBitmap starts as a bundled loading image. recreateBitmap
 * can replace it with a capture of the window, which is also saved as a PNG under the FileUtils
 * root.
 */
package com.td;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.td.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class WeakActivity extends Cocos2dxActivity {
	/*
	* Wakelock锁用于保持屏幕常亮
	* 防止手机在玩游戏的过程中自动关屏
	*/
	static {
		// Runs when the class is first loaded, so the native library is loaded before onCreate
		// runs.
		System.loadLibrary("YvImSdk");
	}
	/**
	 * Null while no lock is held. onPause clears it after releasing the lock, and onResume checks
	 * for null to decide whether to acquire a new one.
	 */
	PowerManager.WakeLock mWakeLock;
	ImageView cacheView = null;
	Bitmap cacheBitmap = null;
	boolean isFirst = true;
	
	private Bitmap GetandSaveCurrentImage() {
		  //1.构建Bitmap
		  View view = getWindow().getDecorView();
		  Display display = getWindowManager().getDefaultDisplay();
		  view.layout(0, 0, display.getWidth(), display.getHeight());
		  view.setDrawingCacheEnabled(true);
		  view.buildDrawingCache();
		  // Copies the cache into a new bitmap because destroyDrawingCache on the next line frees
		  // the view's own cache bitmap.
		  Bitmap Bmp = Bitmap.createBitmap(view.getDrawingCache());
		  view.destroyDrawingCache();
		    
		  String path = getWriteScreenPath();
		  try {  
		    File file = new File(path);
		   if (!file.exists()) {
		    file.getParentFile().mkdirs();
		    file.createNewFile();
		   }
		   FileOutputStream fos = new FileOutputStream(file);
		   if (fos != null) {
		    // PNG is lossless, so the quality of 90 has no effect. Write errors are only printed,
		    // and the bitmap is returned anyway.
		    Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
		    fos.flush();
		    fos.close();
		   }
		  } catch(Exception e) {
		   e.printStackTrace();
		  }
		  return Bmp;
		 }
	
	 private String getWriteScreenPath() {
		  String file = FileUtils.getFileRoot() + "/screen/cut.png";
		  File target = new File(file);
		  target.getParentFile().mkdirs();
		  return file;
	 }
	 private void recreateBitmap() {
		  recycleBitmap();
		  cacheBitmap = GetandSaveCurrentImage();
	 }
	 private void recycleBitmap() {
		  if (null != cacheBitmap) {
		   cacheBitmap = null;
		  }
	 }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "TDTEST");
		mWakeLock.acquire();
		 //读取默认图
		  cacheBitmap = BitmapFactory.decodeStream( WeakActivity.class.getResourceAsStream("/res/loading_bg.png"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
		}
		if (cacheBitmap != null) {
			cacheBitmap.recycle();
			cacheBitmap = null;
		}
	}

	@Override
	protected void onPause() {
		if(mWakeLock != null) {
			mWakeLock.release();
			mWakeLock = null;
		}
		
		if(PlatformAndroid.isNeedShowBg())
		{
			if (null == cacheView) {
				cacheView = new ImageView(this);
				cacheView.setImageBitmap(cacheBitmap);
				cacheView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				cacheView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// The cast relies on the window's root view being a FrameLayout. The overlay is
				// added last, so it draws above the game view, and onResume later hides it with
				// GONE rather than removing it.
				FrameLayout root = (FrameLayout)findViewById(android.R.id.content).getRootView(); 
				if (root != null)
					root.addView(cacheView);
			} else {
               cacheView.setImageBitmap(cacheBitmap);
			}
			if (null != cacheView)
			cacheView.setVisibility(View.VISIBLE);
			if (Cocos2dxGLSurfaceView.getInstance() != null) {
			}
		}
		
		super.onPause();
	}

	@Override 
	protected void onResume() {
		super.onResume();
		 //回到前台时重新获取唤醒锁
		if (mWakeLock == null) {
			PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "TDTEST");
			mWakeLock.acquire();
		}
		if(PlatformAndroid.isNeedShowBg())
		{
		if (Cocos2dxGLSurfaceView.getInstance() != null) {
		}
		if (null != cacheView)
			cacheView.setVisibility(View.GONE);
		}
	}
}
