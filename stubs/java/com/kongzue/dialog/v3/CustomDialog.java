// Stand-in for DialogV3 CustomDialog: shows the given layout in a dialog, handing the view to OnBindView.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class CustomDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View v);
    }

    public static CustomDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog();
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        customDialog.dialog = dialog;
        if (onBindView != null) onBindView.onBind(customDialog, view);
        dialog.show();
        return customDialog;
    }

    /** 只有DEFAULT（居中），即对话框的默认位置 */
    public CustomDialog setAlign(ALIGN align) {
        return this;
    }
}
