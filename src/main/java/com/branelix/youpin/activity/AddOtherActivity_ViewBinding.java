/*
 * Wires the six views of AddOtherActivity's layout to the activity's fields by id and releases
 * them on unbind. Binding against the decor view covers the whole window. unbind drops the
 * activity reference first, so a repeated call throws instead of clearing twice.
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

public class AddOtherActivity_ViewBinding implements Unbinder {
  private AddOtherActivity target;

  public AddOtherActivity_ViewBinding(AddOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a mismatched view type throws, and the message names
   * the quoted field.
   */
  public AddOtherActivity_ViewBinding(AddOtherActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.nameId = Utils.findRequiredViewAsType(source, R.id.name_id, "field 'nameId'", EditText.class);
    target.cardEdittext = Utils.findRequiredViewAsType(source, R.id.card_edittext, "field 'cardEdittext'", EditText.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.activity_authentication_iv_front, "field 'imgFront'", ImageView.class);
    target.imgBehind = Utils.findRequiredViewAsType(source, R.id.activity_authentication_iv_behind, "field 'imgBehind'", ImageView.class);
    // The generic button field is bound to sure_add_button, the control that runs validation and
    // saving in the activity.
    target.button = Utils.findRequiredViewAsType(source, R.id.sure_add_button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    AddOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.nameId = null;
    target.cardEdittext = null;
    target.imgFront = null;
    target.imgBehind = null;
    target.button = null;
  }
}
