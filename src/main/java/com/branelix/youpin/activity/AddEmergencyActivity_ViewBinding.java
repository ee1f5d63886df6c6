/*
 * Connects the title bar, the three emergency-contact text fields and the next-step button to the
 * fields of AddEmergencyActivity. unbind() clears them once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class AddEmergencyActivity_ViewBinding implements Unbinder {
  private AddEmergencyActivity target;

  public AddEmergencyActivity_ViewBinding(AddEmergencyActivity target) {
    // Without an explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddEmergencyActivity_ViewBinding(AddEmergencyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, naming the
    // field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.emergencyContact = Utils.findRequiredViewAsType(source, R.id.emergency_contact, "field 'emergencyContact'", EditText.class);
    target.relation = Utils.findRequiredViewAsType(source, R.id.relation, "field 'relation'", EditText.class);
    target.emergencyPhone = Utils.findRequiredViewAsType(source, R.id.emergency_phone, "field 'emergencyPhone'", EditText.class);
    target.nextStep = Utils.findRequiredViewAsType(source, R.id.next_step, "field 'nextStep'", Button.class);
  }

  @Override
  public void unbind() {
    AddEmergencyActivity target = this.target;
    // unbind() may run only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.emergencyContact = null;
    target.relation = null;
    target.emergencyPhone = null;
    target.nextStep = null;
  }
}
