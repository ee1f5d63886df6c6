/*
 * A FrameLayout that wraps a content view, adds a header and a footer text indicator, and moves
 * all its children by a shared vertical offset. onInterceptTouchEvent and onTouchEvent call
 * startPull to enter a pull state only when the content cannot scroll further that way.
 * onTouchEvent then tracks half the finger's travel. On release past the indicator height it
 * enters refreshing or loading and calls the listener; otherwise it animates back.
 * dispatchTouchEvent can also start a load at the bottom. The page calls stopRefresh or
 * stopLoadMore to return to idle.
 */
package com.branelix.youpin.view.shop.refreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：包住一个列表，列表到顶再往下拉触发刷新，到底再往上拉触发加载更多。
 * 刷新 / 加载结束后由页面调用 stopRefresh / stopLoadMore 收起。
 */
public class XRefreshView extends FrameLayout {

    /**
     * A new pull can start only from IDLE. The PULL states last while a finger drags. REFRESHING
     * and LOADING last until stopRefresh or stopLoadMore.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private final TextView headerView;
    private final TextView footerView;
    /**
     * 50dp. It is both the height of each indicator and the release threshold, and ± this value is
     * the offset held while refreshing or loading.
     */
    private final int indicatorHeight;
    private final int touchSlop;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean autoLoadMore = false;
    private boolean moveForHorizontal = false;
    private SimpleXRefreshListener listener;

