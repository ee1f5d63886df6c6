/*
 * Connects an AddDriveActivity to its title bar, front and back images and upload button by id
 * under a root view, and clears those fields again in unbind().
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class AddDriveActivity_ViewBinding implements Unbinder {
  private AddDriveActivity target;

  public AddDriveActivity_ViewBinding(AddDriveActivity target) {
    // Resolves the views from the window's decor view, so the layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public AddDriveActivity_ViewBinding(AddDriveActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'imgFront'", ImageView.class);
    target.imgBehind = Utils.findRequiredViewAsType(source, R.id.img_behind, "field 'imgBehind'", ImageView.class);
    // The view with id sure_upload is stored in the field named button.
    target.button = Utils.findRequiredViewAsType(source, R.id.sure_upload, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    AddDriveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a second unbind() throws instead of repeating the work.
    this.target = null;

    target.titleBar = null;
    target.imgFront = null;
    target.imgBehind = null;
    target.button = null;
  }
}
