// Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureConfig (the served 2.7.3 differs
// from the API the app calls).
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** 单选 */
    public static final int SINGLE = 1;
    /** 多选 */
    public static final int MULTIPLE = 2;
    /** 默认的选图请求码 */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
