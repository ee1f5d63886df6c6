/*
 * Connects DeviceBuckleActivity to its layout: the constructors look up each required view by id
 * under a root view and store it in the matching activity field, and unbind later sets those
 * fields back to null. The one-argument constructor uses the activity window's decor view as that
 * root, so it must run after the layout has been set. A missing id or a view of the wrong class
 * makes the lookup fail during construction, before any later field is assigned.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class DeviceBuckleActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private DeviceBuckleActivity target;

  public DeviceBuckleActivity_ViewBinding(DeviceBuckleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBuckleActivity_ViewBinding(DeviceBuckleActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.payUnits = Utils.findRequiredViewAsType(source, R.id.pay_units, "field 'payUnits'", TextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", TextView.class);
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    target.userAddress = Utils.findRequiredViewAsType(source, R.id.user_address, "field 'userAddress'", TextView.class);
    target.userBuckle = Utils.findRequiredViewAsType(source, R.id.user_buckle, "field 'userBuckle'", TextView.class);
    target.userDate = Utils.findRequiredViewAsType(source, R.id.user_date, "field 'userDate'", TextView.class);
    target.buckleText = Utils.findRequiredViewAsType(source, R.id.buckle_text, "field 'buckleText'", TextView.class);
    target.setBuckle = Utils.findRequiredViewAsType(source, R.id.set_buckle, "field 'setBuckle'", Button.class);
    target.setLayout = Utils.findRequiredViewAsType(source, R.id.money_set_layout, "field 'setLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceBuckleActivity target = this.target;
    // A second call to unbind reaches this line and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.payUnits = null;
    target.userNumber = null;
    target.userType = null;
    target.userAddress = null;
    target.userBuckle = null;
    target.userDate = null;
    target.buckleText = null;
    target.setBuckle = null;
    target.setLayout = null;
  }
}
