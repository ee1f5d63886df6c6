// Stand-in for android-sku's com.wuhenzhizao.sku.utils.ScreenUtils (not served here).
package com.wuhenzhizao.sku.utils;

import android.content.Context;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /** 屏幕宽度（像素） */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（像素） */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
