/*
 * Binds the eight views of a payment-result layout to fields of PayResultActivity and clears those
 * fields again in unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws if
 * the id is missing from the layout or the view has a different class. As a result, the layout
 * under the given root must contain every id listed here. No click listeners are attached, so
 * unbinding only drops references.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Searches from the window's decor view so that any id inside the activity's content is found.
    // The layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view, not only the activity window, so the same field wiring works wherever the
   * layout is inflated.
   */
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", ImageView.class);
    target.moneyNumber = Utils.findRequiredViewAsType(source, R.id.money_number, "field 'moneyNumber'", TextView.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", TextView.class);
    target.deviceLayout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'deviceLayout'", LinearLayout.class);
    target.accountLayout = Utils.findRequiredViewAsType(source, R.id.account_layout, "field 'accountLayout'", LinearLayout.class);
    target.rechargeNum = Utils.findRequiredViewAsType(source, R.id.recharge_num, "field 'rechargeNum'", TextView.class);
    target.rechargeLayout = Utils.findRequiredViewAsType(source, R.id.recharge_layout, "field 'rechargeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field leaves the activity holding no views after the bindings are released.
    target.titleBar = null;
    target.circleImageView = null;
    target.moneyNumber = null;
    target.payType = null;
    target.deviceLayout = null;
    target.accountLayout = null;
    target.rechargeNum = null;
    target.rechargeLayout = null;
  }
}
