/*
 * Singleton forwarder: init stores the pay plugin, and pay hands each order to it unchanged.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.IPay;
import com.evvavio.sdk.YHPayParams;

/**
 * The game's pay call, handed to the pay plugin that YHSDK.init created.
 */
public class EvvaVioPay {
	private static EvvaVioPay instance;
	private IPay payPlugin;

	public static EvvaVioPay getInstance() {
		if (instance == null) {
			instance = new EvvaVioPay();
		}
		return instance;
	}

	public void init(IPay payPlugin) {
		this.payPlugin = payPlugin;
	}

	/**
	 * Throws NullPointerException if YHSDK.init has not set a plugin yet.
	 */
	public void pay(YHPayParams data) {
		payPlugin.pay(data);
	}
}
