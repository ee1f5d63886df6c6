/*
 * Looks up the login screen's views by resource id and stores them in fields of a LoginActivity,
 * then clears those fields again on unbind. The one-argument constructor searches the activity
 * window's decor view, so the content view must already be set; the two-argument constructor takes
 * any root view. Each lookup is a required one, so a missing view makes Butter Knife's Utils throw
 * during construction rather than leave a null field. An instance can be unbound only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it back to null to mark the bindings as cleared.
   */
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.activity_login_editText_username, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_editText_password, "field 'etPassword'", EditText.class);
    target.goRegister = Utils.findRequiredViewAsType(source, R.id.activity_login_textView_goRegister, "field 'goRegister'", TextView.class);
    target.forgetPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_textView_goPassword, "field 'forgetPassword'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.activity_login_button_login, "field 'btnLogin'", Button.class);
    target.agreeImg = Utils.findRequiredViewAsType(source, R.id.activity_register_imageView_agree, "field 'agreeImg'", ImageView.class);
    target.agreeText = Utils.findRequiredViewAsType(source, R.id.activity_register_textView_agreement, "field 'agreeText'", TextView.class);
    target.loginImgWeixin = Utils.findRequiredViewAsType(source, R.id.login_img_weixin, "field 'loginImgWeixin'", ImageView.class);
    target.loginImgQq = Utils.findRequiredViewAsType(source, R.id.login_img_qq, "field 'loginImgQq'", ImageView.class);
    // This lookup and the two other untyped ones below give the field a plain View with no class
    // check, unlike the typed lookups around them.
    target.image_account_clear = Utils.findRequiredView(source, R.id.image_account_clear, "field 'image_account_clear'");
    target.image_pwd_encryption = Utils.findRequiredViewAsType(source, R.id.image_pwd_encryption, "field 'image_pwd_encryption'", ImageView.class);
    target.linear_jizhu_pwd = Utils.findRequiredView(source, R.id.linear_jizhu_pwd, "field 'linear_jizhu_pwd'");
    target.image_jizhu_pwd = Utils.findRequiredViewAsType(source, R.id.image_jizhu_pwd, "field 'image_jizhu_pwd'", ImageView.class);
    target.image_tel_login = Utils.findRequiredView(source, R.id.image_tel_login, "field 'image_tel_login'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPassword = null;
    target.goRegister = null;
    target.forgetPassword = null;
    target.btnLogin = null;
    target.agreeImg = null;
    target.agreeText = null;
    target.loginImgWeixin = null;
    target.loginImgQq = null;
    target.image_account_clear = null;
    target.image_pwd_encryption = null;
    target.linear_jizhu_pwd = null;
    target.image_jizhu_pwd = null;
    target.image_tel_login = null;
  }
}
