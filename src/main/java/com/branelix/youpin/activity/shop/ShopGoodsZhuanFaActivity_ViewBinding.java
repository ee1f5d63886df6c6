/*
 * Connects ShopGoodsZhuanFaActivity to its layout. The constructor looks up each required view by
 * id under the source view and stores it in the activity's matching field. It wires the
 * layout_rise, layout_type and transmit views to the activity's single onViewClicked through
 * debouncing listeners. unbind reverses this once, and a second call throws.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;

public class ShopGoodsZhuanFaActivity_ViewBinding implements Unbinder {
  private ShopGoodsZhuanFaActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View viewLayoutRise;

  private View viewLayoutType;

  private View viewTransmit;

  /**
   * Searches the whole window's decor view, so the activity's layout must already be inflated or
   * every required lookup fails.
   */
  public ShopGoodsZhuanFaActivity_ViewBinding(ShopGoodsZhuanFaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopGoodsZhuanFaActivity_ViewBinding(final ShopGoodsZhuanFaActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // quoted field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsDes = Utils.findRequiredViewAsType(source, R.id.goods_des, "field 'goodsDes'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.modelRise = Utils.findRequiredViewAsType(source, R.id.model_rise, "field 'modelRise'", TextView.class);
    target.goodsType = Utils.findRequiredViewAsType(source, R.id.goods_type, "field 'goodsType'", TextView.class);
    target.synGoodsLayout = Utils.findRequiredViewAsType(source, R.id.syn_goods_layout, "field 'synGoodsLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_rise, "method 'onViewClicked'");
    viewLayoutRise = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_type, "method 'onViewClicked'");
    viewLayoutType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.transmit, "method 'onViewClicked'");
    viewTransmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopGoodsZhuanFaActivity target = this.target;
    // The target is cleared first, so any repeat call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rvModel = null;
    target.switchButton = null;
    target.scrollView = null;
    target.goodsImg = null;
    target.goodsName = null;
    target.goodsDes = null;
    target.goodsPrice = null;
    target.modelRise = null;
    target.goodsType = null;
    target.synGoodsLayout = null;

    // Removing the listeners stops the views from holding the activity through them.
    viewLayoutRise.setOnClickListener(null);
    viewLayoutRise = null;
    viewLayoutType.setOnClickListener(null);
    viewLayoutType = null;
    viewTransmit.setOnClickListener(null);
    viewTransmit = null;
  }
}
