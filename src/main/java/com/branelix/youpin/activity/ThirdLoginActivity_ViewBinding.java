/*
 * Butter Knife binding for ThirdLoginActivity. It fills the title bar, portrait, nickname and
 * prompt text views and the register and bind buttons from a root view, and nulls them on unbind.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.EaseTitleBar;

public class ThirdLoginActivity_ViewBinding implements Unbinder {
  private ThirdLoginActivity target;

  /**
   * Searches from the decor view, so the activity's content must already be set.
   */
  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThirdLoginActivity_ViewBinding(ThirdLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.civ_portrait = Utils.findRequiredViewAsType(source, R.id.activity_third_login_circleImageView, "field 'civ_portrait'", CircleImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.activity_third_login_textView_nickName, "field 'tv_nickname'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.activity_third_login_textView_content, "field 'tv_content'", TextView.class);
    target.bt_register = Utils.findRequiredViewAsType(source, R.id.activity_third_login_button_register, "field 'bt_register'", Button.class);
    target.bt_bind = Utils.findRequiredViewAsType(source, R.id.activity_third_login_button_bind, "field 'bt_bind'", Button.class);
  }

  @Override
  public void unbind() {
    ThirdLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind throw.
    this.target = null;

    target.titleBar = null;
    target.civ_portrait = null;
    target.tv_nickname = null;
    target.tv_content = null;
    target.bt_register = null;
    target.bt_bind = null;
  }
}
