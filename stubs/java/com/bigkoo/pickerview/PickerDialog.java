// Part of the Android-PickerView 3.x stand-in (OptionsPickerView, TimePickerView): what both share,
// the settings of their builders and the dialog with a 取消/确定 bar above the wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PickerDialog {
    private PickerDialog() {
    }

    /** 弹出对话框：取消/确定栏在上，wheels在下；点确定先关闭，再调onSubmit */
    static void show(Settings<?> settings, View wheels, final Runnable onSubmit) {
        Context context = settings.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(settings.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(settings.bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(settings.titleBgColor);
        TextView cancel = button(context, settings.cancelText, settings.cancelColor);
        TextView submit = button(context, settings.submitText, settings.submitColor);
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit.run();
            }
        });
        dialog.setContentView(root);
        // When isDialog is false, the picker is still a Dialog, just placed at the bottom of the
        // window. Android-PickerView instead adds the picker's view to the activity's content
        // view.
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(settings.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        dialog.show();
    }

    private static TextView button(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** 两个Builder共有的设置 */
    @SuppressWarnings("unchecked")
    abstract static class Settings<B extends Settings<B>> {
        final Context context;
        String cancelText = "取消";
        String submitText = "确定";
        int cancelColor = 0xFF057DFF;
        int submitColor = 0xFF057DFF;
        int titleBgColor = 0xFFF5F5F5;
        int bgColor = Color.WHITE;
        boolean outSideCancelable = true;
        boolean isDialog;

        Settings(Context context) {
            this.context = context;
        }

        public B setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return (B) this;
        }

        public B setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return (B) this;
        }

        public B setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return (B) this;
        }

        public B setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return (B) this;
        }

        public B isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return (B) this;
        }
    }
}
