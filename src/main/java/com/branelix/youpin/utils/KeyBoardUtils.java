/*
 * Hides the soft keyboard of an activity through InputMethodManager.
 */
package com.branelix.youpin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyBoardUtils {

    /**
     * 强制隐藏软键盘
     */
    public static void hideInputForce(Activity activity) {
        if (activity == null) {
            return;
        }
        // When nothing has focus, the decor view's window token still identifies the activity's
        // window.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
