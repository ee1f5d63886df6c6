// Stand-in for ChipsLayoutManager's com.beloo.widget.chipslayoutmanager.ChipsLayoutManager (not served
// here): a RecyclerView.LayoutManager that flows items left to right in rows, starting a new row when
// the width or the per-row count is used up. Vertical scrolling only when enabled.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.gravity.IChildGravityResolver;

/**
 * 流式布局：行内按 childGravity 上下对齐
 */
public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 1;

    private int childGravity = Gravity.TOP;
    private boolean scrollingEnabled = true;
    private int maxViewsInRow = Integer.MAX_VALUE;
    /** 已滚动的距离与内容总高 */
    private int scrollY;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Unlike the library, which lays out only the visible items and recycles the rest, this
        // binds, adds and lays out every item on each pass. Scrolling just offsets the attached
        // children, so a long list keeps all its views attached.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int rowStart = 0;
        int inRow = 0;
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            if (inRow > 0 && (x + w > right || inRow >= maxViewsInRow)) {
                alignRow(rowStart, getChildCount() - 1, rowHeight);
                x = getPaddingLeft();
                y += rowHeight;
                rowHeight = 0;
                rowStart = getChildCount() - 1;
                inRow = 0;
            }
            layoutDecoratedWithMargins(view, x, y - scrollY, x + w, y - scrollY + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
            inRow++;
        }
        alignRow(rowStart, getChildCount(), rowHeight);
        contentHeight = y + rowHeight + getPaddingBottom();
        int maxScroll = Math.max(0, contentHeight - getHeight());
        if (scrollY > maxScroll) {
            offsetChildrenVertical(scrollY - maxScroll);
            scrollY = maxScroll;
        }
    }

    /** 行内比行高矮的条目按 childGravity 下移 */
    private void alignRow(int from, int to, int rowHeight) {
        int vertical = childGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.TOP) {
            return;
        }
        for (int i = from; i < to; i++) {
            View v = getChildAt(i);
            int free = rowHeight - getDecoratedMeasuredHeight(v);
            v.offsetTopAndBottom(vertical == Gravity.BOTTOM ? free : free / 2);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return scrollingEnabled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxScroll = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(maxScroll, scrollY + dy));
        int consumed = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }

    public static class Builder {
        private final ChipsLayoutManager manager = new ChipsLayoutManager();

        public Builder setChildGravity(int gravity) {
            manager.childGravity = gravity;
            return this;
        }

        public Builder setScrollingEnabled(boolean enabled) {
            manager.scrollingEnabled = enabled;
            return this;
        }

        public Builder setMaxViewsInRow(int max) {
            manager.maxViewsInRow = max > 0 ? max : Integer.MAX_VALUE;
            return this;
        }

        /** 行内水平对齐：这个替身总是从左排起 */
        public Builder setGravityResolver(IChildGravityResolver resolver) {
            return this;
        }

        /** 只支持横向成行 */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /** 行内剩余空间的分配策略：这个替身不分配，条目靠左紧排 */
        public Builder setRowStrategy(int strategy) {
            return this;
        }

        /**
         * Ignored in this stub: the last row is laid out like any other, packed to the left with
         * no spacing strategy.
         */
        public Builder withLastRow(boolean withLastRow) {
            return this;
        }

        public ChipsLayoutManager build() {
            return manager;
        }
    }
}
