/*
 * Connects an AddDeviceActivity to its title bar, two text fields, scan image and add button. The
 * constructor finds each view by id under a root view and fails with the quoted field name if one
 * is missing or of another type; unbind() clears them.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // The decor-view root requires the layout to be in place before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.deviceBack = Utils.findRequiredViewAsType(source, R.id.device_back, "field 'deviceBack'", EditText.class);
    target.deviceNumber = Utils.findRequiredViewAsType(source, R.id.device_number, "field 'deviceNumber'", EditText.class);
    target.scanAdd = Utils.findRequiredViewAsType(source, R.id.scan_add, "field 'scanAdd'", ImageView.class);
    target.sureAdd = Utils.findRequiredViewAsType(source, R.id.sure_add, "field 'sureAdd'", Button.class);
  }

  @Override
  public void unbind() {
    AddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind() throws at the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.titleBar = null;
    target.deviceBack = null;
    target.deviceNumber = null;
    target.scanAdd = null;
    target.sureAdd = null;
  }
}
