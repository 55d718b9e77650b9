/*
 * Stand-in for cocos2d-x's Cocos2dxGLSurfaceView: no renderer runs here. The last view created is the
 * instance, and a queued event runs at once, as the GL thread would run it.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {
	private static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView;

	public Cocos2dxGLSurfaceView(Context context) {
		super(context);
		mCocos2dxGLSurfaceView = this;
	}

	public static Cocos2dxGLSurfaceView getInstance() {
		return mCocos2dxGLSurfaceView;
	}

	@Override
	public void queueEvent(Runnable r) {
		r.run();
	}

	public void setMulitTouch(boolean multiTouch) {
		System.out.println("Cocos2dxGLSurfaceView multi-touch: " + multiTouch);
	}
}
