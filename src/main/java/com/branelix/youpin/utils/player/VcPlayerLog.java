/*
 * Wraps android.util.Log so that each level writes only while the static SHOW_LOG switch is on; it
 * starts off, and enableLog or disableLog flip it for every caller in the process.
 */
package com.branelix.youpin.utils.player;

import android.util.Log;

public class VcPlayerLog {

    /**
     * Public and non-final, so code can also set it directly without the two methods.
     */
    public static boolean SHOW_LOG = false;

    public static void enableLog() {
        SHOW_LOG = true;
    }

    public static void disableLog() {
        SHOW_LOG = false;
    }

    public static void v(String tag, String msg) {
        if (SHOW_LOG) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (SHOW_LOG) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (SHOW_LOG) {
            Log.i(tag, msg);
        }
    }


    public static void w(String tag, String msg) {
        if (SHOW_LOG) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (SHOW_LOG) {
            Log.e(tag, msg);
        }
    }
}
