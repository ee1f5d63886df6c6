// Stand-in for DialogV3 TipDialog: a short tip that closes itself after 1.5 s.
package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {

    public enum TYPE {
        SUCCESS, ERROR
    }

    public static TipDialog show(AppCompatActivity context, String message, TYPE type) {
        final TipDialog tipDialog = new TipDialog();
        float density = context.getResources().getDisplayMetrics().density;
        TextView tv = new TextView(context);
        // The type is shown as a text mark before the message, where the library shows an icon
        // image above it.
        tv.setText(type == TYPE.SUCCESS ? "\u2714 " + message : type == TYPE.ERROR ? "\u2716 " + message : message);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        tv.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(10 * density);
        tv.setBackground(bg);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(tv);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(null);
        tipDialog.dialog = dialog;
        dialog.show();
        tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                tipDialog.doDismiss();
            }
        }, 1500);
        return tipDialog;
    }
}
