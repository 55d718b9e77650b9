/*
 * Singleton forwarder: init stores the user plugin, and login, exit and submitExtraData pass
 * straight to it.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.UserExtraData;
import com.evvavio.sdk.YHLogger;
import com.evvavio.sdk.YHUserAdapter;

/**
 * The game's user calls, handed to the user plugin that YHSDK.init created.
 */
public class EvvaVioUser {
	private static EvvaVioUser instance;
	private YHUserAdapter userPlugin;

	public static EvvaVioUser getInstance() {
		if (instance == null) {
			instance = new EvvaVioUser();
		}
		return instance;
	}

	public void init(YHUserAdapter userPlugin) {
		this.userPlugin = userPlugin;
	}

	/**
	 * Each call here needs YHSDK.init to have set the plugin first; before that it throws
	 * NullPointerException.
	 */
	public void login() {
		userPlugin.login();
	}

	public void exit() {
		userPlugin.exit();
	}

	public void submitExtraData(UserExtraData extraData) {
		// Reads the type before handing over, so a null extraData fails here with
		// NullPointerException.
		YHLogger.getInstance().d("submitExtraData type " + extraData.getDataType());
		userPlugin.submitExtraData(extraData);
	}
}
