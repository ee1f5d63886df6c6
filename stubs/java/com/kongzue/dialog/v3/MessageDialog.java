// Stand-in for DialogV3 MessageDialog: an AlertDialog with title, message, OK and cancel buttons.
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;

    public static MessageDialog show(AppCompatActivity context, String title, String message, String okButton, String cancelButton) {
        final MessageDialog messageDialog = new MessageDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(okButton, null);
        if (cancelButton != null) builder.setNegativeButton(cancelButton, null);
        final AlertDialog alertDialog = builder.create();
        messageDialog.dialog = alertDialog;
        alertDialog.show();
        messageDialog.bind(alertDialog.getButton(DialogInterface.BUTTON_POSITIVE), true);
        messageDialog.bind(alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE), false);
        return messageDialog;
    }

    /** 按钮点击：监听返回true时不关闭 */
    private void bind(Button button, final boolean ok) {
        if (button == null) return;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnDialogButtonClickListener listener = ok ? onOkButtonClickListener : onCancelButtonClickListener;
                if (listener == null || !listener.onClick(MessageDialog.this, v)) doDismiss();
            }
        });
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener onOkButtonClickListener) {
        this.onOkButtonClickListener = onOkButtonClickListener;
        return this;
    }

    public MessageDialog setCancelButton(OnDialogButtonClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
        return this;
    }
}
