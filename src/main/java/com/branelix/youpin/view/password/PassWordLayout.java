/*
 * A row of six equal bordered boxes backed by a StringBuilder. addPwd, removePwd and removeAllPwd
 * change the buffer, refresh shows one dot per character entered, and the listener is told after
 * each change.
 */
package com.branelix.youpin.view.password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 6 位支付密码框：一排 6 个格子，输入的每一位显示成圆点。
 * 数字由外面的数字键盘通过 addPwd / removePwd 送进来。
 */
public class PassWordLayout extends LinearLayout {

    private static final int PWD_LENGTH = 6;

    /**
     * Holds the characters entered; the boxes only ever show dots, never the characters.
     */
    private final StringBuilder pwd = new StringBuilder();
    private final TextView[] boxes = new TextView[PWD_LENGTH];
    private pwdChangeListener listener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < PWD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border is at least 1px, or one dp's worth of pixels on denser screens.
            border.setStroke((int) Math.max(1, density), Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            // Width 0 with weight 1 splits the row equally among the six boxes; each box is 45dp
            // tall.
            LayoutParams lp = new LayoutParams(0, (int) (45 * density), 1);
            if (i > 0) {
                // Each box after the first overlaps the previous one by one stroke width, so
                // shared borders draw as a single line instead of a double one.
                lp.leftMargin = -(int) Math.max(1, density);
            }
            addView(box, lp);
            boxes[i] = box;
        }
    }

    public void setPwdChangeListener(pwdChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 输入一位，满 6 位后不再接收
     */
    public void addPwd(String number) {
        // Once the buffer holds six characters, further input is ignored and no callback fires.
        if (pwd.length() >= PWD_LENGTH) {
            return;
        }
        pwd.append(number);
        refresh();
        // onChange fires on every add. When the length reaches exactly six, onFinished follows, so
        // the sixth digit produces onChange("123456") then onFinished("123456").
        if (listener != null) {
            listener.onChange(pwd.toString());
            if (pwd.length() == PWD_LENGTH) {
                listener.onFinished(pwd.toString());
            }
        }
    }

    /**
     * 删掉最后一位
     */
    public void removePwd() {
        // Removing from an empty buffer does nothing and calls no listener.
        if (pwd.length() == 0) {
            return;
        }
        pwd.deleteCharAt(pwd.length() - 1);
        refresh();
        notifyRemoved();
    }

    public void removeAllPwd() {
        // Unlike removePwd, this always notifies, so clearing an already empty buffer still calls
        // onNull.
        pwd.setLength(0);
        refresh();
        notifyRemoved();
    }

    /**
     * After a removal, onNull fires when the buffer is empty and onChange otherwise; onFinished is
     * never called from here.
     */
    private void notifyRemoved() {
        if (listener == null) {
            return;
        }
        if (pwd.length() == 0) {
            listener.onNull();
        } else {
            listener.onChange(pwd.toString());
        }
    }

    private void refresh() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            // Box i shows a dot when i is below the length: with three characters, boxes 0–2 show
            // dots and 3–5 are blank.
            boxes[i].setText(i < pwd.length() ? "●" : "");
        }
    }

    public interface pwdChangeListener {
        /** 密码有变化 */
        void onChange(String pwd);

        /** 密码被删空 */
        void onNull();

        /** 输满 6 位 */
        void onFinished(String pwd);
    }
}
