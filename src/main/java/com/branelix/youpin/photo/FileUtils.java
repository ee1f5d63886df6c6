/*
 * Deletes files from a fixed temporary photo directory on external storage.
 */
package com.branelix.youpin.photo;

import android.os.Environment;

import java.io.File;

/**
 * 选图、编辑图片时保存的临时图片
 */
public class FileUtils {
    /** 临时图片目录 */
    private static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/youpin/photo/";

    /**
     * 删除临时目录里名为fileName的图片
     */
    public static void delFile(String fileName) {
        File file = new File(SDPATH + fileName);
        // Skips directories and paths that do not exist.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 删除临时目录里的所有图片
     */
    public static void deleteAllDir() {
        File[] files = new File(SDPATH).listFiles();
        // listFiles returns null when the directory is missing or unreadable.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only top-level files are deleted; subdirectories and their contents stay.
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
