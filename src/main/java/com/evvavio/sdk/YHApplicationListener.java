/*
 * An application-level listener that the game can hand to YHSDK.setYHApplicationListener.
 */
package com.evvavio.sdk;

public interface YHApplicationListener {
	String loadSDK();

	Object loadSDKTipListeners(String key, String ext1, String ext2);

	Object waitTime(String str);

	Object toObjectListeners(Object obj);
}
