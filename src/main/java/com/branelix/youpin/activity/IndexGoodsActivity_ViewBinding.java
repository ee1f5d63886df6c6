/*
 * Looks up the seven views the product screen uses by id under a root view and stores them in its
 * fields; unbind clears those fields again.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class IndexGoodsActivity_ViewBinding implements Unbinder {
    private IndexGoodsActivity target;

    public IndexGoodsActivity_ViewBinding(IndexGoodsActivity target) {
        // Uses the whole window's view tree as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public IndexGoodsActivity_ViewBinding(IndexGoodsActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name in its message if the view is missing or of
        // another type, so a layout lacking any of these ids stops binding here.
        target.blur = Utils.findRequiredViewAsType(source, R.id.blur, "field 'blur'", ImageView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
        target.marketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'marketPrice'", TextView.class);
        target.lookDetail = Utils.findRequiredViewAsType(source, R.id.look_detail, "field 'lookDetail'", TextView.class);
        target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        IndexGoodsActivity target = this.target;
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.blur = null;
        target.ivImage = null;
        target.tvTitle = null;
        target.priceText = null;
        target.marketPrice = null;
        target.lookDetail = null;
        target.layoutParent = null;
    }
}
