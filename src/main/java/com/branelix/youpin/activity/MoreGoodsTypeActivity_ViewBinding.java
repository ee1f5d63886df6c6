/*
 * Binds the title bar and recycler view of MoreGoodsTypeActivity by id, searching either the
 * activity's decor view or a given view. It fails with the field name when a view is missing or
 * has the wrong type. unbind nulls both fields and throws if it is called a second time.
 */
package com.branelix.youpin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MoreGoodsTypeActivity_ViewBinding implements Unbinder {
    private MoreGoodsTypeActivity target;

    public MoreGoodsTypeActivity_ViewBinding(MoreGoodsTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreGoodsTypeActivity_ViewBinding(MoreGoodsTypeActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreGoodsTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRecyclerView = null;
    }
}
