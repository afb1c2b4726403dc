// Stand-in for the Umeng share SDK (not served): the image helper ImageUtils calls.
package com.umeng.socialize.image.support;

public class ImageConfig {
    /** Above this many KB of pixels, bitmaps are encoded at a lower quality. */
    public static int maxSizeKb = 2048;
}
