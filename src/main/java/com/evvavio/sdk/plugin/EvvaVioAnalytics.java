/*
 * Lazily created singleton whose event methods each write one info line to the SDK log.
 */
package com.evvavio.sdk.plugin;

import com.evvavio.sdk.YHLogger;

/**
 * The game's statistics events. This build has no analytics service, so they are logged.
 */
public class EvvaVioAnalytics {
	private static EvvaVioAnalytics instance;

	public static EvvaVioAnalytics getInstance() {
		if (instance == null) {
			instance = new EvvaVioAnalytics();
		}
		return instance;
	}

	public void login(String userID) {
		YHLogger.getInstance().i("Analytics login: " + userID);
	}

	public void logout() {
		YHLogger.getInstance().i("Analytics logout");
	}

	/**
	 * Both numbers only go into the message; e.g. pay(600, 60) logs "Analytics pay: 600, coins
	 * 60".
	 */
	public void pay(int money, int num) {
		YHLogger.getInstance().i("Analytics pay: " + money + ", coins " + num);
	}
}
