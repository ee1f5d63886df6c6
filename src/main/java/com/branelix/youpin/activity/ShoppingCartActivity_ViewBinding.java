/*
 * Connects the shopping cart activity's view fields to the views in a layout, and can later clear
 * them. The constructor looks up each view by its resource id, checks its type, and assigns it to
 * the activity field. unbind drops the stored activity, then sets every field to null, and may
 * succeed only once per binding.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // With only the activity given, views are searched in its window's decor view, so the content
    // view must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.cart_list, "field 'listview'", StickyListHeadersListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'selectAll'", LinearLayout.class);
    target.practicalMoney = Utils.findRequiredViewAsType(source, R.id.practical_money, "field 'practicalMoney'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.discountMoney = Utils.findRequiredViewAsType(source, R.id.discount_money, "field 'discountMoney'", TextView.class);
    target.gotoPay = Utils.findRequiredViewAsType(source, R.id.goto_pay, "field 'gotoPay'", Button.class);
    target.gotoDelete = Utils.findRequiredViewAsType(source, R.id.goto_delete, "field 'gotoDelete'", Button.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A second call to unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored activity first marks this binding as spent, so the check above fails on
    // any later call.
    this.target = null;

    // Setting the fields to null releases the views, and any later use of them by the activity
    // fails with a NullPointerException.
    target.titleBar = null;
    target.listview = null;
    target.mSwipeRefreshLayout = null;
    target.selectAll = null;
    target.practicalMoney = null;
    target.totalMoney = null;
    target.discountMoney = null;
    target.gotoPay = null;
    target.gotoDelete = null;
    target.priceLayout = null;
    target.helperLayout = null;
  }
}
