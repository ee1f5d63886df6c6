/*
 * Fills AccreditMessageActivity's seven view fields by looking up each id under a root view, and
 * clears them again on unbind. The activity's ButterKnife.bind(this) call leads to the
 * one-argument constructor.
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
import com.suke.widget.SwitchButton;

public class AccreditMessageActivity_ViewBinding implements Unbinder {
  private AccreditMessageActivity target;

  /**
   * Searches the window's decor view, so any view in the activity's whole layout can be found.
   */
  public AccreditMessageActivity_ViewBinding(AccreditMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccreditMessageActivity_ViewBinding(AccreditMessageActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // class, so a layout change fails here instead of later with a null field.
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.device_id, "field 'deviceId'", TextView.class);
    target.deviceType = Utils.findRequiredViewAsType(source, R.id.device_type, "field 'deviceType'", TextView.class);
    target.dateLimit = Utils.findRequiredViewAsType(source, R.id.date_limit, "field 'dateLimit'", TextView.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.saveData = Utils.findRequiredViewAsType(source, R.id.save_data, "field 'saveData'", Button.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    AccreditMessageActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, and then each field is set to null so the views are
    // no longer held.
    this.target = null;

    target.deviceId = null;
    target.deviceType = null;
    target.dateLimit = null;
    target.dateLayout = null;
    target.titleBar = null;
    target.saveData = null;
    target.switchButton = null;
  }
}
