/*
 * Produces a blurred copy of a bitmap. toBlur shrinks the image into a mutable ARGB_8888 copy,
 * then alternates row and column box blurs through two int buffers three times before writing the
 * pixels back. Three box passes in each direction approximate a Gaussian.
 */
package com.branelix.youpin.utils;

import android.graphics.Bitmap;

/**
 * 高斯模糊的近似：先按比例缩小，再做三遍横向+纵向的盒式模糊
 */
public class FastBlurUtil {
    private static final int RADIUS = 8;

    /**
     * @param scaleRatio 缩小倍数（越大越模糊、越快），小于1按1算
     * @return 新的模糊图（原图不变）
     */
    public static Bitmap toBlur(Bitmap original, int scaleRatio) {
        int ratio = Math.max(1, scaleRatio);
        int w = Math.max(1, original.getWidth() / ratio);
        int h = Math.max(1, original.getHeight() / ratio);
        // copy creates a new bitmap, so later writes never touch the caller's original, even when
        // the scaling call returns it unchanged.
        Bitmap bitmap = Bitmap.createScaledBitmap(original, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] temp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            // The horizontal pass writes into temp and the vertical pass writes back into pixels,
            // so the result is in pixels once the loop ends.
            boxBlur(pixels, temp, w, h, 1, w);   // 横向
            boxBlur(temp, pixels, h, w, w, 1);   // 纵向
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * 对 lines 条长为 len 的像素线做滑动平均；step 是线内相邻像素的下标间隔，lineStep 是相邻线起点的间隔
     */
    private static void boxBlur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        int div = RADIUS * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the 17-pixel window for position 0. Indices below 0 clamp to the first pixel,
            // which is therefore counted nine times.
            for (int i = -RADIUS; i <= RADIUS; i++) {
                int p = in[base + clamp(i, len) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                // Slides the window by one pixel, adding the one entering at i+9 and dropping the
                // one leaving at i−8, both clamped to the line.
                int pIn = in[base + clamp(i + RADIUS + 1, len) * step];
                int pOut = in[base + clamp(i - RADIUS, len) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
