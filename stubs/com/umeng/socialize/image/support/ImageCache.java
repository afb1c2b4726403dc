// Stand-in for the Umeng share SDK (not served): the image helper ImageUtils calls.
package com.umeng.socialize.image.support;

import com.umeng.socialize.utils.SLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Image files in the temporary folder (the app's cache folder on Android). */
public class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    public File createCacheFile() throws IOException {
        return File.createTempFile("umeng_image", ".tmp");
    }

    public byte[] readFile(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            SLog.error(e);
            return null;
        }
    }
}
