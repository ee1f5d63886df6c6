package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;

/**
 * Connects the 19 annotated view fields of AfterSaleDetailActivity to views in its layout and sets
 * all of them back to null on unbind.
 */
public class AfterSaleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which makes a second unbind detectable.
   */
  private AfterSaleDetailActivity target;

  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target) {
    // Searches the window's decor view, so this needs the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field is looked up by id in source; a missing id or a view of another type throws an
   * exception naming the field.
   */
  public AfterSaleDetailActivity_ViewBinding(AfterSaleDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.iconLeft = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", ImageView.class);
    target.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", TextView.class);
    target.limitTime = Utils.findRequiredViewAsType(source, R.id.limit_time, "field 'limitTime'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", TextView.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'deliveryDate'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.layoutDelivery = Utils.findRequiredViewAsType(source, R.id.layout_delivery, "field 'layoutDelivery'", RelativeLayout.class);
    // The goods list uses the custom NoScrollListView type, so the layout must declare that exact
    // class for this id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.becauseRefund = Utils.findRequiredViewAsType(source, R.id.because_refund, "field 'becauseRefund'", TextView.class);
    target.refundMoney = Utils.findRequiredViewAsType(source, R.id.refund_money, "field 'refundMoney'", TextView.class);
    target.refundTime = Utils.findRequiredViewAsType(source, R.id.refund_time, "field 'refundTime'", TextView.class);
    target.refundCode = Utils.findRequiredViewAsType(source, R.id.refund_code, "field 'refundCode'", TextView.class);
    target.layoutRefund = Utils.findRequiredViewAsType(source, R.id.layout_refund, "field 'layoutRefund'", LinearLayout.class);
    // The three bottom-bar text views are bound separately; the activity sets click handlers on
    // the first and third.
    target.orderText1 = Utils.findRequiredViewAsType(source, R.id.order_text1, "field 'orderText1'", TextView.class);
    target.orderText2 = Utils.findRequiredViewAsType(source, R.id.order_text2, "field 'orderText2'", TextView.class);
    target.orderText3 = Utils.findRequiredViewAsType(source, R.id.order_text3, "field 'orderText3'", TextView.class);
    // The scroll view is bound last; the activity wraps it in a VaryViewHelper after binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AfterSaleDetailActivity target = this.target;
    // Calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the binding from keeping the views alive, but any field read
    // after this is null.
    target.titleBar = null;
    target.iconLeft = null;
    target.remindText = null;
    target.limitTime = null;
    target.layoutTime = null;
    target.deliveryName = null;
    target.deliveryDate = null;
    target.rightIcon = null;
    target.layoutDelivery = null;
    target.listView = null;
    target.becauseRefund = null;
    target.refundMoney = null;
    target.refundTime = null;
    target.refundCode = null;
    target.layoutRefund = null;
    target.orderText1 = null;
    target.orderText2 = null;
    target.orderText3 = null;
    target.scrollView = null;
  }
}
