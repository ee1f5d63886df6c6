// Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureMimeType (the served 2.7.3
// differs from the API the app calls).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** 只选图片 */
    public static int ofImage() {
        return 1;
    }

    /** 只选视频 */
    public static int ofVideo() {
        return 2;
    }
}
