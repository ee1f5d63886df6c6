/*
 * Stacks its children vertically, each sized to the layout, and moves between the first two by
 * scrolling itself one full height. onInterceptTouchEvent records the down point and scroll
 * offset. On a move, startDrag claims the gesture once it is mostly vertical, past the touch slop,
 * and nothing under the finger can scroll further that way. onTouchEvent then tracks the finger,
 * and on release either flips currentPage or springs back with a 250 ms animation. onLayout
 * re-applies currentPage, and the notifier fires each time the layout flips to the second page.
 */
package com.branelix.youpin.view.slide;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的拖动布局（商品详情）：第一页滑到底再往上拖翻到第二页，第二页在顶部再往下拖回到第一页。
 * 两个子 View 各占满一屏。
 */
public class DragLayout extends ViewGroup {

    /**
     * Minimum vertical travel in pixels before a move may start a page drag.
     */
    private final int touchSlop;
    private ShowNextPageNotifier nextPageNotifier;
    /**
     * Either 0 or 1; it only changes through 1 - currentPage, so it stays in that range.
     */
    private int currentPage;
    private float downX, downY;
    /**
     * Scroll offset at ACTION_DOWN; drag positions are this value minus the finger travel.
     */
    private int downScrollY;
    /**
     * Set from the move that starts a drag until up or cancel; onTouchEvent branches on it.
     */
    private boolean dragging;
    private ValueAnimator animator;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier notifier) {
        nextPageNotifier = notifier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Every child is measured to exactly the layout's own size, so each page fills the layout.
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i heights down: with height 1000, child 0 spans 0..1000 and child 1
            // spans 1000..2000.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // Applied after every layout, so a size change keeps the current page aligned.
        scrollTo(0, currentPage * height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScrollY = getScrollY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture from the child, which then receives
                // ACTION_CANCEL.
                return startDrag(ev);
            default:
                break;
        }
        return false;
    }

    /**
     * 竖向移动超过阈值，且当前页在这个方向已滚到头时开始拖动翻页
     */
    private boolean startDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // Rejects moves shorter than the slop, moves more horizontal than vertical, and layouts
        // with fewer than two pages.
        if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(dx) || getChildCount() < 2) {
            return false;
        }
        View page = getChildAt(currentPage);
        float x = ev.getX();
        // Converts the finger into the current page's coordinates: on page 1 with height 1000,
        // scrollY and the page top are both 1000, so y=200 stays 200.
        float y = ev.getY() + getScrollY() - page.getTop();
        // Page 0 turns on an upward swipe only when nothing under the finger can scroll further
        // down; page 1 turns on a downward swipe only when nothing can scroll further up.
        if (currentPage == 0 && dy < 0 && !canScroll(page, 1, x, y)
                || currentPage == 1 && dy > 0 && !canScroll(page, -1, x, y)) {
            dragging = true;
            // Measuring from here removes the slop distance: a drag started at y=520 and then
            // moved to 530 scrolls 10 px, not 30.
            downY = ev.getY();
            return true;
        }
        return false;
    }

    /**
     * 手指下的 View 或它里面的 View 还能否往 direction 方向滚动
     */
    private boolean canScroll(View view, int direction, float x, float y) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Walks children from last to first and only checks visible ones that contain the
            // point; the first one that can still scroll decides.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Shifts the point into the child's coordinates, allowing for the group's own
                // scroll.
                float cx = x + group.getScrollX() - child.getLeft();
                float cy = y + group.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // 子 View 没接手的触摸也能拖动
            int action = ev.getActionMasked();
            // Claiming ACTION_DOWN keeps the gesture coming here when no child consumes it, so
            // later moves can still start a drag.
            return action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && startDrag(ev));
        }
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content moves against the finger: from page 0 (downScrollY 0), dragging up
                // 300 px gives a target of 300.
                int target = (int) (downScrollY - (ev.getY() - downY));
                // Clamped to 0..height, so the drag cannot go past either page.
                scrollTo(0, Math.max(0, Math.min(height, target)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // 拖过一屏的 1/5 就翻页，否则弹回
                int moved = Math.abs(getScrollY() - currentPage * height);
                if (moved > height / 5) {
                    currentPage = 1 - currentPage;
                    if (currentPage == 1 && nextPageNotifier != null) {
                        nextPageNotifier.onDragNext();
                    }
                }
                smoothScrollTo(currentPage * height);
                break;
            default:
                break;
        }
        return true;
    }

    private void smoothScrollTo(int y) {
        // Cancels any running animation first, so two animators never both drive scrollY.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getScrollY(), y);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * 翻到第二页时回调，用来加载第二页的内容
     */
    public interface ShowNextPageNotifier {
        void onDragNext();
    }
}
