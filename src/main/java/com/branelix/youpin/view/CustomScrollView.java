/*
 * A ScrollView that stops intercepting a drag once it is mostly horizontal, so children that
 * scroll sideways keep the gesture. Every other case falls through to ScrollView's own
 * interception.
 */
package com.branelix.youpin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 只拦截竖向滑动的 ScrollView，横向滑动留给里面的横向列表（如商品图片列表）。
 */
public class CustomScrollView extends ScrollView {

    private final int touchSlop;
    private float downX, downY;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the finger went down; each later move is measured against this
                // point.
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // A move counts as horizontal only when dx passes the touch slop and exceeds dy.
                // With slop 24, dx 30 and dy 10 is left to the child, while dx 20 falls through to
                // the ScrollView.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
