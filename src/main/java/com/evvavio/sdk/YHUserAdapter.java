/*
 * Base for user plugins; YHSDK.init installs a Google one into EvvaVioUser, which passes login,
 * exit and submitExtraData calls to it.
 */
package com.evvavio.sdk;

/**
 * The user plugin: what EvvaVioUser hands its calls to.
 */
public abstract class YHUserAdapter {
	public abstract void login();

	public abstract void switchLogin();

	public abstract void logout();

	public abstract void submitExtraData(UserExtraData data);

	public abstract void exit();

	public abstract boolean isSupportMethod(String methodName);
}
