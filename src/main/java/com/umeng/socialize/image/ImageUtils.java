/*
 * Turns image sources (UMImage objects, drawable or raw resources, files, bitmaps) into encoded
 * byte arrays, shrinking them when they exceed a byte limit. compressImage either lowers encoder
 * quality through compressBytesToSize or repeatedly scales pixel dimensions down; fileToBytes
 * reads a cached file and, by detected format, returns it as is or decodes it with a sample size
 * from computeSampleOptions and re-encodes it. bitmapToBytes picks a quality from the bitmap's
 * memory size against ImageConfig.maxSizeKb, and binaryToFile writes bytes into a new ImageCache
 * file. The static initializer runs ImageEnvironment.init before any of these methods can execute.
 */
package com.umeng.socialize.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.umeng.socialize.image.support.ImageCache;
import com.umeng.socialize.image.support.ImageConfig;
import com.umeng.socialize.image.support.ImageFormat;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.net.utils.SocializeNetUtils;
import com.umeng.socialize.utils.DefaultClass;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.SocializeUtils;
import com.umeng.socialize.utils.UmengText;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    static {
        // Runs once, when the class is first loaded and before any static method here executes.
        com.umeng.socialize.image.support.ImageEnvironment.init();
    }

    /**
     * 将图片压缩到指定大小以内
     */
    public static byte[] compressImage(UMImage image, int maxSize) {

        // A null image yields DefaultClass.getBytes() rather than null.
        if (image == null) {
            return DefaultClass.getBytes();
        }

        // The bytes go back unchanged when there is no binary form or the size is under maxSize; a
        // size equal to maxSize still goes on to compression. For file images the size is measured
        // on the file, not on the returned bytes.
        if (image.asBinImage() == null || imageSize(image) < maxSize) {
            return image.asBinImage();
        }

        // QUALITY keeps pixel dimensions and lowers encoder quality; every other style shrinks the
        // dimensions instead.
        if (image.compressStyle == UMImage.CompressStyle.QUALITY) {
            return compressBytesToSize(image.asBinImage(), maxSize, image.compressFormat);
        }
        byte[] input_buff = image.asBinImage();
        if (input_buff == null) {
            return new byte[1];
        }

        if (input_buff.length <= 0) {
            return image.asBinImage();
        }

        Bitmap del = null;
        Bitmap result = null;
        ByteArrayOutputStream out = null;
        try {
            del = BitmapFactory.decodeByteArray(input_buff, 0, input_buff.length);
            out = new ByteArrayOutputStream();
            // The stream is seeded with the original bytes, so the first loop test checks the
            // original length.
            out.write(input_buff, 0, input_buff.length);

            while (out.toByteArray().length > maxSize) {
                // Each side is divided by sqrt(current length / maxSize), so the pixel area
                // shrinks by about that ratio. With 400000 bytes and maxSize 100000, d is 2 and
                // 1000x800 becomes 500x400. The ratio is recomputed from the newest encoding on
                // each pass, and the loop repeats while the output is still too large.
                double d = Math.sqrt(input_buff.length * 1.0 / maxSize);
                result = Bitmap.createScaledBitmap(del, (int) (del.getWidth() / d), (int) (del.getHeight() / d), true);
                del = result;
                out.reset();
                if (del != null) {
                    del.compress(image.compressFormat, 100, out);
                    input_buff = out.toByteArray();
                }
            }
        } catch (Throwable e) {
            // Any Throwable, such as a failed decode leaving del null or running out of memory,
            // gives the default bytes.
            SLog.error(e);
            return DefaultClass.getBytes();
        }

        int result_len = out.toByteArray().length;
        // Returns input_buff, the latest encoding, when the final stream length is within maxSize;
        // otherwise returns null.
        return result_len <= maxSize ? input_buff : null;
    }

    /**
     * 按质量压缩Bitmap为字节
     */
    private static byte[] compressBitmapQuality(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        byte[] result = null;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            // Measures the bitmap's pixel memory, rowBytes times height, then truncates it to
            // whole kilobytes.
            int size = bitmap.getRowBytes() * bitmap.getHeight();
            size /= 1024;

            int q = 100;

            if (size > ImageConfig.maxSizeKb) {
                // Quality is proportional to how far the memory size overshoots the limit: for a
                // 4000 KB bitmap and a 500 KB limit, q is (500/4000)*100 = 12.
                q = (int) ((ImageConfig.maxSizeKb / (float ) size) * 100);
            }

            if (bitmap != null) {
                bitmap.compress(compressFormat, q, out);
            }
            result = out.toByteArray();

        } catch (Exception e) {
            SLog.error(UmengText.IMAGE.BITMAOTOBINARY, e);
            // On failure the result is the default bytes rather than null.
            result = DefaultClass.getBytes();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    SLog.error(UmengText.IMAGE.CLOSE, e);
                }
            }
        }

        return result;
    }

    public static String encodeBytes(byte[] src) {
        // Performs no encoding; it returns the format string ImageFormat detects from the bytes'
        // content.
        return ImageFormat.getFormat(src);
    }

    /**
     * 计算解码时的采样参数
     * See {@link UMImage#MAX_WIDTH} and {@link UMImage#MAX_HEIGHT} as maximum
     * allowed width and height respectively.
     */
    private static BitmapFactory.Options computeSampleOptions(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        // decode image size only
        options.inJustDecodeBounds = true;

        // decoding to find the closest inSampleSize
        BitmapFactory.decodeByteArray(data, 0, data.length, options);

        // Sample factors are the decoded width and height relative to UMImage.MAX_WIDTH and
        // MAX_HEIGHT.
        int wSample = (int) Math.ceil(options.outWidth / UMImage.MAX_WIDTH);
        int hSample = (int) Math.ceil(options.outHeight / UMImage.MAX_HEIGHT);

        // When both factors exceed 1, the larger one is used. When only one dimension is large,
        // its factor must exceed 2, so a factor of exactly 2 in one dimension alone leaves the
        // sample size at its default.
        if (hSample > 1 && wSample > 1) {
            options.inSampleSize = hSample > wSample ? hSample : wSample;
        } else if (hSample > 2) {
            options.inSampleSize = hSample;
        } else if (wSample > 2) {
            options.inSampleSize = wSample;
        }

        // Reset so that the returned options decode real pixels instead of bounds only.
        options.inJustDecodeBounds = false;

        return options;
    }

    /**
     * 获得数据的大小
     */
    private static int byteLength(byte[] data) {
        // A null array counts as zero bytes.
        if (data != null) {
            return data.length;
        }

        return 0;
    }

    /**
     * convert binary to file
     */
    public static File binaryToFile(byte[] array) {

        File sdDir = null;
        File df = null;

        try {
            // Creating the cache file can throw IOException, which is logged below and leads to a
            // null result.
            sdDir = ImageCache.getInstance().createCacheFile();
            // The cache file is created before writing; if the write fails null is returned.
            df = writeBytesToFile(array, sdDir);

            return df;
        } catch (IOException e) {
            SLog.error(UmengText.IMAGE.BINARYTOFILE, e);
        }

        return null;

    }

    /**
     * 从文件解压字节
     */
    private static byte[] compressFile(File file, Bitmap.CompressFormat format) {
        // Returns null for a null or missing file.
        if (file == null || !file.getAbsoluteFile().exists()) {
            return null;
        }

        byte[] input_buff = ImageCache.getInstance().readFile(file);

        // The bytes are processed only when assertBinaryInvalid returns true; otherwise the result
        // is null.
        if (SocializeUtils.assertBinaryInvalid(input_buff)) {
            String mime_type = ImageFormat.getFormat(input_buff);

            // Bytes whose detected format equals ImageFormat.types[1] are returned untouched. Any
            // other format is decoded with sampling and re-encoded.
            if (ImageFormat.types[1].equals(mime_type)) {
                return input_buff;

            } else {
                return recompressBytes(input_buff, format);
            }
        } else {
            return null;
        }
    }

    /**
     * download content from out of internet
     */
    public static byte[] downloadData(String imagePath) {
        // Fetches the content at the given path through SocializeNetUtils.getNetData.
        return SocializeNetUtils.getNetData(imagePath);
    }

    /**
     * 解压Bitmap
     */
    public static Bitmap decodeBitmap(byte[] bitmap) {
        if (bitmap != null) {
            return BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
        } else {
            return null;
        }
    }

    /**
     * 将二进制转换为文件
     */
    private static File writeBytesToFile(byte[] imageData, File df) {
        BufferedOutputStream bos = null;

        try {
            // FileOutputStream overwrites df; closing bos also closes fos. If the constructor
            // throws, bos is still null and there is nothing to close.
            FileOutputStream fos = new FileOutputStream(df);
            bos = new BufferedOutputStream(fos);
            bos.write(imageData);
        } catch (Exception e) {
            SLog.error(UmengText.IMAGE.GET_FILE_FROM_BINARY, e);
            // A failed write returns null, so binaryToFile also returns null.
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    SLog.error(UmengText.IMAGE.CLOSE, e);
                }
            }
        }

        return df;
    }

    /**
     * 把bitmap转换成二进制
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat compressFormat) {
        return compressBitmapQuality(bitmap, compressFormat);
    }

    /**
     * 把Drawable转化为Bitmap
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        // Drawables with no intrinsic size report -1 here, and createBitmap throws on non-positive
        // sizes, so they give no bitmap.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }

        // Drawables that are not opaque get ARGB_8888 to keep alpha. Opaque ones use RGB_565,
        // which takes half the memory per pixel.
        Bitmap result = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(result);
        // Bounds are set to the intrinsic size so the drawable fills the whole canvas.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);

        return result;
    }

    /**
     * 将资源转换为 Bytes
     */
    public static byte[] resourceToBytes(Context context, int resourceID, boolean isRaw,
                                         Bitmap.CompressFormat compressFormat) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap result = null;

        if (!isRaw) {
            Resources res = context.getResources();

            Drawable image = null;
            // API 21 and later use the overload that takes a theme, here null; older versions use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                image = res.getDrawable(resourceID, null);
            } else {
                image = res.getDrawable(resourceID);
            }

            result = drawableToBitmap(image);

            if (result != null) {
                result.compress(compressFormat, 100, out);
            }

            // A drawable without an intrinsic size produces no bitmap, so an empty array is
            // returned. Errors on this path are not caught.
            return out.toByteArray();

        } else {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // RGB_565 halves decoded memory compared with ARGB_8888 but drops alpha.
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
            try (InputStream raw = context.getResources().openRawResource(resourceID)) {
                result = BitmapFactory.decodeStream(raw, null, opt);

                if (result != null) {
                    result.compress(compressFormat, 100, out);
                }

                return out.toByteArray();
            } catch (Error e) {

                SLog.error(UmengText.IMAGE.TOOBIG, e);

            } catch (IOException e) {
                SLog.error(UmengText.IMAGE.CLOSE, e);
            }
        }

        // Reached only when the raw-resource path fails.
        return new byte[0];
    }

    /**
     * 解压文件到byte
     */
    public static byte[] fileToBytes(File file, Bitmap.CompressFormat compressFormat) {
        return compressFile(file, compressFormat);
    }

    /**
     * Get image size in bytes
     */
    public static int imageSize(UMImage image) {
        // File images are measured through the file's stream; all others use the length of their
        // binary form.
        if (image.getImageStyle() == UMImage.FILE_IMAGE) {
            return fileSize(image.asFileImage());
        }

        return byteLength(image.asBinImage());
    }

    /**
     * 解压字节
     */
    private static byte[] recompressBytes(byte[] inputData, Bitmap.CompressFormat compressFormat) {
        byte[] recompressedData = null;

        Bitmap rbmp = null;
        ByteArrayOutputStream out = null;
        try {
            // Decoding with the computed sample size keeps the bitmap near UMImage's maximum
            // dimensions.
            BitmapFactory.Options opts = computeSampleOptions(inputData);
            rbmp = BitmapFactory.decodeByteArray(inputData, 0, inputData.length, opts);

            out = new ByteArrayOutputStream();
            if (rbmp != null) {
                rbmp.compress(compressFormat, 100, out);
                // Pixel memory is released right after encoding, and System.gc is requested.
                rbmp.recycle();
                rbmp = null;
                System.gc();
            }
            recompressedData = out.toByteArray();

        } catch (Exception ex) {

            // On exception recompressedData stays null, and that null is returned.
            SLog.error(UmengText.IMAGE.FILE_TO_BINARY_ERROR, ex);

        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    SLog.error(UmengText.IMAGE.CLOSE, e);
                }
            }
        }
        return recompressedData;
    }

    /**
     * 根据质量压缩图片大小
     */
    public static byte[] compressBytesToSize(byte[] input, int maxBytes, Bitmap.CompressFormat compressFormat) {
        byte[] bytes = input;
        // Null input and input under maxBytes are returned unchanged.
        if (bytes == null || bytes.length < maxBytes) {
            return input;
        }

        ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
        int byteSize = input.length;
        Bitmap bmp = BitmapFactory.decodeByteArray(input, 0, byteSize);

        boolean hasReducedsize = false;
        double nowPercent = 0.8;
        int tried = 1;
        // At most 10 tries; quality runs from 80 down to about 10 (0.8 to the power 10 is about
        // 0.107), stopping at the first output under maxBytes. For example, try 3 uses
        // int(0.512*100) = 51.
        while (hasReducedsize == false && tried <= 10) {
            // quality drops to 80%, 64%, ... of full quality with each try
            int quality = (int) (Math.pow(nowPercent, tried) * 100);
            if (bmp != null) {
                bmp.compress(compressFormat, quality, bmpStream);
            }
            if (bmpStream.size() < maxBytes) {
                hasReducedsize = true;
            } else {
                // Clearing the stream keeps the next try's output from being appended to this one.
                bmpStream.reset();
                tried++;
            }
        }
        // If all ten tries stay too large, or bmp is null, the stream is empty here, which
        // triggers the THUMB_ERROR log below.
        bytes = bmpStream.toByteArray();
        if (bmp != null && bmp.isRecycled() == false) {
            // The decoded bitmap is recycled here; the caller gets only the encoded bytes.
            bmp.recycle();
        }

        if (bytes != null && bytes.length <= 0) {
            SLog.E(UmengText.IMAGE.THUMB_ERROR);
        }

        return bytes;
    }

    /**
     * fileSize
     */
    private static int fileSize(File file) {
        if (file != null) {
            FileInputStream inputStream;
            try {
                inputStream = new FileInputStream(file);
                try {
                    // available() on a freshly opened file stream serves as the file size. Any
                    // exception is logged and the size falls back to 0.
                    return inputStream.available();
                } finally {
                    inputStream.close();
                }

            } catch (Throwable e) {

                SLog.error(UmengText.IMAGE.GET_IMAGE_SCALE_ERROR, e);
            }
        }

        return 0;
    }
}
