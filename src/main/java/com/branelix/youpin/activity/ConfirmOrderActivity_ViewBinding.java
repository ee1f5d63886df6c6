/*
 * Connects each bound field of ConfirmOrderActivity to the view with the matching id, found either
 * in the activity's decor view or under a given root view, and sets those fields back to null when
 * unbind is called. Every lookup requires its view to exist, so the layout must already be set
 * when a constructor runs. unbind can succeed only once per instance.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the listed class. The quoted
    // text names the field in the error raised when the view is missing, so a layout that lacks
    // one of these ids fails here rather than at first use.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.noScrollListView, "field 'noScrollListView'", NoScrollListView.class);
    target.numReduce = Utils.findRequiredViewAsType(source, R.id.num_reduce, "field 'numReduce'", ImageView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.numAdd = Utils.findRequiredViewAsType(source, R.id.num_add, "field 'numAdd'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", TextView.class);
    target.noteOrder = Utils.findRequiredViewAsType(source, R.id.note_order, "field 'noteOrder'", EditText.class);
    target.payNumber = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'payNumber'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    target.discountCoupon = Utils.findRequiredViewAsType(source, R.id.discount_coupon, "field 'discountCoupon'", TextView.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.layoutDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.layout_discount_coupon, "field 'layoutDiscountCoupon'", LinearLayout.class);
    target.submitOrder = Utils.findRequiredViewAsType(source, R.id.submit_order, "field 'submitOrder'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // target is null only after a completed unbind, so a second call throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null drops the activity's references to its views. Any code that
    // touches these fields after unbind gets null.
    target.titleBar = null;
    target.receiver = null;
    target.noScrollListView = null;
    target.numReduce = null;
    target.goodsNumber = null;
    target.numAdd = null;
    target.scrollView = null;
    target.remindText = null;
    target.noteOrder = null;
    target.payNumber = null;
    target.payMoney = null;
    target.layoutAddress = null;
    target.receiveAddress = null;
    target.helperLayout = null;
    target.discountCoupon = null;
    target.freight = null;
    target.layoutDiscountCoupon = null;
    target.submitOrder = null;
  }
}
