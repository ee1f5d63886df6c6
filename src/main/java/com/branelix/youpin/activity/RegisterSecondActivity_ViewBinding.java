/*
 * Connects RegisterSecondActivity's fields and clicks to views under a given root. The constructor
 * looks up each required view by id and stores it in the activity's fields. Clicks on the button
 * and on the password-visibility toggle go to the activity's onClick. The two clicked views are
 * kept so unbind can detach their listeners, and unbind may run only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class RegisterSecondActivity_ViewBinding implements Unbinder {
  private RegisterSecondActivity target;

  private View viewButtonTwo;

  private View viewPasswordVisible;

  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterSecondActivity_ViewBinding(final RegisterSecondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not the given type, and
    // the quoted text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_password, "field 'password'", EditText.class);
    target.iconPwd = Utils.findRequiredViewAsType(source, R.id.icon_pwd, "field 'iconPwd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.button_two, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button_two, "field 'button'", Button.class);
    viewButtonTwo = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_visible, "method 'onClick'");
    viewPasswordVisible = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSecondActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail here rather than work on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.password = null;
    target.iconPwd = null;
    target.button = null;

    viewButtonTwo.setOnClickListener(null);
    viewButtonTwo = null;
    viewPasswordVisible.setOnClickListener(null);
    viewPasswordVisible = null;
  }
}
