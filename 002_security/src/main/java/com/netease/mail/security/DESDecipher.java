/*
 * Decrypts a hex token whose last two characters are a minute-of-hour: DESKeyManager turns that
 * minute and the current time into a DES key, the rest is decrypted with DES/ECB/PKCS5Padding, and
 * the plaintext must end with the same two characters, which are then removed. Any failure or
 * mismatch returns null.
 */
package com.netease.mail.security;

import com.netease.mail.util.StringUtil;

import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DESDecipher {
    
    public static String decrypt(String data){
        int len = data.length();
        String encStr = data.substring(0, len-2);
        String min = data.substring(len-2, len);// 末两位为分钟数
        // A suffix that is not two digits throws NumberFormatException here rather than returning
        // null.
        int imin = Integer.parseInt(min);
        long tm = Calendar.getInstance().getTimeInMillis();//当前时间
        
        SecretKeySpec key = DESKeyManager.getDESKey(tm, imin);
        
        String decStr = decrypt(encStr, key);
        
        if(decStr!=null){
            int dlen = decStr.length();
            String dmin = decStr.substring(dlen-2,dlen);
            String str = decStr.substring(0,dlen-2);
            
            // The minute sealed inside the ciphertext must match the plain suffix.
            if(dmin.equals(min))
                return str;
            else
                return null;
        }
        return null;
    }
    
    private static String decrypt(String data, SecretKeySpec key){
        
        try{
            Cipher decCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            decCipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decByte = decCipher.doFinal(StringUtil.hex2byte(data));
            
            // Bytes are decoded with the platform default charset.
            return new String(decByte);
        }
        catch(Exception e){
            // A wrong key usually fails padding here, so it gives the same null as a minute
            // mismatch.
            return null;
        
        }
    }
    
    public static void main(String[] args){
        System.out.println(decrypt("74bd9eaf70dbb3ee79fab429312cd58728"));
    }

}
