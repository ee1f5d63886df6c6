/*
 * Finds the title bar, image and upload button by id in the activity's view tree and assigns them
 * to the activity's fields. unbind sets those fields back to null.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class AddGuaranteePhotoActivity_ViewBinding implements Unbinder {
  private AddGuaranteePhotoActivity target;

  public AddGuaranteePhotoActivity_ViewBinding(AddGuaranteePhotoActivity target) {
    // When no root view is given, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddGuaranteePhotoActivity_ViewBinding(AddGuaranteePhotoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.imgFront = Utils.findRequiredViewAsType(source, R.id.img_front, "field 'imgFront'", ImageView.class);
    target.sureUpload = Utils.findRequiredViewAsType(source, R.id.sure_upload, "field 'sureUpload'", Button.class);
  }

  @Override
  public void unbind() {
    AddGuaranteePhotoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.imgFront = null;
    target.sureUpload = null;
  }
}
