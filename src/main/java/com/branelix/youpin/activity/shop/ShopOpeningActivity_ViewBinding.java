/*
 * Binds ShopOpeningActivity's title bar, period, price and status views from the layout. Clicks on
 * price_layout and open_vip go to onViewClicked through debouncing listeners. unbind nulls the
 * fields, detaches the listeners, and throws if called twice.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class ShopOpeningActivity_ViewBinding implements Unbinder {
  private ShopOpeningActivity target;

  private View viewPriceLayout;

  private View viewOpenVip;

  /**
   * Looks up views under the window's decor view, so the layout must be inflated before binding.
   */
  public ShopOpeningActivity_ViewBinding(ShopOpeningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopOpeningActivity_ViewBinding(final ShopOpeningActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.vipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipTime'", TextView.class);
    target.vipMoney = Utils.findRequiredViewAsType(source, R.id.vip_money, "field 'vipMoney'", TextView.class);
    // The type_status view is stored in the field named status.
    target.status = Utils.findRequiredViewAsType(source, R.id.type_status, "field 'status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.price_layout, "method 'onViewClicked'");
    viewPriceLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_vip, "method 'onViewClicked'");
    viewOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShopOpeningActivity target = this.target;
    // The target is cleared before anything else, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.vipTime = null;
    target.vipMoney = null;
    target.status = null;

    // Detaching the listeners releases the activity held by each click callback.
    viewPriceLayout.setOnClickListener(null);
    viewPriceLayout = null;
    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
  }
}
