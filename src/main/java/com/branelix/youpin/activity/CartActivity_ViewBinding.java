/*
 * Binds twelve view fields of the cart screen and routes clicks on five of them to the activity's
 * onViewClicked. Each clickable view is also kept in a field here so unbind can remove its
 * listener. The constructor installs debouncing listeners. unbind nulls the activity fields, then
 * clears the listeners and the kept views.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * These references are held only for unbind, which uses them to detach the click listeners. They
   * stay set until then.
   */
  private View managerTextClick;
  private View layoutAllClick;
  private View gotoDeleteClick;
  private View gotoPayClick;
  private View emptyLayoutClick;

  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners capture it. They keep calling
   * onViewClicked on it until unbind removes them.
   */
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once, then cast into the field and given a listener, so the field and the
    // listener share one instance. The message names both the field and the method, for the error
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.manager_text, "field 'managerText' and method 'onViewClicked'");
    target.managerText = Utils.castView(view, R.id.manager_text, "field 'managerText'", TextView.class);
    managerTextClick = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share onViewClicked, which receives the clicked view to tell
        // them apart.
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_all, "field 'layoutAll' and method 'onViewClicked'");
    target.layoutAll = Utils.castView(view, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    layoutAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.practicalMoney = Utils.findRequiredViewAsType(source, R.id.practical_money, "field 'practicalMoney'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoney'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goto_delete, "field 'gotoDelete' and method 'onViewClicked'");
    target.gotoDelete = Utils.castView(view, R.id.goto_delete, "field 'gotoDelete'", Button.class);
    gotoDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_pay, "field 'gotoPay' and method 'onViewClicked'");
    target.gotoPay = Utils.castView(view, R.id.goto_pay, "field 'gotoPay'", Button.class);
    gotoPayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout' and method 'onViewClicked'");
    target.emptyLayout = Utils.castView(view, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    emptyLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw IllegalStateException before it reaches
    // the listener fields, which are null by then.
    this.target = null;

    target.managerText = null;
    target.mRecyclerView = null;
    target.layoutAll = null;
    target.practicalMoney = null;
    target.totalMoney = null;
    target.discountMoney = null;
    target.priceLayout = null;
    target.gotoDelete = null;
    target.gotoPay = null;
    target.bottomLayout = null;
    target.helperLayout = null;
    target.emptyLayout = null;

    // Listeners are removed through the references kept here, since the activity fields were
    // already nulled above.
    managerTextClick.setOnClickListener(null);
    managerTextClick = null;
    layoutAllClick.setOnClickListener(null);
    layoutAllClick = null;
    gotoDeleteClick.setOnClickListener(null);
    gotoDeleteClick = null;
    gotoPayClick.setOnClickListener(null);
    gotoPayClick = null;
    emptyLayoutClick.setOnClickListener(null);
    emptyLayoutClick = null;
  }
}
