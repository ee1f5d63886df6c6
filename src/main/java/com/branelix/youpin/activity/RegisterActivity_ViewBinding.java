/*
 * Connects a RegisterActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and sends clicks on six views to the activity's single
 * onClick(View). Six View fields keep those clickable views so that unbind can later remove their
 * listeners. unbind may run only once after construction; it nulls the activity's view fields and
 * the listeners, so the bindings no longer tie the activity to the layout.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewDeleteName;

  private View viewGetValidate;

  private View viewAgree;

  private View viewRegister;

  private View viewAgreement;

  private View viewGoLogin;

  /**
   * Searches from the window's decor view, so every id below must exist in the activity's content
   * when this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field if the id is
    // missing or the view has another type, so a layout that drops one of these ids fails here
    // instead of leaving a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_username, "field 'phone'", EditText.class);
    // A clickable view is looked up once, cast for the activity's field, and also kept in a View
    // field for unbind; all three refer to the same object.
    view = Utils.findRequiredView(source, R.id.activity_register_img_delete, "field 'deleteName' and method 'onClick'");
    target.deleteName = Utils.castView(view, R.id.activity_register_img_delete, "field 'deleteName'", ImageView.class);
    viewDeleteName = view;
    // Every listener forwards to target.onClick, which tells the views apart by id; the debouncing
    // listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_validate = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_validate, "field 'et_validate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_button_getValidate, "field 'bt_validate' and method 'onClick'");
    target.bt_validate = Utils.castView(view, R.id.activity_register_button_getValidate, "field 'bt_validate'", TextView.class);
    viewGetValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_password, "field 'et_password'", EditText.class);
    target.passwordAgain = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_password_again, "field 'passwordAgain'", EditText.class);
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_imageView_agree, "field 'iv_agree' and method 'onClick'");
    target.iv_agree = Utils.castView(view, R.id.activity_register_imageView_agree, "field 'iv_agree'", ImageView.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightNowLogin = Utils.findRequiredViewAsType(source, R.id.right_now_login, "field 'rightNowLogin'", LinearLayout.class);
    // image_account_clear is bound as a plain View with no listener, and rightNowLogin above is
    // bound for its field only.
    target.image_account_clear = Utils.findRequiredView(source, R.id.image_account_clear, "field 'image_account_clear'");
    view = Utils.findRequiredView(source, R.id.activity_register_button_register, "field 'activity_register_button_register' and method 'onClick'");
    target.activity_register_button_register = Utils.castView(view, R.id.activity_register_button_register, "field 'activity_register_button_register'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement and go-login views get no field in the activity; only their listeners are set,
    // and viewAgreement and viewGoLogin keep them for unbind.
    view = Utils.findRequiredView(source, R.id.activity_register_textView_agreement, "method 'onClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_textView_goLogin, "method 'onClick'");
    viewGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local before clearing it lets the fields still be nulled, while any
    // later call sees null and throws.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.phone = null;
    target.deleteName = null;
    target.et_validate = null;
    target.bt_validate = null;
    target.et_password = null;
    target.passwordAgain = null;
    target.inviteCode = null;
    target.iv_agree = null;
    target.rightNowLogin = null;
    target.image_account_clear = null;
    target.activity_register_button_register = null;

    // The anonymous listeners capture target, so they are removed from the views too; otherwise
    // the views would keep the activity reachable.
    viewDeleteName.setOnClickListener(null);
    viewDeleteName = null;
    viewGetValidate.setOnClickListener(null);
    viewGetValidate = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewGoLogin.setOnClickListener(null);
    viewGoLogin = null;
  }
}
