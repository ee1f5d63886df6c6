/*
 * Acts as ButterKnife's Unbinder for ShopDataActivity. Constructing it looks up each bound id in
 * the given root view and assigns the cast view to the matching field. unbind drops those
 * references and may run only once.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.EaseTitleBar;

public class ShopDataActivity_ViewBinding implements Unbinder {
    private ShopDataActivity target;

    /**
     * The window's decor view is the root, so ids anywhere in the activity's content are found.
     */
    public ShopDataActivity_ViewBinding(ShopDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShopDataActivity_ViewBinding(ShopDataActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or belongs to a view
        // of another type; the quoted field name goes into that error message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", CircleImageView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        target.shopQr = Utils.findRequiredViewAsType(source, R.id.shop_qr, "field 'shopQr'", ImageView.class);
        target.shopLevel = Utils.findRequiredViewAsType(source, R.id.shop_level, "field 'shopLevel'", TextView.class);
        target.shopId = Utils.findRequiredViewAsType(source, R.id.shop_id, "field 'shopId'", TextView.class);
        target.shopLocation = Utils.findRequiredViewAsType(source, R.id.shop_location, "field 'shopLocation'", TextView.class);
        target.shopWx = Utils.findRequiredViewAsType(source, R.id.shop_wx, "field 'shopWx'", TextView.class);
        target.shopQq = Utils.findRequiredViewAsType(source, R.id.shop_qq, "field 'shopQq'", TextView.class);
        target.shopIntro = Utils.findRequiredViewAsType(source, R.id.shop_intro, "field 'shopIntro'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        ShopDataActivity target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first lets the check above catch repeated calls. The field nulls that
        // follow release the views held by the activity.
        this.target = null;

        target.titleBar = null;
        target.shopLogo = null;
        target.shopName = null;
        target.shopQr = null;
        target.shopLevel = null;
        target.shopId = null;
        target.shopLocation = null;
        target.shopWx = null;
        target.shopQq = null;
        target.shopIntro = null;
        target.scrollView = null;
    }
}
