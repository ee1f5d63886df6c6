/*
 * Holds the Context that toasts use, falling back to the Application.
 */
package com.branelix.youpin.utils.toast;

import android.content.Context;

import com.branelix.youpin.MyApplication;

/**
 * 保存ToastUtils用的Context
 */
public class Utils {
    private static Context context;

    public static void init(Context ctx) {
        // Only the application context is kept, so an Activity passed in is not retained.
        context = ctx.getApplicationContext();
    }

    /**
     * 未init时用Application
     */
    static Context getContext() {
        // Works before init by falling back to the Application instance.
        return context != null ? context : MyApplication.getInstance();
    }
}
