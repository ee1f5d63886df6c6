/*
 * Holds one shared instance whose cancelToast cancels any Toast it holds and drops the reference
 * to it.
 */
package com.branelix.youpin.view;

import android.widget.Toast;

/**
 * 全局唯一的提示，页面销毁时取消未消失的 Toast。
 */
public class CustomToast {

    public static final CustomToast INSTANCE = new CustomToast();

    private Toast toast;

    private CustomToast() {
    }

    public void cancelToast() {
        // Does nothing when no Toast is held; after cancelling, the field is null again.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
