/*
 * Exercises ImageUtils with real bitmap encoding, which native graphics mode provides. It covers
 * size-bounded recompression of JPEG bytes, compression of an image fetched by URL from a local
 * HTTP server, writing bytes to a file and reading them back, and encoding a drawable resource.
 * Format checks go through encodeBytes, which the tests expect to return a name such as jpeg or
 * png.
 */
package com.umeng.socialize.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanrenia.smsdk.api.R;
import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

    @Test
    public void compressBytesToSizeBringsJpegUnderLimit() {
        // Random pixels resist compression, so a 600x600 JPEG at quality 100 is large, and
        // reaching a quarter of its size takes real work.
        byte[] jpeg = noisyJpeg(600, 600);
        int limit = jpeg.length / 4;

        byte[] small = ImageUtils.compressBytesToSize(jpeg, limit, Bitmap.CompressFormat.JPEG);
        assertTrue(small.length + " of " + limit, small.length > 0 && small.length < limit);
        assertEquals("jpeg", ImageUtils.encodeBytes(small));
        // Already under the limit: untouched.
        assertArrayEquals(small, ImageUtils.compressBytesToSize(small, limit, Bitmap.CompressFormat.JPEG));
    }

    @Test
    public void compressImageOfUrlImageFitsLimit() throws Exception {
        final byte[] jpeg = noisyJpeg(400, 300);
        // Port 0 takes a free loopback port, which the URL below reads back.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/thumb.jpg", exchange -> {
            exchange.sendResponseHeaders(200, jpeg.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(jpeg);
            }
        });
        images.start();
        try {
            UMImage image = new UMImage(RuntimeEnvironment.getApplication(),
                    "http://localhost:" + images.getAddress().getPort() + "/thumb.jpg");
            // A third of the source size forces recompression, and the result decodes narrower
            // than 400 px, so dimensions are cut as well as quality.
            int limit = jpeg.length / 3;
            byte[] thumb = ImageUtils.compressImage(image, limit);
            assertTrue(thumb.length + " of " + limit, thumb.length > 0 && thumb.length <= limit);
            Bitmap scaled = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
            assertTrue(scaled.getWidth() < 400);
            // With a limit above the source size, the fetched bytes come back unchanged.
            assertArrayEquals(jpeg, ImageUtils.compressImage(image, jpeg.length + 1));
        } finally {
            // Stopped in finally so the server does not outlive a failing assertion.
            images.stop(0);
        }
    }

    @Test
    public void fileToBytesKeepsGifAndReencodesOthers() throws Exception {
        // Bytes opening with the GIF89a signature come back from fileToBytes unchanged, even
        // though JPEG is requested.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0};
        File gifFile = ImageUtils.binaryToFile(gif);
        assertArrayEquals(gif, Files.readAllBytes(gifFile.toPath()));
        assertArrayEquals(gif, ImageUtils.fileToBytes(gifFile, Bitmap.CompressFormat.JPEG));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40x20 PNG is re-encoded as JPEG by fileToBytes and keeps its width.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] reencoded = ImageUtils.fileToBytes(ImageUtils.binaryToFile(png.toByteArray()), Bitmap.CompressFormat.JPEG);
        assertEquals("jpeg", ImageUtils.encodeBytes(reencoded));
        assertEquals(40, ImageUtils.decodeBitmap(reencoded).getWidth());
    }

    @Test
    public void resourceToBytesEncodesDrawableAndNothingForSizelessColor() {
        Context app = RuntimeEnvironment.getApplication();
        byte[] close = ImageUtils.resourceToBytes(app, R.drawable.sdk_close, false, Bitmap.CompressFormat.PNG);
        assertEquals("png", ImageUtils.encodeBytes(close));
        assertEquals(24, ImageUtils.decodeBitmap(close).getWidth());
        // A colour has no size of its own: no image, and no crash.
        assertEquals(0, ImageUtils.resourceToBytes(app, android.R.color.black, false, Bitmap.CompressFormat.PNG).length);
    }

    private static byte[] noisyJpeg(int width, int height) {
        int[] pixels = new int[width * height];
        // The fixed seed 7 makes the image, and so its encoded size, the same on every run.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Alpha fully opaque, RGB random.
            pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
