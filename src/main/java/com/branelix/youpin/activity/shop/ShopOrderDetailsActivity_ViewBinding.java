/*
 * Fills and clears the view fields of ShopOrderDetailsActivity for ButterKnife. The two-argument
 * constructor looks each view up by id under source and casts it to the declared field type,
 * failing with the quoted field name if a view is missing or has another type; the one-argument
 * form uses the activity's window decor view as source. unbind drops the stored target first and
 * then nulls every field, so a second call throws IllegalStateException.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;

public class ShopOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings were already cleared.
   */
  private ShopOrderDetailsActivity target;

  public ShopOrderDetailsActivity_ViewBinding(ShopOrderDetailsActivity target) {
    // The decor view is the root of the whole window, so every id in the activity layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ShopOrderDetailsActivity_ViewBinding(ShopOrderDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: the description string names the field in the exception thrown when
    // the id is absent or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", TextView.class);
    target.receiveName = Utils.findRequiredViewAsType(source, R.id.receive_name, "field 'receiveName'", TextView.class);
    target.receivePhone = Utils.findRequiredViewAsType(source, R.id.receive_phone, "field 'receivePhone'", TextView.class);
    target.receiveAddress = Utils.findRequiredViewAsType(source, R.id.receive_address, "field 'receiveAddress'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", NoScrollListView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
    target.sendTime = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.orderText1 = Utils.findRequiredViewAsType(source, R.id.order_text1, "field 'orderText1'", TextView.class);
    target.orderText2 = Utils.findRequiredViewAsType(source, R.id.order_text2, "field 'orderText2'", TextView.class);
    target.orderText3 = Utils.findRequiredViewAsType(source, R.id.order_text3, "field 'orderText3'", TextView.class);
    // bottom_layout is bound to the field named layout, which setData hides or shows.
    target.layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopOrderDetailsActivity target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any repeated call fails the check above.
    this.target = null;

    target.titleBar = null;
    target.headIcon = null;
    target.customerName = null;
    target.customerPhone = null;
    target.receiveName = null;
    target.receivePhone = null;
    target.receiveAddress = null;
    target.listView = null;
    target.orderNum = null;
    target.tvCopy = null;
    target.orderTime = null;
    target.payTime = null;
    target.sendTime = null;
    target.scrollView = null;
    target.orderText1 = null;
    target.orderText2 = null;
    target.orderText3 = null;
    target.layout = null;
  }
}
