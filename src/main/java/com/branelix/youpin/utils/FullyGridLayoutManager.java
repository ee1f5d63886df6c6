/*
 * A GridLayoutManager that adds no behaviour: its one constructor passes the context, span count,
 * orientation and reverse flag straight to the superclass.
 */
package com.branelix.youpin.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在ScrollView里的表格布局：高度随内容撑满。RecyclerView的自动测量（isAutoMeasureEnabled）
 * 在wrap_content时会测出全部行，这里只是沿用这个名字的构造方法。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
