/*
 * Empties the app's internal and external cache directories by deleting each child through
 * FileUtil.deleteDir, keeping the directories themselves.
 */
package com.branelix.youpin.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除缓存
 */
public class CacheTools {

    /**
     * 清空应用的内部和外部缓存目录（包括Glide的磁盘图片缓存）
     */
    public static void clearAppCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    private static void clearDir(File dir) {
        // getExternalCacheDir returns null when shared storage is unavailable, and that case is
        // skipped here.
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.deleteDir(child);
            }
        }
    }
}
