/*
 * Binds CarechildFragment's RecyclerView and SwipeRefreshLayout fields to views from the inflated
 * layout, and clears them again on unbind. Both lookups use findRequiredViewAsType, so a layout
 * missing either id fails at bind time, naming the field.
 */
package com.branelix.youpin.fragment.secondChild;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class CarechildFragment_ViewBinding implements Unbinder {
    private CarechildFragment target;

    public CarechildFragment_ViewBinding(CarechildFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CarechildFragment target = this.target;
        // A second unbind throws, because target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
