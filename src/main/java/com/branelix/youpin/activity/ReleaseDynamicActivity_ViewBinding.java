/*
 * Binds the release-dynamic screen's views to fields on a ReleaseDynamicActivity and forwards
 * clicks on its audience row and publish button to the activity's OnViewClick. The constructor
 * looks up each required view under a root view, assigns it to the activity, and attaches
 * debouncing click listeners. unbind undoes all of this in one pass and can run only once per
 * binding.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.lujun.androidtagview.TagContainerLayout;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class ReleaseDynamicActivity_ViewBinding implements Unbinder {
    private ReleaseDynamicActivity target;

    /**
     * These two clickable views are kept here only so unbind can detach their listeners; the
     * activity does not store them.
     */
    private View View4b2, View529;

    @UiThread
    public ReleaseDynamicActivity_ViewBinding(ReleaseDynamicActivity target) {
        // Searches the window's decor view, so any view in the activity's whole content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseDynamicActivity_ViewBinding(final ReleaseDynamicActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has a different type, so the layout must contain all six views.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.dynamic_release_dynamic_et_content, "field 'et_content'", EditText.class);
        target.tv_audience = Utils.findRequiredViewAsType(source, R.id.activity_release_dynamic_tv_audience, "field 'tv_audience'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_release_dynamic_rv, "field 'mRecyclerView'", RecyclerView.class);
        target.vTagGroup = Utils.findRequiredViewAsType(source, R.id.vTagGroup, "field 'vTagGroup'", TagContainerLayout.class);
        target.vRequestLocationAccess = Utils.findRequiredViewAsType(source, R.id.vRequestLocationAccess, "field 'vRequestLocationAccess'", LinearLayout.class);

        // Both click targets call the same OnViewClick, so that method has to tell them apart by
        // the clicked view's id.
        View4b2 = Utils.findRequiredView(source, R.id.activity_release_dynamic_ll_audience, "method 'OnViewClick'");
        // ButterKnife's debouncing listener suppresses rapid repeated clicks, so a double tap on
        // publish is not handled twice.
        View4b2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });
        View529 = Utils.findRequiredView(source, R.id.dynamic_release_dynamic_btn_publish, "method 'OnViewClick'");
        View529.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseDynamicActivity target = this.target;
        // A second unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.et_content = null;
        target.tv_audience = null;
        target.mRecyclerView = null;
        target.vTagGroup = null;
        target.vRequestLocationAccess = null;

        // Listeners are removed before the references are dropped, because the anonymous listeners
        // capture target and would otherwise keep the activity reachable from the views.
        View4b2.setOnClickListener(null);
        View4b2 = null;
        View529.setOnClickListener(null);
        View529 = null;

    }
}
