/*
 * Fills and clears ShopProfitActivity's @BindView fields. Each constructor looks up every id in a
 * source view and casts the result to the field's type, and unbind sets the fields back to null.
 * findRequiredViewAsType throws when a view is missing or has another type, and names the field
 * from its description string.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class ShopProfitActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the same activity and null its fields.
   */
  private ShopProfitActivity target;

  public ShopProfitActivity_ViewBinding(ShopProfitActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ShopProfitActivity_ViewBinding(ShopProfitActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.incomeMoney = Utils.findRequiredViewAsType(source, R.id.income_money, "field 'incomeMoney'", TextView.class);
    target.incomeToday = Utils.findRequiredViewAsType(source, R.id.income_today, "field 'incomeToday'", TextView.class);
    target.incomeWait = Utils.findRequiredViewAsType(source, R.id.income_wait, "field 'incomeWait'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.lookMoreLayout = Utils.findRequiredViewAsType(source, R.id.look_more_layout, "field 'lookMoreLayout'", LinearLayout.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    ShopProfitActivity target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.incomeMoney = null;
    target.incomeToday = null;
    target.incomeWait = null;
    target.orderNumber = null;
    target.mRecyclerView = null;
    target.lookMoreLayout = null;
    target.helperLayout = null;
  }
}
