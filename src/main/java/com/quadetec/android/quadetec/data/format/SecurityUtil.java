/*
 * Hashing helpers and RSA public-key encryption; each method returns null instead of throwing when
 * its algorithm, encoding or key handling raises one of the checked exceptions it catches.
 */
package com.quadetec.android.quadetec.data.format;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SecurityUtil {

	public static String keyFileName = "verify.der";

	/**
	 * SHA-256 of the string's UTF-8 bytes, 32 bytes long.
	 */
	public static byte[] sha256(String str) {
		byte[] digest = null;
		try {
			byte[] input = str.getBytes("UTF-8");
			MessageDigest md = MessageDigest.getInstance("SHA-256");
			md.update(input);
			digest = md.digest();
		} catch (NoSuchAlgorithmException e) {
		} catch (UnsupportedEncodingException e) {
		}
		return digest;
	}

	/**
	 * Hashes the 16-byte MD5 digest, not the text, with SHA-256, so the 32-byte result differs
	 * from sha256(str).
	 */
	public static byte[] md5ThenSha256(String str) {
		byte[] digest = null;
		try {
			byte[] input = str.getBytes("UTF-8");
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(input);

			MessageDigest sha = MessageDigest.getInstance("SHA-256");
			sha.update(md.digest());
			digest = sha.digest();
		} catch (NoSuchAlgorithmException e) {
		} catch (UnsupportedEncodingException e) {
		}
		return digest;
	}

	/**
	 * Sizes the buffer from available(), so only the bytes the stream reports at that moment are
	 * read; the stream is closed afterwards.
	 */
	private static byte[] readAll(InputStream is) throws IOException {
		DataInputStream dis = new DataInputStream(is);
		byte[] dataIn = new byte[dis.available()];
		dis.readFully(dataIn);
		dis.close();
		return dataIn;
	}

	/**
	 * Reads an X.509-encoded DER public key from the stream and encrypts the string's
	 * default-charset bytes in one RSA block with PKCS#1 v1.5 padding, so the input must be at
	 * most the key size in bytes minus 11, such as 245 bytes for a 2048-bit key.
	 */
	public static byte[] rsaEncrypt(String dataToEncrypt, InputStream is) {
		PublicKey pub;
		byte[] data = null;
		try {
			X509EncodedKeySpec ks = new X509EncodedKeySpec(readAll(is));
			KeyFactory kf = KeyFactory.getInstance("RSA");
			pub = kf.generatePublic(ks);
			is.close();

			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
			cipher.init(Cipher.ENCRYPT_MODE, pub);
			data = cipher.doFinal(dataToEncrypt.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		}
		return data;
	}
}
