/*
 * Finds each view the order confirmation screen needs by its resource id under a root view, checks
 * its type and stores it in the matching field of OrderSureActivity, so that activity can use
 * plain fields instead of lookups. One of the constructors must run after the activity's layout is
 * inflated and before any of those fields are read. unbind sets every field back to null and may
 * run only once per binding object. No click listeners are registered here, so unbinding only has
 * to drop view references.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;

public class OrderSureActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; a null value here means unbind has already run.
   */
  private OrderSureActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view or the required lookups fail.
   */
  public OrderSureActivity_ViewBinding(OrderSureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an exception naming the field, for example "field 'receiver'",
   * when the id is missing under source or the view has a different class, so a layout change
   * surfaces here rather than as a later null field.
   */
  public OrderSureActivity_ViewBinding(OrderSureActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.layoutAddress = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layoutAddress'", LinearLayout.class);
    target.noScrollListView = Utils.findRequiredViewAsType(source, R.id.noScrollListView, "field 'noScrollListView'", NoScrollListView.class);
    target.noteOrder = Utils.findRequiredViewAsType(source, R.id.note_order, "field 'noteOrder'", EditText.class);
    target.freight = Utils.findRequiredViewAsType(source, R.id.freight, "field 'freight'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.discountCoupon = Utils.findRequiredViewAsType(source, R.id.discount_coupon, "field 'discountCoupon'", TextView.class);
    // Looked up without a type check, so the field only needs to be a plain View and any view
    // class under this id is accepted.
    target.vDKLayout = Utils.findRequiredView(source, R.id.vDKLayout, "field 'vDKLayout'");
    target.vGDK = Utils.findRequiredViewAsType(source, R.id.vGDK, "field 'vGDK'", TextView.class);
    target.layoutDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.layout_discount_coupon, "field 'layoutDiscountCoupon'", LinearLayout.class);
    target.layoutOpenVip = Utils.findRequiredViewAsType(source, R.id.layout_open_vip, "field 'layoutOpenVip'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", TextView.class);
    target.payMoney = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", Button.class);
    target.submitOrder = Utils.findRequiredViewAsType(source, R.id.submit_order, "field 'submitOrder'", Button.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    target.vShopPrice = Utils.findRequiredViewAsType(source, R.id.vShopPrice, "field 'vShopPrice'", TextView.class);
    target.vYunfei = Utils.findRequiredViewAsType(source, R.id.vYunfei, "field 'vYunfei'", TextView.class);
    // The only checkable view in this screen; a layout that swaps it for a non-CheckBox fails at
    // this lookup.
    target.vIsCheckZheKou = Utils.findRequiredViewAsType(source, R.id.vIsCheckZheKou, "field 'vIsCheckZheKou'", CheckBox.class);
    target.vVipZhekou = Utils.findRequiredViewAsType(source, R.id.vVipZhekou, "field 'vVipZhekou'", TextView.class);
    target.vGeZhekou = Utils.findRequiredViewAsType(source, R.id.vGeZhekou, "field 'vGeZhekou'", TextView.class);
    target.vSum = Utils.findRequiredViewAsType(source, R.id.vSum, "field 'vSum'", TextView.class);
    target.vNewLinearLayout = Utils.findRequiredViewAsType(source, R.id.vNewLinearLayout, "field 'vNewLinearLayout'", LinearLayout.class);
    target.vQuestion = Utils.findRequiredViewAsType(source, R.id.vQuestion, "field 'vQuestion'", ImageView.class);
    // Uses the androidx ConstraintLayout class, so the layout must use that same class for this
    // cast to pass.
    target.vVipZhekouLayout = Utils.findRequiredViewAsType(source, R.id.vVipZhekouLayout, "field 'vVipZhekouLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local and clears the field before the loop of nulling, so a second
    // unbind call throws instead of silently doing nothing.
    OrderSureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the activity drop its references to the view tree; any code that
    // reads these fields afterwards sees null.
    target.titleBar = null;
    target.receiver = null;
    target.receiveAddress = null;
    target.layoutAddress = null;
    target.noScrollListView = null;
    target.noteOrder = null;
    target.freight = null;
    target.orderMoney = null;
    target.discountCoupon = null;
    target.vDKLayout = null;
    target.vGDK = null;
    target.layoutDiscountCoupon = null;
    target.layoutOpenVip = null;
    target.scrollView = null;
    target.remindText = null;
    target.payMoney = null;
    target.submitOrder = null;
    target.helperLayout = null;
    target.vShopPrice = null;
    target.vYunfei = null;
    target.vIsCheckZheKou = null;
    target.vVipZhekou = null;
    target.vGeZhekou = null;
    target.vSum = null;
    target.vNewLinearLayout = null;
    target.vQuestion = null;
    target.vVipZhekouLayout = null;
  }
}
