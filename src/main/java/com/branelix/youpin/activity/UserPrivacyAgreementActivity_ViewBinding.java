/*
 * Butter Knife binding for UserPrivacyAgreementActivity that fills only its title bar from a root
 * view and clears it on unbind; the WebView is not bound here.
 */
package com.branelix.youpin.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class UserPrivacyAgreementActivity_ViewBinding implements Unbinder {
  private UserPrivacyAgreementActivity target;

  public UserPrivacyAgreementActivity_ViewBinding(UserPrivacyAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserPrivacyAgreementActivity_ViewBinding(UserPrivacyAgreementActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  public void unbind() {
    UserPrivacyAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, a second unbind throws instead of clearing again.
    this.target = null;

    target.titleBar = null;
  }
}
