/*
 * A ViewPager nested in an outer pager. Once the outer pager is registered, this pager keeps its
 * ancestors from intercepting while it can still turn pages. It lets go when dragged right on its
 * first page or left on its last. Without setViewPager it behaves as a plain ViewPager.
 */
package com.branelix.youpin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 嵌在外层 ViewPager 里的 ViewPager：自己还能翻页时不让外层抢滑动，
 * 翻到第一页再往右、最后一页再往左时交给外层翻页。
 */
public class MyViewPager extends ViewPager {

    /**
     * The outer pager; while it is null, dispatchTouchEvent adds nothing to ViewPager's handling.
     */
    private ViewPager parentPager;
    private float downX;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param viewPager 外层的 ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        parentPager = viewPager;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (parentPager != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    // On touch down, tells every ancestor not to intercept, so the outer pager
                    // cannot take the first moves.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    PagerAdapter adapter = getAdapter();
                    // The index of the last page. With no adapter it is 0, and with an empty
                    // adapter it is -1, so any leftward drag counts as being at the edge.
                    int last = adapter == null ? 0 : adapter.getCount() - 1;
                    // Dragging right (dx > 0) on page 0, or left on the last page, is at the edge.
                    // For example, with 3 pages on item 2, dx of -40 is at the edge and dx of +40
                    // is not.
                    boolean atEdge = (dx > 0 && getCurrentItem() == 0) || (dx < 0 && getCurrentItem() >= last);
                    if (atEdge) {
                        // Clears the disallow flag from the outer pager upward, so it may
                        // intercept this drag and turn its own page.
                        parentPager.requestDisallowInterceptTouchEvent(false);
                    } else {
                        // Away from the edge, the block is set again in case an earlier move
                        // released it during this gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
