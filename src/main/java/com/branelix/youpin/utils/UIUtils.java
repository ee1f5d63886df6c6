/*
 * Converts between dp and px and reads the screen size from the system-wide display metrics. It
 * resolves colors through the application instance.
 */
package com.branelix.youpin.utils;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import com.branelix.youpin.MyApplication;

/**
 * 屏幕尺寸、dp/px换算、取颜色
 */
public class UIUtils {

    public static int dp2px(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.75, 150 dp gives
        // 412.5 + 0.5, which becomes 413 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(MyApplication.getInstance(), colorId);
    }
}
