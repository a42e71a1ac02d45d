/*
 * Builds a token in the form DESDecipher expects and decrypts it with DESDecipher, once for the
 * current time and once for a time 40 minutes earlier.
 */
package com.netease.mail.security.example;

import com.netease.mail.security.DESDecipher;
import com.netease.mail.security.DESKeyManager;

import javax.crypto.Cipher;

/**
 * 示例：按 DESDecipher 注释约定的方式生成 token（调用方的一侧），再用 DESDecipher 解密。
 * token = hex(DES/ECB/PKCS5(明文 + 分钟数)) + 分钟数，密钥为 DESKeyManager.getDESKey(生成时间)。
 */
public class TokenExample {

    public static String makeToken(String plain, long msecond) throws Exception {
        // Minute of the hour, zero-padded, e.g. 10:07:30 gives "07"; it goes both inside the
        // plaintext and in clear after the hex.
        String min = String.format("%02d", msecond / 1000 / 60 % 60);
        Cipher encCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // The key depends on the generation time, so both sides must derive it from that time.
        encCipher.init(Cipher.ENCRYPT_MODE, DESKeyManager.getDESKey(msecond));
        StringBuilder sb = new StringBuilder();
        // getBytes uses the platform default charset.
        for (byte b : encCipher.doFinal((plain + min).getBytes())) {
            sb.append(String.format("%02x", b));
        }
        return sb.append(min).toString();
    }

    public static void main(String[] args) throws Exception {
        String plain = args.length > 0 ? args[0] : "mailcorp";
        String token = makeToken(plain, System.currentTimeMillis());
        System.out.println("token:     " + token);
        System.out.println("decrypted: " + DESDecipher.decrypt(token));
        // Shows what decrypt returns when the token's time lies 40 minutes in the past.
        String old = makeToken(plain, System.currentTimeMillis() - 40 * 60 * 1000L);
        System.out.println("40 min old token decrypted: " + DESDecipher.decrypt(old));
    }
}
