/*
 * Connects the fields of an order-details screen to views in its inflated layout and later
 * releases them. The constructor looks each view up once by resource id and stores it directly in
 * the screen's package-visible fields. unbind nulls the same fields, so the screen holds no view
 * references after teardown. The two calls must come in that order, and unbind may run only once.
 * Every lookup is required, so the layout must contain all thirty-one ids with matching view types
 * or construction fails.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;

public class MyOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled. It is set in the constructor and cleared to null by
   * unbind, which then treats null as the already-unbound marker.
   */
  private MyOrderDetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the lookups below find nothing.
   */
  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the lookups can be scoped to any view tree that contains these
   * ids. Each found view is checked against the declared class before it is assigned.
   */
  @UiThread
  public MyOrderDetailsActivity_ViewBinding(MyOrderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted field name goes into that error message, so a failing layout points
    // at the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.iconLeft = Utils.findRequiredViewAsType(source, R.id.icon_left, "field 'iconLeft'", ImageView.class);
    target.remindText = Utils.findRequiredViewAsType(source, R.id.remind_text, "field 'remindText'", TextView.class);
    target.limitTime = Utils.findRequiredViewAsType(source, R.id.limit_time, "field 'limitTime'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
    target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", TextView.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'deliveryDate'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.layoutDelivery = Utils.findRequiredViewAsType(source, R.id.layout_delivery, "field 'layoutDelivery'", RelativeLayout.class);
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    // The three CircleImageView fields are bound to separate ids rather than to a list, so each of
    // the three ids must exist in the layout.
    target.circleImageView1 = Utils.findRequiredViewAsType(source, R.id.circleImageView1, "field 'circleImageView1'", CircleImageView.class);
    target.circleImageView2 = Utils.findRequiredViewAsType(source, R.id.circleImageView2, "field 'circleImageView2'", CircleImageView.class);
    target.circleImageView3 = Utils.findRequiredViewAsType(source, R.id.circleImageView3, "field 'circleImageView3'", CircleImageView.class);
    target.groupDetail = Utils.findRequiredViewAsType(source, R.id.group_detail, "field 'groupDetail'", TextView.class);
    target.layoutGroup = Utils.findRequiredViewAsType(source, R.id.layout_group, "field 'layoutGroup'", LinearLayout.class);
    // Bound as the custom NoScrollListView type, so a plain ListView with this id would fail the
    // type check.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.goodsMoney = Utils.findRequiredViewAsType(source, R.id.goods_money, "field 'goodsMoney'", TextView.class);
    target.feeLogistics = Utils.findRequiredViewAsType(source, R.id.fee_logistics, "field 'feeLogistics'", TextView.class);
    target.orderMoney = Utils.findRequiredViewAsType(source, R.id.order_money, "field 'orderMoney'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.sendTime = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
    target.orderText1 = Utils.findRequiredViewAsType(source, R.id.order_text1, "field 'orderText1'", TextView.class);
    target.orderText2 = Utils.findRequiredViewAsType(source, R.id.order_text2, "field 'orderText2'", TextView.class);
    target.orderText3 = Utils.findRequiredViewAsType(source, R.id.order_text3, "field 'orderText3'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Must run after the screen's last use of these views; afterwards every listed field reads null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyOrderDetailsActivity target = this.target;
    // Guards against a double unbind. target is nulled first just below, so a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same fields, in the same order, that the constructor set. A field added to one
    // list must be added to the other, or a view reference outlives the binding.
    target.titleBar = null;
    target.iconLeft = null;
    target.remindText = null;
    target.limitTime = null;
    target.layoutTime = null;
    target.deliveryName = null;
    target.deliveryDate = null;
    target.rightIcon = null;
    target.layoutDelivery = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.circleImageView1 = null;
    target.circleImageView2 = null;
    target.circleImageView3 = null;
    target.groupDetail = null;
    target.layoutGroup = null;
    target.listView = null;
    target.goodsMoney = null;
    target.feeLogistics = null;
    target.orderMoney = null;
    target.orderNum = null;
    target.tvCopy = null;
    target.orderTime = null;
    target.payTime = null;
    target.sendTime = null;
    target.layoutOrder = null;
    target.orderText1 = null;
    target.orderText2 = null;
    target.orderText3 = null;
    target.scrollView = null;
  }
}
