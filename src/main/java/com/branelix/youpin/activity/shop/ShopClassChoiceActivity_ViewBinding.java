/*
 * Connects the four @BindView fields of ShopClassChoiceActivity to their views and clears them on
 * unbind. After unbind those fields are null, so the activity must not touch them afterwards.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class ShopClassChoiceActivity_ViewBinding implements Unbinder {
    private ShopClassChoiceActivity target;

    public ShopClassChoiceActivity_ViewBinding(ShopClassChoiceActivity target) {
        // Searches the whole window's decor view for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    public ShopClassChoiceActivity_ViewBinding(ShopClassChoiceActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view type differs, so a layout mismatch
        // shows up during binding.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShopClassChoiceActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.mRecyclerView = null;
        target.tvAdd = null;
        target.helperLayout = null;
    }
}
