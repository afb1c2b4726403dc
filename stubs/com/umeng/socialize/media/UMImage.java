// Stand-in for the Umeng share SDK (WeChat share and sign-in), a sign-in service that is not served.
// An image given by its URL: its bytes are fetched once, when first asked for.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.image.ImageUtils;

import java.io.File;

public class UMImage {
    public static final int FILE_IMAGE = 1;
    private static final int URL_IMAGE = 2;
    public static final float MAX_WIDTH = 768f;
    public static final float MAX_HEIGHT = 1024f;

    public enum CompressStyle {
        SCALE, QUALITY
    }

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final String url;
    private byte[] bytes;
    private boolean fetched;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public int getImageStyle() {
        return URL_IMAGE;
    }

    public synchronized byte[] asBinImage() {
        if (!fetched) {
            bytes = ImageUtils.downloadData(url);
            fetched = true;
        }
        return bytes;
    }

    public File asFileImage() {
        byte[] data = asBinImage();
        return data == null ? null : ImageUtils.binaryToFile(data);
    }
}
