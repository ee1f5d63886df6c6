/*
 * Binds the seven annotated view fields of ShopBatchSyn2Activity by resource id and clears them
 * again, and ButterKnife.bind(this) in the activity creates it. Every lookup requires a view with
 * that id and type, and otherwise fails with the quoted field name.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class ShopBatchSyn2Activity_ViewBinding implements Unbinder {
  private ShopBatchSyn2Activity target;

  public ShopBatchSyn2Activity_ViewBinding(ShopBatchSyn2Activity target) {
    // The one-argument form uses the window's decor view as its root, so any view in the whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShopBatchSyn2Activity_ViewBinding(ShopBatchSyn2Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tvGoodsChoiceNumber = Utils.findRequiredViewAsType(source, R.id.tv_goodsChoiceNumber, "field 'tvGoodsChoiceNumber'", TextView.class);
    target.modelRise = Utils.findRequiredViewAsType(source, R.id.modelRise, "field 'modelRise'", TextView.class);
    target.layoutPrice = Utils.findRequiredViewAsType(source, R.id.layout_price, "field 'layoutPrice'", RelativeLayout.class);
    target.tvSynClassChoice = Utils.findRequiredViewAsType(source, R.id.tv_synClassChoice, "field 'tvSynClassChoice'", TextView.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", RelativeLayout.class);
    target.tvBatchSyn = Utils.findRequiredViewAsType(source, R.id.tv_batchSyn, "field 'tvBatchSyn'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopBatchSyn2Activity target = this.target;
    // unbind works only once: a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvGoodsChoiceNumber = null;
    target.modelRise = null;
    target.layoutPrice = null;
    target.tvSynClassChoice = null;
    target.layoutType = null;
    target.tvBatchSyn = null;
  }
}
