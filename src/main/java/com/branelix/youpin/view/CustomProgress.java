/*
 * Shows one app-wide loading dialog built in code: a dark rounded panel with a spinner and an
 * optional message. show moves itself to the main thread when needed and skips activities that are
 * finishing. It then closes any previous dialog through hideProgress and stores the new one in the
 * static field. hideProgress dismisses and clears that field, and dialogIshowing reads it.
 */
package com.branelix.youpin.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框，全局只保留一个。
 */
public class CustomProgress extends Dialog {

    /**
     * The single current dialog. Only show assigns it and only hideProgress clears it, and it
     * keeps the dialog's context reachable until cleared.
     */
    private static CustomProgress dialog;

    private CustomProgress(Context context) {
        super(context);
    }

    /**
     * 显示加载框，已有的先关掉
     *
     * @param message        提示文字
     * @param cancelable     按返回键能否取消
     * @param cancelListener 取消时的回调，可为 null
     */
    public static void show(final Context context, final String message, final boolean cancelable,
                            final DialogInterface.OnCancelListener cancelListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) { // 照片详情页在子线程里调用：放到主线程显示
            // Re-posts the whole call with the same arguments, so building the views, touching the
            // static field and showing all happen on the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, message, cancelable, cancelListener);
                }
            });
            return;
        }
        // No dialog is built for an activity that is already finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Closes the previous dialog first. Otherwise it would stay on screen after the field is
        // overwritten, with nothing left able to dismiss it.
        hideProgress();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Sizes are dp multiplied by density. At density 3, the 20dp padding becomes 60px and the
        // minimum width 360px.
        int pad = (int) (20 * density);
        content.setPadding(pad, pad, pad, pad);
        content.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        // #CC000000 is black at alpha 0xCC (204 of 255), a mostly opaque backdrop for the white
        // text.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setPadding(0, (int) (10 * density), 0, 0);
            text.setText(message);
            content.addView(text);
        }

        dialog = new CustomProgress(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        // Touches outside never cancel the dialog. Only the back key cancels it, and only when
        // cancelable is true, which then calls cancelListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded panel visible, and a dim of
            // 0.2 lightly darkens the screen behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setDimAmount(0.2f);
        }
        dialog.show();
    }

    public static void hideProgress() {
        if (dialog != null) {
            // Dismissing throws IllegalArgumentException when the window no longer exists. The
            // field is cleared either way, so a later show starts fresh.
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 页面已销毁，窗口已不在
            }
            dialog = null;
        }
    }

    public static boolean dialogIshowing() {
        // True only while a dialog created by show is still on screen.
        return dialog != null && dialog.isShowing();
    }
}
