/*
 * Binds the share-goods screen's views to the activity's fields and sends clicks on the share
 * layout to onViewClicked; unbind undoes all of this. The constructor must run after the
 * activity's content view is set. Every lookup is required, so a missing id or a view of the wrong
 * type fails at bind time. unbind may be called only once.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class ShopShareGoodsActivity_ViewBinding implements Unbinder {
  private ShopShareGoodsActivity target;

  /**
   * Kept only so unbind can remove the click listener that was put on the share layout.
   */
  private View shareLayoutView;

  public ShopShareGoodsActivity_ViewBinding(ShopShareGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopShareGoodsActivity_ViewBinding(final ShopShareGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsDes = Utils.findRequiredViewAsType(source, R.id.goods_des, "field 'goodsDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLayout' and method 'onViewClicked'");
    target.shareLayout = Utils.castView(view, R.id.share_layout, "field 'shareLayout'", LinearLayout.class);
    shareLayoutView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // starts only one share action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goodsImg, "field 'goodsImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShopShareGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.goodsName = null;
    target.goodsDes = null;
    target.shareLayout = null;
    target.goodsImg = null;

    shareLayoutView.setOnClickListener(null);
    shareLayoutView = null;
  }
}
