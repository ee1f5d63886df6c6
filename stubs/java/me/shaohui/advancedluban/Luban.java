// Stand-in for AdvancedLuban's me.shaohui.advancedluban.Luban (not served here): really scales and
// re-encodes the image as JPEG into the app's cache, on a worker thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩。THIRD_GEAR(3)：长边缩到 1280 以内、质量 60；CUSTOM_GEAR(4)：缩到 setMaxWidth/setMaxHeight
 * 以内，再降质量直到不超过 setMaxSize(KB)。
 */
public class Luban {

    private static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private static final int THIRD_GEAR_SIDE = 1280;
    private static final int THIRD_GEAR_QUALITY = 60;

    private final File cacheDir;
    private final File source;
    private int gear = THIRD_GEAR;
    private int maxSize;
    private int maxWidth;
    private int maxHeight;

    private Luban(File cacheDir, File source) {
        this.cacheDir = cacheDir;
        this.source = source;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(new File(context.getCacheDir(), "luban_disk_cache"), file);
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /** 最大文件大小，单位 KB */
    public Luban setMaxSize(int size) {
        maxSize = size;
        return this;
    }

    public Luban setMaxWidth(int width) {
        maxWidth = width;
        return this;
    }

    public Luban setMaxHeight(int height) {
        maxHeight = height;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compressNow();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        }, "Luban").start();
    }

    private File compressNow() throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("不是图片: " + source);
        }
        // Every gear other than CUSTOM_GEAR, FIRST_GEAR included, gets the 1280 bound and quality
        // 60 here, while AdvancedLuban compresses FIRST_GEAR by its own rules.
        int boundW = gear == CUSTOM_GEAR && maxWidth > 0 ? maxWidth : THIRD_GEAR_SIDE;
        int boundH = gear == CUSTOM_GEAR && maxHeight > 0 ? maxHeight : THIRD_GEAR_SIDE;
        int w = options.outWidth;
        int h = options.outHeight;
        // 先用 2 的幂次采样解码，再精确缩放到边界以内
        int sample = 1;
        while (w / (sample * 2) >= boundW && h / (sample * 2) >= boundH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("无法解码: " + source);
        }
        float scale = Math.min(1f, Math.min((float) boundW / bitmap.getWidth(), (float) boundH / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        int quality = gear == CUSTOM_GEAR ? 90 : THIRD_GEAR_QUALITY;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (gear == CUSTOM_GEAR && maxSize > 0 && bytes.size() > maxSize * 1024 && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("无法创建目录: " + cacheDir);
        }
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bytes.writeTo(fos);
        } finally {
            fos.close();
        }
        return out;
    }
}
