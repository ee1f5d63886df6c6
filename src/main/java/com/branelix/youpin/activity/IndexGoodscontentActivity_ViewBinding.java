/*
 * Looks up the three views the description screen uses by id under a root view and stores them in
 * its fields; unbind clears those fields again.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class IndexGoodscontentActivity_ViewBinding implements Unbinder {
    private IndexGoodscontentActivity target;

    public IndexGoodscontentActivity_ViewBinding(IndexGoodscontentActivity target) {
        // Uses the whole window's view tree as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public IndexGoodscontentActivity_ViewBinding(IndexGoodscontentActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message if the view is missing or of
        // another type.
        target.blur = Utils.findRequiredViewAsType(source, R.id.blur, "field 'blur'", ImageView.class);
        target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", LinearLayout.class);
        target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    }

    @Override
    public void unbind() {
        IndexGoodscontentActivity target = this.target;
        // The target is cleared first, so a second unbind call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.blur = null;
        target.layoutParent = null;
        target.wv = null;
    }
}
