/*
 * Binds the title bar, the two ID photo views and the confirm button of AddPersonalIdActivity by
 * id, and nulls them on unbind. The single-argument constructor searches the window's decor view.
 * unbind can run only once, since it clears target before the fields.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class AddPersonalIdActivity_ViewBinding implements Unbinder {
  private AddPersonalIdActivity target;

  public AddPersonalIdActivity_ViewBinding(AddPersonalIdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPersonalIdActivity_ViewBinding(AddPersonalIdActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.activity_authentication_iv_front, "field 'imgFront'", ImageView.class);
    target.imgBehind = Utils.findRequiredViewAsType(source, R.id.activity_authentication_iv_behind, "field 'imgBehind'", ImageView.class);
    // The button field maps to activity_authentication_btn. If that id or any other is missing
    // from the layout, binding throws rather than leaving the field null.
    target.button = Utils.findRequiredViewAsType(source, R.id.activity_authentication_btn, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    AddPersonalIdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgFront = null;
    target.imgBehind = null;
    target.button = null;
  }
}
