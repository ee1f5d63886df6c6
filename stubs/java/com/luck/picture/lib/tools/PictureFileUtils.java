// Stand-in for PictureSelector 2.x's com.luck.picture.lib.tools.PictureFileUtils (the served 2.7.3
// differs from the API the app calls).
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** 裁剪、压缩结果所在的缓存目录 */
    public static File getDiskCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_cache");
        dir.mkdirs();
        return dir;
    }

    /** 清空裁剪、压缩留下的缓存图片 */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getDiskCacheDir(context).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