    private int state = STATE_IDLE;
    /**
     * A positive offset moves the content down and reveals the header; a negative one moves it up
     * and reveals the footer.
     */
    private float offset;
    private float downX, downY;
    private ValueAnimator animator;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The indicators are added in the constructor, so children from a layout come after them;
        // getContentView skips both indicators explicitly.
        headerView = createIndicator(context, Gravity.TOP);
        footerView = createIndicator(context, Gravity.BOTTOM);
        // Puts the header one indicator height above the top edge and the footer one below the
        // bottom edge, both outside the visible area, and sets their first texts.
        applyOffset(0);
    }

    private TextView createIndicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#999999"));
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return view;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /**
     * @param autoLoadMore true 时列表滑到底自动加载更多，不用再往上拉
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * @param moveForHorizontal true 时横向滑动不拦截，交给里面的横向控件
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        // Acts only while refreshing, so a stray call cannot interrupt a pull or a load in
        // progress.
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            animateTo(0);
        }
    }

    public void stopLoadMore() {
        // Acts only while loading; in any other state the call does nothing.
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            animateTo(0);
        }
    }

    /** 第一个可见的内容子 View（不算头尾提示） */
    private View getContentView() {
        // Returns the first visible child that is not an indicator. With none, canScroll is false
        // both ways, so pulls in either enabled direction are allowed.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView && child.getVisibility() == VISIBLE) {
                return child;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View content = getContentView();
        // Direction -1 asks whether the content can still scroll toward its top, and 1 toward its
        // bottom.
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The children handle the event first as usual; the auto-load check runs only on up or
        // cancel.
        boolean handled = super.dispatchTouchEvent(ev);
        int action = ev.getActionMasked();
        // An automatic load needs content scrolled away from its top that cannot scroll further
        // down, meaning the end of a list longer than the view. A list that fits entirely can
        // scroll neither way and does not trigger one.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && autoLoadMore && pullLoadEnable && state == STATE_IDLE
                && canScroll(-1) && !canScroll(1)) {
            startLoadMore(true);
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move is intercepted only when startPull has just entered a pull state; the
                // rest of the gesture then goes to onTouchEvent instead of the child.
                return startPull(ev);
            default:
                break;
        }
        return false;
    }

    /**
     * 手指移动超过阈值、列表已到顶（或到底）时开始下拉（或上拉）
     */
    private boolean startPull(MotionEvent ev) {
        // Once a pull, refresh or load is under way, no new pull can start.
        if (state != STATE_IDLE) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        // With horizontal moves enabled, a drag where |dx| exceeds |dy| (for example dx 40, dy 30)
        // is left to the children.
        if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) {
            return false;
        }
        // A pull down needs dy past the slop, refresh enabled and content at its top. With slop
        // 16, dy 20 on a list at its top enters PULL_DOWN; dy 10 does not.
        if (dy > touchSlop && pullRefreshEnable && !canScroll(-1)) {
            state = STATE_PULL_DOWN;
        } else if (dy < -touchSlop && pullLoadEnable && !canScroll(1)) {
            state = STATE_PULL_UP;
        } else {
            return false;
        }
        // Resetting downY to the current point measures the offset from where the pull began, so
        // the content does not jump by the slop distance.
        downY = ev.getY();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (state != STATE_PULL_DOWN && state != STATE_PULL_UP) {
            // 子 View 没接手的触摸也能拉动
            int action = ev.getActionMasked();
            // Accepting DOWN makes this view receive the rest of a gesture that no child consumed,
            // and a later MOVE can then start a pull here.
            return action == MotionEvent.ACTION_DOWN || (action == MotionEvent.ACTION_MOVE && startPull(ev));
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 阻尼：手指移动的一半
                float move = (ev.getY() - downY) / 2;
                // Clamping keeps a pull down at zero or more, so dragging back past the start
                // holds the content at rest instead of moving it the other way.
                applyOffset(state == STATE_PULL_DOWN ? Math.max(0, move) : Math.min(0, move));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Refreshing needs an offset of at least one indicator height, which is twice that
                // distance of finger travel. The content then settles at that height with the
                // header showing, and the listener gets isPullDown true.
                if (state == STATE_PULL_DOWN && offset >= indicatorHeight) {
                    state = STATE_REFRESHING;
                    animateTo(indicatorHeight);
                    if (listener != null) {
                        listener.onRefresh(true);
                    }
                } else if (state == STATE_PULL_UP && offset <= -indicatorHeight) {
                    startLoadMore(false);
                } else {
                    // A pull that stops short of the threshold returns to idle and slides back to
                    // zero without any callback.
                    state = STATE_IDLE;
                    animateTo(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startLoadMore(boolean isSilence) {
        // Loading holds the content one indicator height up, keeping the footer in view. isSilence
        // is true from the auto-load path and false from a pull up.
        state = STATE_LOADING;
        animateTo(-indicatorHeight);
        if (listener != null) {
            listener.onLoadMore(isSilence);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            // Cancelling the running animation keeps two animators from fighting. The new one
            // starts from the current offset, so a stop in mid-animation carries on smoothly.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void applyOffset(float value) {
        // All non-indicator children move by the value. The header sits at value − height, so at
        // an offset equal to the height it is fully shown at the top.
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                child.setTranslationY(value);
            }
        }
        headerView.setTranslationY(value - indicatorHeight);
        footerView.setTranslationY(value + indicatorHeight);
        // The texts follow the state and offset. During a pull, the header switches from the pull
        // prompt to the release prompt once the offset reaches the indicator height, for example
        // 60 against 50.
        if (state == STATE_REFRESHING) {
            headerView.setText("正在刷新...");
        } else {
            headerView.setText(value >= indicatorHeight ? "松开刷新" : "下拉刷新");
        }
        // The footer mirrors the header: a loading text while loading, otherwise a release prompt
        // once the offset is at or below minus the indicator height.
        if (state == STATE_LOADING) {
            footerView.setText("正在加载...");
        } else {
            footerView.setText(value <= -indicatorHeight ? "松开加载更多" : "上拉加载更多");
        }
    }

    /**
     * 刷新 / 加载的回调，按需重写
     */
    public static class SimpleXRefreshListener {
        /**
         * @param isPullDown true 表示由下拉触发
         */
        public void onRefresh(boolean isPullDown) {
        }

        /**
         * @param isSilence true 表示滑到底自动触发，false 表示上拉触发
         */
        public void onLoadMore(boolean isSilence) {
        }
    }
}
