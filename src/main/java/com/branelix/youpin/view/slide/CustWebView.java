/*
 * Decides, gesture by gesture, whether the enclosing parent may take over the touch. It matches
 * the list variant, but it judges "at the top" by the view's own scroll offset being zero rather
 * than by asking whether it can scroll up.
 */
package com.branelix.youpin.view.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * DragLayout 第二页里的 WebView：网页还能往上滚时不让外层拦截，已在顶部再往下拉时交给外层翻回第一页。
 */
public class CustWebView extends WebView {

    /**
     * Y of the last ACTION_DOWN, the reference for every following move.
     */
    private float downY;

    public CustWebView(Context context) {
        super(context);
    }

    public CustWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at y=300, move to y=350 with getScrollY() 0 gives true and lets
                // the parent intercept; any offset above 0 keeps the touch here.
                boolean pullDownAtTop = ev.getY() > downY && getScrollY() == 0;
                getParent().requestDisallowInterceptTouchEvent(!pullDownAtTop);
                break;
            default:
                break;
        }
        // The event always reaches the web view, so page scrolling still works.
        return super.dispatchTouchEvent(ev);
    }
}
