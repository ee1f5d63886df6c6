/*
 * Defines the app's picture folders on external storage and deletes files or whole trees
 * recursively.
 */
package com.branelix.youpin.utils;

import android.os.Environment;

import java.io.File;

/**
 * 拍照、裁剪用的临时目录
 */
public class FileUtil {
    /**
     * This path is resolved once, when the class is first loaded.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/youpin";
    /** 相机拍照的输出目录 */
    public static final String PIC = ROOT + "/pic";
    /** 裁剪、压缩结果的输出目录 */
    public static final String IMG = ROOT + "/img";

    /**
     * 删除拍照和裁剪的临时文件
     */
    public static void deleteAllDir() {
        deleteDir(new File(PIC));
        deleteDir(new File(IMG));
    }

    /**
     * 删除文件，或目录及其下所有内容
     */
    public static void deleteDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because File.delete fails on a non-empty directory. Its result
                // is ignored, so a failed deletion is silent.
                deleteDir(child);
            }
        }
        file.delete();
    }
}
