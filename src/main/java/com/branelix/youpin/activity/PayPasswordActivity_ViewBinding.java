/*
 * Connects PayPasswordActivity's seven fields to their views under a root view by resource id and
 * type, and unbind nulls them once. Click handling is set up by the activity itself, so no
 * listeners are added or removed here.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.tuo.customview.VerificationCodeView;

public class PayPasswordActivity_ViewBinding implements Unbinder {
  private PayPasswordActivity target;

  public PayPasswordActivity_ViewBinding(PayPasswordActivity target) {
    // The decor view is only usable as a root after the activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  public PayPasswordActivity_ViewBinding(PayPasswordActivity target, View source) {
    this.target = target;

    target.payText = Utils.findRequiredViewAsType(source, R.id.pay_text, "field 'payText'", TextView.class);
    target.newIcv = Utils.findRequiredViewAsType(source, R.id.newIcv, "field 'newIcv'", VerificationCodeView.class);
    target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", VerificationCodeView.class);
    target.sureSetting = Utils.findRequiredViewAsType(source, R.id.sure_setting, "field 'sureSetting'", Button.class);
    // The field named tv is bound to the forget_pay_password view; renaming either side must keep
    // this pairing.
    target.tv = Utils.findRequiredViewAsType(source, R.id.forget_pay_password, "field 'tv'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.payTextAgain = Utils.findRequiredViewAsType(source, R.id.pay_text_again, "field 'payTextAgain'", TextView.class);
  }

  @Override
  public void unbind() {
    PayPasswordActivity target = this.target;
    // Throws on a second call; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payText = null;
    target.newIcv = null;
    target.icv = null;
    target.sureSetting = null;
    target.tv = null;
    target.titleBar = null;
    target.payTextAgain = null;
  }
}
