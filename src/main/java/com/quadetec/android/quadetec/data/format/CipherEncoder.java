package com.quadetec.android.quadetec.data.format;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the text of a cloud backup with a key made from a password: AES in CBC mode, the key
 * being the first keyBits of the password's SHA-256. The text is Base64 of IV and cipher text.
 */
public class CipherEncoder {
	private final SecretKeySpec key;
	private final byte[] iv;

	/** iv may be null: each encrypt then draws a random one. */
	public CipherEncoder(String password, int keyBits, byte[] iv) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		key = new SecretKeySpec(Arrays.copyOf(digest, keyBits / 8), "AES");
		this.iv = iv;
	}

	/** Returns null when the text can't be encrypted. */
	public String encrypt(String text) {
		try {
			byte[] ivBytes = iv;
			if (ivBytes == null) {
				ivBytes = new byte[16];
				new SecureRandom().nextBytes(ivBytes);
			}
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivBytes));
			byte[] body = cipher.doFinal(text.getBytes("UTF-8"));
			byte[] out = new byte[16 + body.length];
			System.arraycopy(ivBytes, 0, out, 0, 16);
			System.arraycopy(body, 0, out, 16, body.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}

	/** Returns null when the text isn't one that encrypt made with this password. */
	public String decrypt(String text) {
		try {
			byte[] in = Base64.decode(text, Base64.DEFAULT);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
			return new String(cipher.doFinal(in, 16, in.length - 16), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
