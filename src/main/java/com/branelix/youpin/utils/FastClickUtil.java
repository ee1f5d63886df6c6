/*
 * One synchronized timestamp throttles clicks for every caller in the process.
 */
package com.branelix.youpin.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class FastClickUtil {
    /** 两次有效点击的最小间隔（毫秒） */
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at −1000 lets the first call pass even when elapsedRealtime is near 0. For example,
     * clicks at 5000, 5600 and 6000 ms give true, false, true.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    /**
     * 距上次有效点击已超过1秒时返回true并记下这次；否则为快速重复点击，返回false
     */
    public static synchronized boolean isSlowClick() {
        long now = SystemClock.elapsedRealtime();
        // now < lastClickTime：时钟被重置（如测试之间），按有效点击算
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME || now < lastClickTime) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
