/*
 * Builds bitmaps and sizes for display. combineBitmap draws a share poster onto a new canvas, and
 * getMaxImageSize fits a bitmap's dimensions into dp-based bounds through UIUtils.dp2px.
 */
package com.branelix.youpin.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.branelix.youpin.utils.glide.ImageSize;

/**
 * 图片合成与尺寸计算
 */
public class BitmapUtil {

    /**
     * 分享用的商品海报：上面是商品图（铺满宽度），下面一栏左边是价格、右边是二维码
     */
    public static Bitmap combineBitmap(String price, Bitmap goods, Bitmap qrCode) {
        int width = goods.getWidth();
        int goodsHeight = goods.getHeight();
        // Every bar measure follows the goods width. For a width of 800 the padding is 40, the QR
        // side 200 and the bar height 280, so the poster is 800 × (goodsHeight + 280).
        int padding = width / 20;
        int qrSize = width / 4;
        int barHeight = qrSize + padding * 2;
        Bitmap result = Bitmap.createBitmap(width, goodsHeight + barHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(goods, 0, 0, null);
        if (qrCode != null) {
            Rect dst = new Rect(width - padding - qrSize, goodsHeight + padding, width - padding, goodsHeight + padding + qrSize);
            canvas.drawBitmap(qrCode, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#F44336"));
        paint.setTextSize(qrSize / 3f);
        paint.setFakeBoldText(true);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting the mean of ascent and descent centres the glyphs on the bar's midline,
        // since ascent is negative.
        float baseline = goodsHeight + barHeight / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(price, padding, baseline, paint);
        return result;
    }

    /**
     * 聊天图片的显示尺寸：长边不超过150dp、短边不小于60dp，保持宽高比
     */
    public static ImageSize getMaxImageSize(Bitmap bitmap) {
        int max = UIUtils.dp2px(150);
        int min = UIUtils.dp2px(60);
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        // At density 2 the limits are 300 and 120 px. A 1000 × 200 bitmap scales by 0.3 to 300 ×
        // 60, and then its height is raised to 120. Smaller images are never enlarged, except up
        // to that minimum.
        float scale = Math.min(1f, max / Math.max(w, h));
        w *= scale;
        h *= scale;
        return new ImageSize((int) Math.max(min, w), (int) Math.max(min, h));
    }
}
