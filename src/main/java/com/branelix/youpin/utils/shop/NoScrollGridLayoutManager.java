/*
 * Grid layout manager that never scrolls vertically, for grids placed inside another scrolling
 * container.
 */
package com.branelix.youpin.utils.shop;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不能自己滚动的表格布局（嵌在可滚动的页面里，由外层滚动）
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // Always false, so the grid passes vertical drags on and never scrolls itself.
        return false;
    }
}
