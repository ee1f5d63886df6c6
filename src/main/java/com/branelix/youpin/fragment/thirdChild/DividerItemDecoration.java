/*
 * Draws the theme's list divider drawable after each RecyclerView child and reserves room for it.
 * getItemOffsets adds a gap the size of the drawable's intrinsic height (vertical list, at the
 * bottom) or intrinsic width (horizontal list, at the right) to every item. onDraw then paints the
 * drawable into that gap for each attached child. Both methods branch on the same orientation
 * field, so the gap and the painted bar always lie on the same axis.
 */
package com.branelix.youpin.fragment.thirdChild;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView添加分割线的ItemDecoration类
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{ // 主题中的列表分割线
            android.R.attr.listDivider
    };
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private Drawable mDivider;// 分割线
    private int mOrientation;// 0:水平方向；1:竖直方向

    public DividerItemDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);// 设置分割线
        // Recycled after the single read, as TypedArray requires.
        a.recycle();
        setOrientation(orientation);// 设置方向
    }

    public void setOrientation(int orientation) {
        // Any value other than the two constants throws, and this includes values passed to the
        // constructor.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {// 纵向方向
            drawVertical(c, parent);
        } else {// 横向方向
            drawHorizontal(c, parent);
        }
    }

    // 绘制纵向方向
    public void drawVertical(Canvas c, RecyclerView parent) {
        // A vertical list gets horizontal bars across the content width. For example, a width of
        // 1080 with 16 padding on each side gives a bar from 16 to 1064.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView v = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child bottom of 200, a margin of 0 and an intrinsic height of 2 give a bar from
            // 200 to 202.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    // 绘制横向方向
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 设置间隔宽度
            final int left = child.getRight() + params.rightMargin;
            // Works like drawVertical turned sideways: the bar is as wide as the drawable's
            // intrinsic width, starts after the right margin and spans the content height.
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {// 竖直方向
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {// 水平方向
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
