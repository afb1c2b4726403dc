// Stand-in for the Umeng share SDK (not served): the image helper ImageUtils calls.
package com.umeng.socialize.utils;

public class DefaultClass {
    /** The bytes given back when an image can't be made: none. */
    public static byte[] getBytes() {
        return new byte[0];
    }
}
