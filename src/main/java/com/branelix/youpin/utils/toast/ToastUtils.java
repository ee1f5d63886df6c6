/*
 * Short toast shown with the Context held by Utils.
 */
package com.branelix.youpin.utils.toast;

import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        // Uses the stored context, so it works without an Activity.
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
