/*
 * Encrypts strings with AES in CBC mode under a key read from coupon.properties, giving lowercase
 * hex of a random IV followed by the ciphertext; decrypt splits the IV off again and returns null
 * instead of throwing on bad input.
 */
package com.netease.mail.coupon.utils.encrypt;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * AES（CBC，随机IV）加解密，结果为小写十六进制（IV在前），可直接放入URL
 */
public class AESEncryptUtil {

	private static final Logger log = Logger.getLogger(AESEncryptUtil.class);

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	/** 应用密钥（16字节，AES-128），取自 coupon.properties 的 encrypt.aes.key */
	private static final SecretKeySpec KEY = key("encrypt.aes.key");

	private static final int IV_LEN = 16;

	private static final SecureRandom random = new SecureRandom();

	public static String encrypt(String data) {
		try {
			byte[] iv = new byte[IV_LEN];
			// A fresh IV on each call makes equal plaintexts encrypt to different hex, so callers
			// cannot compare ciphertexts to test equality.
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, KEY, new IvParameterSpec(iv));
			byte[] enc = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
			// PKCS5 padding fills whole 16-byte blocks, so "abc" gives 16 cipher bytes, 32 with
			// the IV and 64 hex characters; an input of exactly 16 bytes gains a full extra block.
			byte[] out = new byte[IV_LEN + enc.length];
			System.arraycopy(iv, 0, out, 0, IV_LEN);
			System.arraycopy(enc, 0, out, IV_LEN, enc.length);
			return toHex(out);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 解密失败返回null
	 */
	public static String decrypt(String hex) {
		try {
			byte[] in = fromHex(hex);
			// Odd length, a non-hex character, or an IV with no cipher block after it all end here
			// as null.
			if (in == null || in.length <= IV_LEN) {
				return null;
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, KEY, new IvParameterSpec(in, 0, IV_LEN));
			return new String(cipher.doFinal(in, IV_LEN, in.length - IV_LEN), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException e) {
			// A wrong key or tampered input usually fails the padding check in doFinal and lands
			// here.
			log.info("aes decrypt failed: " + hex);
			return null;
		}
	}

	/** coupon.properties 中名为 name 的 AES 密钥 */
	static SecretKeySpec key(String name) {
		try {
			// If the property is absent, getProperty gives null and the getBytes call fails during
			// static initialisation.
			String key = PropertiesLoaderUtils.loadAllProperties("coupon.properties").getProperty(name);
			return new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static String toHex(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b) {
			// The 0xF masks undo sign extension: byte 0xAB is -85, and (x >> 4) & 0xF is 10,
			// written as 'a'.
			sb.append(Character.forDigit((x >> 4) & 0xF, 16)).append(Character.forDigit(x & 0xF, 16));
		}
		return sb.toString();
	}

	private static byte[] fromHex(String s) {
		if (s == null || s.length() % 2 != 0) {
			return null;
		}
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			int hi = Character.digit(s.charAt(2 * i), 16);
			int lo = Character.digit(s.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				return null;
			}
			b[i] = (byte) ((hi << 4) | lo);
		}
		return b;
	}
}
