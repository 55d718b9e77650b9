/*
 * Wraps the Properties that YHSDK.onAppAttachBaseContext loads from the asset config; keys it
 * could not read give null.
 */
package com.evvavio.sdk;

import java.util.Properties;

/**
 * The SDK config shipped in assets.
 */
public class SDKParams {
	private Properties configs;

	public SDKParams(Properties configs) {
		this.configs = configs;
	}

	/**
	 * Null for a key the config does not have.
	 */
	public String getString(String key) {
		return configs.getProperty(key);
	}
}
