/*
 * Encrypts text with AES/CBC and PKCS5 padding, and decrypts hex text back to plain bytes. Both
 * directions use the key and IV that the constructor builds once. encrypt returns raw bytes, so a
 * caller turns them into storable text with bytesToHex. decrypt expects that hex form and converts
 * it with hexToBytes first.
 */
package com.cysania.iq.client.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 保存密码用的加解密：AES/CBC，密文以十六进制文本保存（见 SharedPreUtils.putLoginPwd）。
 */
public class MCrypt {

	private static final String IV = "fedcba9876543210";
	private static final String KEY = "0123456789abcdef";

	private final IvParameterSpec ivspec;
	private final SecretKeySpec keyspec;

	public MCrypt() {
		// Each string must give 16 bytes: AES/CBC needs a 16-byte IV, and a 16-byte key selects
		// AES-128.
		ivspec = new IvParameterSpec(IV.getBytes());
		keyspec = new SecretKeySpec(KEY.getBytes(), "AES");
	}

	/** 加密文本，返回密文字节 */
	public byte[] encrypt(String text) throws Exception {
		if (text == null || text.length() == 0) {
			throw new Exception("Empty string");
		}
		// A new Cipher is made on each call, because a Cipher holds state between init and
		// doFinal.
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
		return cipher.doFinal(text.getBytes("UTF-8"));
	}

	/** 解密十六进制文本形式的密文，返回明文字节 */
	public byte[] decrypt(String code) throws Exception {
		if (code == null || code.length() == 0) {
			throw new Exception("Empty string");
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);
		return cipher.doFinal(hexToBytes(code));
	}

	public static String bytesToHex(byte[] data) {
		if (data == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			// For byte -1 (0xFF), the high nibble (b >> 4) & 0xf is 15 and the low nibble is 15,
			// so "ff" is written. The mask drops the sign bits that >> copies in.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16));
			sb.append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	public static byte[] hexToBytes(String str) {
		if (str == null || str.length() < 2) {
			return null;
		}
		int len = str.length() / 2;
		byte[] buffer = new byte[len];
		for (int i = 0; i < len; i++) {
			// Each two-character pair is parsed as 0..255 and cast down, so "ff" gives 255, stored
			// as byte -1. A trailing odd character is not read.
			buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
		}
		return buffer;
	}
}
