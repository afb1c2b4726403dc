// Stand-in for the Umeng share SDK (not served): the image helper ImageUtils calls.
package com.umeng.socialize.image.support;

public class ImageEnvironment {
    /** Nothing to set up: the cache files go to the platform's temporary folder. */
    public static void init() {
    }
}
