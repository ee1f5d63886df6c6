/*
 * Lets a screen show a loading, empty or error view over its data view without touching the data
 * view's layout. The constructor puts a FrameLayout into the data view's place in its parent and
 * moves the data view inside it. After that, showCaseLayout stacks one case view over the data,
 * and restoreLayout removes it. The frame, the data view and the current case view are fixed by
 * the constructor and shared by these methods.
 */
package com.branelix.youpin.utils.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 把数据view包进一个FrameLayout（占据它原来的位置和布局参数），加载中/空/出错的view盖在它上面显示
 */
public class OverlapViewHelper implements ICaseViewHelper {
    private final View dataView;
    private final FrameLayout frameLayout;
    /**
     * The overlay now showing; null means only the data view is visible.
     */
    private View caseView;

    public OverlapViewHelper(View view) {
        this.dataView = view;
        frameLayout = new FrameLayout(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (parent != null) {
            // The frame goes in at the same child index, so siblings keep their order.
            int index = parent.indexOfChild(view);
            parent.removeViewAt(index);
            if (params != null) {
                parent.addView(frameLayout, index, params);
            } else {
                parent.addView(frameLayout, index);
            }
        } else if (params != null) {
            // With no parent yet, the frame takes the params so whoever adds it later gets the
            // original sizing.
            frameLayout.setLayoutParams(params);
        }
        // The data view's own params are replaced; it now always fills the frame.
        frameLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getDataView() {
        return dataView;
    }

    @Override
    public void restoreLayout() {
        // Removing the overlay is enough to reveal the data view, which never leaves the frame.
        if (caseView != null) {
            frameLayout.removeView(caseView);
            caseView = null;
        }
    }

    @Override
    public View getCurrentView() {
        return caseView != null ? caseView : dataView;
    }

    @Override
    public Context getContext() {
        return dataView.getContext();
    }

    @Override
    public View inflate(int layoutId) {
        // The frame is passed only so the layout's root params are resolved; attaching is left to
        // showCaseLayout.
        return LayoutInflater.from(getContext()).inflate(layoutId, frameLayout, false);
    }

    @Override
    public void showCaseLayout(int layoutId) {
        // Each call inflates a new view, so repeated calls with the same id replace the overlay
        // instead of hitting the same-view check.
        showCaseLayout(inflate(layoutId));
    }

    @Override
    public void showCaseLayout(View view) {
        // Showing the view already on top does nothing.
        if (caseView == view) {
            return;
        }
        restoreLayout();
        ViewGroup oldParent = (ViewGroup) view.getParent();
        // A view that still has a parent cannot be added to another ViewGroup, so it is detached
        // first.
        if (oldParent != null) {
            oldParent.removeView(view);
        }
        caseView = view;
        // Added after the data view, so it draws on top of it.
        frameLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
