/*
 * EvvaVioPay.pay hands its order straight to the plugin that YHSDK.init installs.
 */
package com.evvavio.sdk;

/**
 * The pay plugin: what EvvaVioPay hands its calls to.
 */
public interface IPay {
	void pay(YHPayParams data);

	boolean isSupportMethod(String methodName);
}
