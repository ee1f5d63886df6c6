/*
 * Signals bad input by shaking a TextView sideways and moving focus to it.
 */
package com.branelix.youpin.utils.Animator;

import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 输入有误时的提示动画
 */
public class TextViewAnimator {

    /**
     * 左右抖动输入框并让它获得焦点
     */
    public static void setPasswordError(TextView view) {
        TranslateAnimation shake = new TranslateAnimation(0, 10 * view.getResources().getDisplayMetrics().density, 0, 0);
        shake.setDuration(500);
        // Four sine cycles over 500 ms swing the view between +10 dp and −10 dp before it rests at
        // 0.
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
        view.requestFocus();
    }
}
