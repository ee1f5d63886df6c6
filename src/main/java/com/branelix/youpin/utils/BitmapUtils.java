/*
 * Downsamples an image file for upload and writes it as a JPEG under FileUtil.IMG, returning the
 * original path when decoding or writing fails.
 */
package com.branelix.youpin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片压缩
 */
public class BitmapUtils {
    /** 压缩后长边的最大像素 */
    private static final int MAX_SIDE = 1280;

    /**
     * 按长边不超过1280缩小，再以80%质量存为jpg到FileUtil.IMG目录
     *
     * @return 压缩后的文件路径；读不出图片或写入失败时返回原路径
     */
    public static String compressImageUpload(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so the sample size is chosen without
        // allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The power-of-two sample doubles until the long side fits. For example, 4000 × 3000 gives
        // a sample of 4, about 1000 × 750. Unreadable bounds come back as -1, which leaves the
        // sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File dir = new File(FileUtil.IMG);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File out = new File(dir, "upload_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            return out.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("BitmapUtils", "compress failed: " + e.getMessage());
            return path;
        } finally {
            // This runs after compress has finished, because the try's return value is computed
            // before finally executes.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
