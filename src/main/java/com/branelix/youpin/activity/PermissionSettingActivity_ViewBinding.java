/*
 * Binds the seven views of the permission screen to PermissionSettingActivity's fields and clears
 * them in unbind. No click or change listeners are wired here, because the activity attaches its
 * switch listeners itself in onCreate. Every lookup is required, so a missing id or a view of the
 * wrong class makes construction throw.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;

public class PermissionSettingActivity_ViewBinding implements Unbinder {
  private PermissionSettingActivity target;

  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target) {
    // Starts the search at the decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public PermissionSettingActivity_ViewBinding(PermissionSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.permissionText1 = Utils.findRequiredViewAsType(source, R.id.permission_text1, "field 'permissionText1'", TextView.class);
    // The layout's view at this id must be the SwitchButton widget class, or the typed lookup
    // throws.
    target.switchButton1 = Utils.findRequiredViewAsType(source, R.id.switch_button1, "field 'switchButton1'", SwitchButton.class);
    target.permissionText2 = Utils.findRequiredViewAsType(source, R.id.permission_text2, "field 'permissionText2'", TextView.class);
    target.switchButton2 = Utils.findRequiredViewAsType(source, R.id.switch_button2, "field 'switchButton2'", SwitchButton.class);
    target.permissionText3 = Utils.findRequiredViewAsType(source, R.id.permission_text3, "field 'permissionText3'", TextView.class);
    target.switchButton3 = Utils.findRequiredViewAsType(source, R.id.switch_button3, "field 'switchButton3'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    PermissionSettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the views are not kept through the activity's fields after
    // unbinding.
    target.titleBar = null;
    target.permissionText1 = null;
    target.switchButton1 = null;
    target.permissionText2 = null;
    target.switchButton2 = null;
    target.permissionText3 = null;
    target.switchButton3 = null;
  }
}
