// Stand-in for the Umeng share SDK (not served): the image helper ImageUtils calls.
package com.umeng.socialize.image.support;

/** The image format named by the data's leading bytes. */
public class ImageFormat {
    public static final String[] types = {"jpeg", "gif", "png", "bmp", "webp"};

    public static String getFormat(byte[] data) {
        if (data == null || data.length < 12) {
            return "";
        }
        if ((data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 && (data[2] & 0xff) == 0xff) {
            return types[0];
        }
        if (data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8') {
            return types[1];
        }
        if ((data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return types[2];
        }
        if (data[0] == 'B' && data[1] == 'M') {
            return types[3];
        }
        if (data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F'
                && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P') {
            return types[4];
        }
        return "";
    }
}
