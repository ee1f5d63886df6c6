// Stand-in for DialogV3 (com.kongzue.dialog) BaseDialog: the shown dialog and doDismiss().
package com.kongzue.dialog.util;

import android.app.Dialog;

public abstract class BaseDialog {
    protected Dialog dialog;

    public enum ALIGN {
        DEFAULT
    }

    public void doDismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
