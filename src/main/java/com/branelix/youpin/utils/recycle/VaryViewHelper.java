/*
 * Switches a wrapped content view between lazily inflated loading, error and empty placeholder
 * layouts and back to the data view. The view constructor wraps the view in an OverlapViewHelper,
 * which inflates and displays each layout; each placeholder is inflated on first request and then
 * reused. The show methods rely on the helper that only the view constructor sets.
 */
package com.branelix.youpin.utils.recycle;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branelix.youpin.R;

/**
 * describe:修改需要显示的view
 */
@SuppressWarnings({"unused", "ALL"})
public class VaryViewHelper {
    private ProgressBar progressBar;
    // When set, stopped before the error or empty view is shown.
    private AnimationDrawable anim;
    private View mEmptyView;
    private View mErrorView;
    private View mLoadingView;

    public void setContext(Context context) {
        this.context = context;
    }

    private Context context;

    private OverlapViewHelper mViewHelper;

    public VaryViewHelper() {
    }

    public VaryViewHelper(View switchView) {
        this(new OverlapViewHelper(switchView));
    }

    private VaryViewHelper(OverlapViewHelper viewHelper) {
        mViewHelper = viewHelper;
    }

    public void showErrorView(View.OnClickListener onClickListener) {
        if (mErrorView == null) {
            mErrorView = mViewHelper.inflate(R.layout.error_view);
            // Making the placeholder clickable lets it consume touches, so views under it don't
            // receive them.
            mErrorView.setClickable(true);
        }
        if (anim != null)
            anim.stop();
        // A null listener keeps whatever listener the reused view already has.
        if (onClickListener != null) {
            mErrorView.setOnClickListener(onClickListener);
        }
        mViewHelper.showCaseLayout(mErrorView);
    }

    public void showLoadingView() {
        if (mLoadingView == null) {
            mLoadingView = mViewHelper.inflate(R.layout.loading_view);
            mLoadingView.setClickable(true);
        }
        mViewHelper.showCaseLayout(mLoadingView);
    }

    public void showEmptyView(View.OnClickListener onClickListener) {
        if (anim != null)
            anim.stop();
        // Context comes only from setContext; without it the literal fallback text is used.
        if (context != null) {
            showEmptyView(context.getResources().getString(R.string.empty_no_data), onClickListener);
        } else {
            showEmptyView("暂无数据", onClickListener);
        }
    }

    public void showEmptyView(String message, View.OnClickListener onClickListener) {
        // The message is applied only when the view is first inflated, so showing "A" and then "B"
        // still displays "A".
        if (mEmptyView == null) {
            mEmptyView = mViewHelper.inflate(R.layout.empty_view);
            mEmptyView.setClickable(true);
            if (!TextUtils.isEmpty(message)) {
                TextView textView = mEmptyView.findViewById(R.id.empty_view_tv);
                textView.setText(message);
            }
        }
        if (onClickListener != null) {
            mEmptyView.setOnClickListener(onClickListener);
        }
        if (anim != null)
            anim.stop();
        mViewHelper.showCaseLayout(mEmptyView);
    }

    public void showDataView() {
        mViewHelper.restoreLayout();
    }

    // Dropping the cached placeholders makes the next show call inflate fresh ones.
    public void releaseVaryView() {
        try {
            mErrorView = null;
            mLoadingView = null;
            mEmptyView = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
