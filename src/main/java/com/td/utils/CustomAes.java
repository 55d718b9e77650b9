/*
 * Runs AES with no cipher padding over data that Cipher zero-pads itself, in both directions
 * through one shared run method.
 */
package com.td.utils;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

/**
 * AES of the charge file: the data is zero-padded to whole 16-byte blocks, each block enciphered on
 * its own with the key.
 */
public class CustomAes {
	private SecretKeySpec key;

	public CustomAes(byte[] key) {
		// The key must be 16, 24 or 32 bytes; another length fails at cipher.init, surfacing as
		// IllegalStateException.
		this.key = new SecretKeySpec(key, "AES");
	}

	public byte[] Cipher(byte[] data, int len) {
		// Rounds len up to a multiple of 16 and zero-fills: len 20 gives 32 bytes, len 16 stays
		// 16, len 0 gives an empty result.
		return run(javax.crypto.Cipher.ENCRYPT_MODE, Arrays.copyOf(data, (len + 15) / 16 * 16));
	}

	/**
	 * len must be whole blocks, as Cipher writes them.
	 */
	public byte[] InvCipher(byte[] data, int len) {
		// The zero padding that Cipher added is not stripped, so the output is exactly len bytes.
		return run(javax.crypto.Cipher.DECRYPT_MODE, Arrays.copyOf(data, len));
	}

	private byte[] run(int mode, byte[] data) {
		try {
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(mode, key);
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
