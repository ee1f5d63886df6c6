/*
 * A Dialog whose dismiss first hides the soft keyboard for whatever view inside it has focus, then
 * dismisses as usual.
 */
package com.branelix.youpin.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 带输入框的对话框：关闭时先收起软键盘，免得键盘留在页面上。
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // The focused view supplies the window token that the input method needs. With nothing
        // focused, no keyboard call is made and the dialog still closes.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // This runs before super.dismiss, while the focused view is still attached to this
                // dialog's window.
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        super.dismiss();
    }
}
