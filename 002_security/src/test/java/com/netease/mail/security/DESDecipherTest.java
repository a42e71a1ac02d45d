/*
 * Checks token decryption. A token is hex DES ciphertext of the plaintext plus a two-digit minute,
 * followed by those two digits in the clear. A token 20 minutes old decrypts, one 40 minutes old
 * gives null, and so does one whose inner and outer minutes differ. Keys come from DESKeyManager
 * by time, and the receiver rebuilds the sender's key from a later time plus the sender's minute.
 */
package com.netease.mail.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.mail.security.example.TokenExample;

import javax.crypto.Cipher;

import org.junit.Test;

public class DESDecipherTest {

    private static final long MINUTE = 60 * 1000L;

    @Test
    public void acceptsTokensUpToThirtyMinutesOldAndRefusesOlderOnes() throws Exception {
        long now = System.currentTimeMillis();
        assertEquals("secret123", DESDecipher.decrypt(TokenExample.makeToken("secret123", now - 20 * MINUTE)));
        assertNull(DESDecipher.decrypt(TokenExample.makeToken("secret123", now - 40 * MINUTE)));
    }

    @Test
    public void refusesATokenWhoseInnerMinutesDiffer() throws Exception {
        long now = System.currentTimeMillis();
        String token = TokenExample.makeToken("secret123", now);
        String outer = token.substring(token.length() - 2);
        // The inner minute is the outer one plus one, wrapped at 60, so 59 becomes 00.
        String inner = String.format("%02d", (Integer.parseInt(outer) + 1) % 60);
        // 内层分钟数与外层不同：用同一密钥加密 明文+inner，再拼接外层分钟数
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, DESKeyManager.getDESKey(now));
        StringBuilder sb = new StringBuilder();
        // Encodes each ciphertext byte as two lowercase hex digits, the same form a real token
        // uses.
        for (byte b : c.doFinal(("secret123" + inner).getBytes())) {
            sb.append(String.format("%02x", b));
        }
        // The real outer minutes are appended, so the inner and outer mismatch is the only flaw in
        // this token.
        assertNull(DESDecipher.decrypt(sb + outer));
    }

    @Test
    public void receiverRebuildsTheSenderKeyAcrossAnHour() {
        // t is a whole number of minutes times MINUTE, so the key comes from that minute count.
        long t = 29358940L * MINUTE; // minute count 29358940 -> key "29ms8940"
        assertEquals("29ms8940", new String(DESKeyManager.getDESKey(t).getEncoded()));
        long later = t + 25 * MINUTE;
        // min is the sender's minute of the hour, 29358940 % 60 = 40. With it, a time 25 minutes
        // later still rebuilds the same key.
        int min = (int) (t / MINUTE % 60);
        assertEquals("29ms8940", new String(DESKeyManager.getDESKey(later, min).getEncoded()));
    }
}
