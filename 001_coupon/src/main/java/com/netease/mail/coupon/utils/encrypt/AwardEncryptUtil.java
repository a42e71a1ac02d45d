/*
 * Encrypts a query string with AES in ECB mode under the award.encrypt.key property and returns
 * lowercase hex through the shared helper.
 */
package com.netease.mail.coupon.utils.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 实物奖品链接参数加密：AES（ECB）+ 与合作方约定的密钥，结果为小写十六进制
 */
public class AwardEncryptUtil {

	/** 与合作方约定的密钥（16字节），取自 coupon.properties 的 award.encrypt.key */
	private static final SecretKeySpec KEY = AESEncryptUtil.key("award.encrypt.key");

	public static String Encrypt(String query) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// ECB takes no IV, so the same query always yields the same hex.
		cipher.init(Cipher.ENCRYPT_MODE, KEY);
		return AESEncryptUtil.toHex(cipher.doFinal(query.getBytes(StandardCharsets.UTF_8)));
	}
}
