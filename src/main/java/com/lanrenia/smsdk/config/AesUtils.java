package com.lanrenia.smsdk.config;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES decryption of Base64 text with a key taken from a string. Any failure yields "" instead of
 * an exception.
 */
public final class AesUtils {

    /**
     * 使用AES算法ECB模式解密数据
     */
    public static String decrypt(String sKey, String src) {
        byte[] raw = null;
        try {
            // The key is the raw bytes of sKey in the default charset. Cipher.init only accepts
            // keys of 16, 24 or 32 bytes; other lengths land in the catch.
            Key skeySpec = buildKey(sKey);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // A null from Base64Decoder.decode makes doFinal throw, so malformed Base64 also ends
            // as "".
            raw = cipher.doFinal(Base64Decoder.decode(src));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Data that can't be decrypted gives "", which the caller reads as a reply that is no JSON.
        return raw == null ? "" : new String(raw).trim();
    }

    /**
     * ECB模式-构建密钥
     */
    private static Key buildKey(String k) {
        try {
            return new SecretKeySpec(k.getBytes(), "AES");
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

}
