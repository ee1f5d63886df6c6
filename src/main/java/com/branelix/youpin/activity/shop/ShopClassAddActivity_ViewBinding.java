/*
 * Connects the three @BindView fields of ShopClassAddActivity to their views under a given root,
 * and clears them again on unbind.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class ShopClassAddActivity_ViewBinding implements Unbinder {
    private ShopClassAddActivity target;

    public ShopClassAddActivity_ViewBinding(ShopClassAddActivity target) {
        // Uses the window's decor view as the search root, so the ids are looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ShopClassAddActivity_ViewBinding(ShopClassAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout change fails at bind time rather than later.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopClassAddActivity target = this.target;
        // target is cleared on the first unbind, so a second call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.editText = null;
        target.tvAdd = null;
    }
}
