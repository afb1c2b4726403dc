// Stand-in for the Umeng share SDK (not served): the image helper ImageUtils calls.
package com.umeng.socialize.utils;

public class UmengText {
    public static class IMAGE {
        public static final String BITMAOTOBINARY = "bitmap to binary failed";
        public static final String CLOSE = "close stream failed";
        public static final String BINARYTOFILE = "binary to file failed";
        public static final String GET_FILE_FROM_BINARY = "write binary to file failed";
        public static final String TOOBIG = "image too big";
        public static final String FILE_TO_BINARY_ERROR = "file to binary failed";
        public static final String THUMB_ERROR = "thumb compress failed: empty result";
        public static final String GET_IMAGE_SCALE_ERROR = "image size failed";
    }
}
