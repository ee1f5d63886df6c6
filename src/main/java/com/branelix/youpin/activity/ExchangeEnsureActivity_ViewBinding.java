/*
 * Connects ExchangeEnsureActivity's view fields to the inflated layout. The constructor looks up
 * each id in a source view, by default the window's decor view, through
 * Utils.findRequiredViewAsType, and assigns the result to the matching package-visible field.
 * unbind clears the stored target and then sets every one of those fields back to null, so the
 * binding can be released exactly once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class ExchangeEnsureActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value means the bindings have already been cleared.
   */
  private ExchangeEnsureActivity target;

  public ExchangeEnsureActivity_ViewBinding(ExchangeEnsureActivity target) {
    // Falls back to the decor view, so lookups search the whole window hierarchy of the activity.
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeEnsureActivity_ViewBinding(ExchangeEnsureActivity target, View source) {
    this.target = target;

    // The description string names the field in the error that is raised when a required view is
    // missing or has an unexpected type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.myPoint = Utils.findRequiredViewAsType(source, R.id.my_point, "field 'myPoint'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.goodsLogo = Utils.findRequiredViewAsType(source, R.id.goods_logo, "field 'goodsLogo'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsStyle = Utils.findRequiredViewAsType(source, R.id.goods_style, "field 'goodsStyle'", TextView.class);
    target.goodsScore = Utils.findRequiredViewAsType(source, R.id.goods_score, "field 'goodsScore'", TextView.class);
    target.goodsMarketScore = Utils.findRequiredViewAsType(source, R.id.goods_market_score, "field 'goodsMarketScore'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.discountVipScore = Utils.findRequiredViewAsType(source, R.id.discount_vip_score, "field 'discountVipScore'", TextView.class);
    target.layoutScoreDiscount = Utils.findRequiredViewAsType(source, R.id.layout_score_discount, "field 'layoutScoreDiscount'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.orderScore = Utils.findRequiredViewAsType(source, R.id.order_score, "field 'orderScore'", Button.class);
    target.submitOrder = Utils.findRequiredViewAsType(source, R.id.submit_order, "field 'submitOrder'", Button.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    target.currentScore = Utils.findRequiredViewAsType(source, R.id.current_score, "field 'currentScore'", TextView.class);
    target.layoutScore = Utils.findRequiredViewAsType(source, R.id.layout_score, "field 'layoutScore'", LinearLayout.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeEnsureActivity target = this.target;
    // A second call to unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later unbind fails at the check
    // above.
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbind has been called.
    target.titleBar = null;
    target.receiver = null;
    target.receiveAddress = null;
    target.myPoint = null;
    target.layoutAddress = null;
    target.goodsLogo = null;
    target.goodsName = null;
    target.goodsStyle = null;
    target.goodsScore = null;
    target.goodsMarketScore = null;
    target.goodsNumber = null;
    target.discountVipScore = null;
    target.layoutScoreDiscount = null;
    target.scrollView = null;
    target.orderScore = null;
    target.submitOrder = null;
    target.helperLayout = null;
    target.currentScore = null;
    target.layoutScore = null;
    target.orderMoney = null;
  }
}
