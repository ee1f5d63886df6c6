/*
 * Assigns ShopBatchSynFragment's RecyclerView and SwipeRefreshLayout by id from the given root
 * view, and clears them again on unbind.
 */
package com.branelix.youpin.fragment.shop;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class ShopBatchSynFragment_ViewBinding implements Unbinder {
    private ShopBatchSynFragment target;

    @UiThread
    public ShopBatchSynFragment_ViewBinding(ShopBatchSynFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShopBatchSynFragment target = this.target;
        // Nulling target on the first unbind makes a second call fail here instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
