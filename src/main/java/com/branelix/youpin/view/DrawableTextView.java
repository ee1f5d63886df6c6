/*
 * A TextView whose left or top compound drawable can be swapped from code while the other three
 * sides keep their current drawables.
 */
package com.branelix.youpin.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可在代码里换左边 / 上边图标的 TextView（点赞、收藏等），其余方向的图标保持不变。
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftDrawable(Drawable drawable) {
        // getCompoundDrawables returns left, top, right, bottom; indexes 1–3 are passed back
        // unchanged. The new drawable is sized to its intrinsic size, and null removes the left
        // icon.
        Drawable[] ds = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(drawable, ds[1], ds[2], ds[3]);
    }

    public void setTopDrawable(Drawable drawable) {
        // Same as setLeftDrawable, but replaces index 1 (top) and keeps the left, right and bottom
        // drawables.
        Drawable[] ds = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(ds[0], drawable, ds[2], ds[3]);
    }
}
