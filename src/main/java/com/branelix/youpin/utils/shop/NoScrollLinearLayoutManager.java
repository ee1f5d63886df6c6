/*
 * Linear layout manager whose vertical scrolling can be switched off and on at runtime.
 */
package com.branelix.youpin.utils.shop;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可关闭纵向滚动的线性布局（嵌在可滚动的页面里时关闭，由外层滚动）
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Starts as true, so the manager behaves like a normal LinearLayoutManager until it is
     * switched off.
     */
    private boolean isScrollEnabled = true;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold, so enabling scroll still cannot make a horizontal layout scroll
        // vertically.
        return isScrollEnabled && super.canScrollVertically();
    }
}
