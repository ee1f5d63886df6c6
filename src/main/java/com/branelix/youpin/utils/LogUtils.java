/*
 * Logs errors in fixed-size chunks and logs info whole.
 */
package com.branelix.youpin.utils;

import android.util.Log;

/**
 * 日志工具：过长的内容（如接口返回的JSON）分段输出
 */
public class LogUtils {
    private static final int MAX_LENGTH = 3000;

    public static void e(String tag, String msg) {
        String text = String.valueOf(msg);
        // A 7000-character message becomes three entries, 0–3000, 3000–6000 and 6000–7000. An
        // empty message logs nothing, and null logs "null".
        for (int i = 0; i < text.length(); i += MAX_LENGTH) {
            Log.e(tag, text.substring(i, Math.min(text.length(), i + MAX_LENGTH)));
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
