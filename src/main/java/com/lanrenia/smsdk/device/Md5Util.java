/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters. It uses one
 * MessageDigest, created once in a static initializer and shared by every call.
 */
package com.lanrenia.smsdk.device;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static final String TAG = "海蓝时见鲸";
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static MessageDigest digest;

    static {
        // If MD5 is unavailable, digest stays null and only a log line is written.
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Get MD5 Digest failed.");
        }
    }

    public static String toMd5(String plainText) {
        try {
            byte[] plainBytes = plainText.getBytes("UTF-8");
            digest.update(plainBytes);
            // digest() returns the hash and resets the shared digest, so each call starts from an
            // empty state.
            plainBytes = digest.digest();
            StringBuilder md5HexStringBuilder = new StringBuilder(plainBytes.length * 2);
            for (int i = 0; i < plainBytes.length; i++) {
                // The high nibble is written before the low nibble, so byte 0xA7 gives "a7".
                md5HexStringBuilder.append(HEX_DIGITS[(plainBytes[i] & 240) >>> 4]).append(HEX_DIGITS[plainBytes[i] & 15]);
            }
            return md5HexStringBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // null is returned only if UTF-8 is unsupported, and Java requires every platform to
            // support it.
            return null;
        }
    }
}
