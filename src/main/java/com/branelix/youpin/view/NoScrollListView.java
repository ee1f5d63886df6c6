/*
 * A ListView that measures all its items at full height, for use inside a ScrollView where it
 * should not scroll itself.
 */
package com.branelix.youpin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 展开全部条目的 ListView，放在 ScrollView 里用。
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec becomes AT_MOST with the largest size a measure spec can hold, 2^30 − 1
        // after the >> 2, because its top two bits carry the mode. The list therefore sizes itself
        // to the sum of its item heights.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
