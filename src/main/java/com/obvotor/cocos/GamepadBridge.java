/*
 * Routes gamepad input between Android and the Cocos2d-x native layer through one lazily created
 * instance. The static native methods carry a device ID into native code over JNI. The instance
 * methods of the same names take no device ID; each hands a Runnable to the Cocos2d-x GL surface
 * view's event queue, so the work runs on the GL thread rather than the caller's. Init stores the
 * Activity as the context.
 */
package com.obvotor.cocos;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class GamepadBridge {
	
	/**
	 * Created on the first getInstance call and then kept in this static field for the life of the
	 * process.
	 */
	private static GamepadBridge mGamepadBridge = null;
	/**
	 * Null until Init is called; each Init call overwrites it.
	 */
	private Context mContext;
	
	public static GamepadBridge getInstance() {
		if(null == mGamepadBridge) {
			mGamepadBridge = new GamepadBridge();
		}
		return mGamepadBridge;
	}
	
	public void Init(Activity mContext) {
		this.mContext = mContext;
	}
	
	public void getPadList() {
	
	}
	public void setListener() {
		
	}
	
	public void removeListener() {
		
	}
	
	public void setVibrate(int deviceID, float leftPower, float rightPower) {
		
	}
	
	/**
	 * Reading keyCodes.length throws NullPointerException for a null array; the length is logged
	 * at error level under the cocos2d tag.
	 */
	public boolean isKeyDown(int deviceId, int[] keyCodes) {
		int len = keyCodes.length;
		Log.e("cocos2d", String.valueOf(len));
		
		return false;
	}
	
	//jni native methods
	public static native void onStateEvent(int state, int deviceId);
	/**
	 * These static overloads share names with the instance methods below but add a deviceId, so
	 * Java tells them apart by parameter list.
	 */
	public static native void onKeyDown(int keyCode, int deviceId);
	public static native void onKeyUp(int keyCode, int deviceId);
	public static native void onLeftStick(float px, float py, int deviceId);
	public static native void onRightStick(float px, float py, int deviceId);
	public static native void onKeyPressure(int keyCode, float pressure, int deviceId);

	/**
	 * If the GL surface view does not exist yet, the event is dropped. Otherwise queueEvent runs
	 * the Runnable later on the GL thread, which is why the parameters are final: the anonymous
	 * class captures them.
	 */
	public void onKeyDown(final int keyCode) {
		final Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {

				}
			});
		}
	}
	
	/**
	 * Same queueing rule as onKeyDown: with no surface view there is no event.
	 */
	public void onKeyPressure(final int keyCode, final float pressure) {
		final Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					
				}
			});
		}
	}
	
	public void onKeyUp(final int keyCode) {
		final Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					
				}
			});
		}
	}
	
	public void onLeftStick(final float px, final float py) {
		final Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					
				}
			});
		}
	}
	
	public void onRightStick(final float px, final float py) {
		final Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					
				}
			});
		}
	}
	
	public void onStateEvent() {
		final Cocos2dxGLSurfaceView glSurfaceView = Cocos2dxGLSurfaceView.getInstance();
		if (glSurfaceView != null) {
			glSurfaceView.queueEvent(new Runnable() {
				@Override
				public void run() {
					
				}
			});
		}
	}

}
