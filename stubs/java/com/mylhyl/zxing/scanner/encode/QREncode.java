// Stand-in for zxingscanner's com.mylhyl.zxing.scanner.encode.QREncode (not served here); encodes for
// real with zxing core.
package com.mylhyl.zxing.scanner.encode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片：前景色 color、白底，可在中心放一个 logo
 */
public class QREncode {

    private final Builder builder;

    private QREncode(Builder builder) {
        this.builder = builder;
    }

    /** 内容为空或编码失败时返回 null */
    public Bitmap encodeAsBitmap() {
        if (TextUtils.isEmpty(builder.contents)) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, builder.margin);
        // 中间盖了 logo 时用最高纠错级别
        hints.put(EncodeHintType.ERROR_CORRECTION,
                builder.logoBitmap != null ? ErrorCorrectionLevel.H : ErrorCorrectionLevel.M);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(builder.contents, BarcodeFormat.QR_CODE, builder.size, builder.size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? builder.color : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (builder.logoBitmap != null) {
            int logoSide = Math.min(width, height) / 5;
            int left = (width - logoSide) / 2;
            int top = (height - logoSide) / 2;
            new Canvas(bitmap).drawBitmap(builder.logoBitmap, null,
                    new Rect(left, top, left + logoSide, top + logoSide), null);
        }
        return bitmap;
    }

    public static class Builder {
        private int color = Color.BLACK;
        private ParsedResultType parsedResultType = ParsedResultType.TEXT;
        private String contents;
        private Bitmap logoBitmap;
        private int margin = 4;
        /** 边长：屏幕短边的 7/8 */
        private final int size;

        public Builder(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            size = Math.max(Math.min(dm.widthPixels, dm.heightPixels) * 7 / 8, 64);
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * The type is stored but never read, so the contents are always encoded as given, whereas
         * the library uses the type to shape contents such as contact cards.
         */
        public Builder setParsedResultType(ParsedResultType type) {
            this.parsedResultType = type;
            return this;
        }

        public Builder setContents(String contents) {
            this.contents = contents;
            return this;
        }

        public Builder setLogoBitmap(Bitmap logoBitmap) {
            this.logoBitmap = logoBitmap;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public QREncode build() {
            return new QREncode(this);
        }
    }
}
