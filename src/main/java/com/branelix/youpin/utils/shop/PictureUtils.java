/*
 * Saves a bitmap as a PNG into the public Pictures directory. The public entry first checks
 * storage permission. If permission is missing it requests it through PermissionUtil and defers
 * the save to the listener callback. The save writes a file, asks the media scanner to index it,
 * and reports success or failure with a toast.
 */
package com.branelix.youpin.utils.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存图片到手机相册
 */
public class PictureUtils {

    /**
     * 先检查存储权限（没有就申请，允许后再保存），再保存
     *
     * @param index 多张图时的序号，文件名里带上；-1 表示单张
     */
    public static void savePictureToLocal_before(final Activity activity, final Context context, final int index, final Bitmap bitmap) {
        // Already granted: saves at once and registers no listener.
        if (PermissionUtil.permissionWhetherAllowed(activity, PermissionUtil.STORAGE)) {
            savePictureToLocal(context, index, bitmap);
            return;
        }
        PermissionUtil.req(activity, PermissionUtil.STORAGE);
        // Registering after the request still works because the result reaches
        // PermissionUtil.onResult later, once the Activity forwards it.
        PermissionUtil.setOnResultListener(new PermissionUtil.ResultListener() {
            @Override
            public void onAgree() {
                savePictureToLocal(context, index, bitmap);
            }

            @Override
            public void onRefuse() {
                Toast.makeText(context, "没有存储权限，无法保存图片", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 存为png到 Pictures/youpin 并通知相册扫描
     */
    private static void savePictureToLocal(Context context, int index, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "youpin");
        if (!dir.exists()) {
            // The mkdirs result is not checked; if the directory is still missing, opening the
            // file throws and the failure toast shows.
            dir.mkdirs();
        }
        // For index 2 the name is like 1234567890123_2.png; any negative index gives
        // 1234567890123.png.
        String name = System.currentTimeMillis() + (index >= 0 ? "_" + index : "") + ".png";
        File file = new File(dir, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The quality argument has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            // Asks the media scanner to index the file so gallery apps list it.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            Toast.makeText(context, "图片已保存到相册", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(context, "图片保存失败", Toast.LENGTH_SHORT).show();
        } finally {
            if (fos != null) {
                try {
                    // Closed in finally whether or not the write failed; close errors are ignored.
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
