// Stand-in for the Umeng share SDK (not served): the image helper ImageUtils calls.
package com.umeng.socialize.utils;

public class SocializeUtils {
    /** True when the data can be used: there is some. */
    public static boolean assertBinaryInvalid(byte[] data) {
        return data != null && data.length > 0;
    }
}
