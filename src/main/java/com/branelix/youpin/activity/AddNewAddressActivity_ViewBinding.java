/*
 * Binds the views of AddNewAddressActivity's layout into its fields and clears them again. One
 * constructor looks up each view by id under the window's decor view, and the other looks them up
 * under any root view it is given. unbind nulls the same seven fields and may run only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: it throws if the id is absent or the view has another type, and the
   * message names the quoted field. The layout must therefore contain all seven ids.
   */
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.addressPhone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'addressPhone'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.add_button, "field 'addButton'", Button.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.addressArea = Utils.findRequiredViewAsType(source, R.id.address_area, "field 'addressArea'", TextView.class);
    target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", EditText.class);
  }

  @Override
  public void unbind() {
    AddNewAddressActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.addressPhone = null;
    target.switchButton = null;
    target.addButton = null;
    target.editName = null;
    target.addressArea = null;
    target.addressName = null;
  }
}
