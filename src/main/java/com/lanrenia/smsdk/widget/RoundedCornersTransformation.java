/*
 * Glide bitmap transformation that center-crops the source to the requested size and then redraws
 * it with rounded corners through a shader. The radius is part of the disk cache key, so results
 * cached with different radii are kept apart.
 */
package com.lanrenia.smsdk.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide圆角变换类（先居中裁剪，再绘制圆角）
 */
public final class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * Static, so each new instance overwrites the one radius shared by all instances.
     */
    private static float radius;// 图片圆角像素大小


    /**
     * 圆角变换，默认圆角半径为 6dp
     */
    public RoundedCornersTransformation() {
        // 6 dp converted to pixels with the system density; for example, density 3.0 gives 18 px.
        radius = Resources.getSystem().getDisplayMetrics().density * 6;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("com.lanrenia.smsdk.widget.RoundedCornersTransformation" + radius).getBytes(CHARSET));
    }


    @Override
    protected final Bitmap transform(BitmapPool pool, final Bitmap source, int outWidth, int outHeight) {
        Bitmap toTransform = TransformationUtils.centerCrop(pool, source, outWidth, outHeight);
        if (toTransform == null) {
            return null;
        }
        // A pooled ARGB_8888 bitmap of the cropped size is reused when the pool has one; otherwise
        // a new one is allocated.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling never repeats edge pixels here because the shader and the rounded rect
        // share the cropped bitmap's exact bounds.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(), toTransform.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
