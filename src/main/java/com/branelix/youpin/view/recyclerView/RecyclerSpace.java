/*
 * An ItemDecoration that gives every item the same margin on all four sides and fills those
 * margins with one colour in onDraw.
 */
package com.branelix.youpin.view.recyclerView;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目间距：每个条目四周留 space，间隙用 color 填充。
 */
public class RecyclerSpace extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    /**
     * @param space 间距（px）
     * @param color 间隙的颜色
     */
    public RecyclerSpace(int space, int color) {
        this.space = space;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every item reserves space on each side, so two neighbours end up 2 × space apart. With
        // space 10, items are 20px apart and 10px from the list's edges.
        outRect.set(space, space, space, space);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // onDraw runs before the items are drawn, so the strips paint under them; only currently
        // attached children are visited.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft() - space;
            int top = child.getTop() - space;
            int right = child.getRight() + space;
            int bottom = child.getBottom() + space;
            // The top and bottom strips span the full width including the corners, while the side
            // strips cover only the child's own height, so no area is painted twice.
            c.drawRect(left, top, right, child.getTop(), paint);
            c.drawRect(left, child.getBottom(), right, bottom, paint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
        }
    }
}
