/*
 * Signing helper used by the login check and the pay server calls.
 */
package com.evvavio.sdk.utils.encrypt;

import java.security.MessageDigest;

public class JavaEncryptAppUtils {
	/**
	 * Lower-case MD5 hex of the three strings joined.
	 */
	public static String encodingMD5(String first, String second, String third) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((first + second + third).getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// Each byte gives two hex digits, so the result is always 32 characters; a
				// negative byte prints unsigned, e.g. -1 gives ff.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			// Any failure is rethrown unchecked, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}
}
