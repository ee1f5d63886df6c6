/*
 * Reformats an EditText after every edit. It strips non-digits, caps the digits at 19, puts a
 * space between each group of four, and then places the cursor after the same number of digits it
 * followed before.
 */
package com.branelix.youpin.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入：只留数字（最多19位），每4位加一个空格，如 "6222 0202 0011 2233"
 */
public class BankTextWatcher implements TextWatcher {
    private static final int MAX_DIGITS = 19;
    private final EditText editText;

    public BankTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String digits = text.replaceAll("\\D", "");
        if (digits.length() > MAX_DIGITS) {
            digits = digits.substring(0, MAX_DIGITS);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        if (!formatted.equals(text)) {
            // 光标放在原来光标前那些数字之后
            int cursor = editText.getSelectionEnd();
            int digitsBefore = cursor < 0 ? digits.length()
                    : Math.min(digits.length(), text.substring(0, Math.min(cursor, text.length())).replaceAll("\\D", "").length());
            // One space is added for each complete group of four before the cursor's digit. For
            // example, 5 digits before the cursor gives 5 + 1 = 6, just after "1234 5", while 4
            // digits gives 4, just before the space.
            int pos = digitsBefore + (digitsBefore > 0 ? (digitsBefore - 1) / 4 : 0);
            // The watcher is detached during setText so the rewrite does not call afterTextChanged
            // again.
            editText.removeTextChangedListener(this);
            editText.setText(formatted);
            editText.setSelection(Math.min(pos, formatted.length()));
            editText.addTextChangedListener(this);
        }
    }
}
