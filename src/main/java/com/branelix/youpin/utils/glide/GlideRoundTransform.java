/*
 * Glide transformation that centre-crops a bitmap to the requested size and then rounds its
 * corners with a radius fixed in pixels at construction. Glide runs transform to produce the
 * bitmap, and uses equals, hashCode and updateDiskCacheKey to decide whether a cached result can
 * be reused. All three depend only on the radius, so two instances with the same pixel radius
 * share cache entries.
 */
package com.branelix.youpin.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆角图片：先居中裁剪到目标尺寸，再切圆角（transform会替换掉前面设置的centerCrop，所以在这里一并裁剪）
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.branelix.youpin.utils.glide.GlideRoundTransform";
    private final int radius;

    /**
     * @param dp 圆角半径（dp）
     */
    public GlideRoundTransform(Context context, int dp) {
        // Converts dp to pixels, rounding to nearest: density 3 and 5dp give 15 + 0.5 = 15.5,
        // truncated to 15.
        this.radius = (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // Only the pixel radius is compared, so instances built from different contexts but the
        // same radius count as equal.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same radius always gives the same hash.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The radius is written as 4 big-endian bytes after the ID; changing the ID string or this
        // layout makes earlier disk cache entries unreachable.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
