/*
 * Connects a RegisterFirstActivity to its layout and forwards clicks on five views to its
 * onClick(View). Five View fields hold the clicked views so that unbind can remove their
 * listeners. unbind may run only once; it clears the activity's fields and these references.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class RegisterFirstActivity_ViewBinding implements Unbinder {
  private RegisterFirstActivity target;

  private View viewImgDelete;

  private View viewGetValidate;

  private View viewAgreement;

  private View viewNext;

  private View viewGoLogin;

  /**
   * Searches from the decor view, so every id must exist in the content set from the activity's
   * layout.
   */
  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterFirstActivity_ViewBinding(final RegisterFirstActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the findRequired calls throw
    // IllegalStateException naming the quoted field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.activity_register_img_delete, "field 'img_delete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_validate = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_validate, "field 'et_validate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_register_button_getValidate, "field 'bt_validate' and method 'onClick'");
    // Cast to Button to match the activity's bt_validate field type.
    target.bt_validate = Utils.castView(view, R.id.activity_register_button_getValidate, "field 'bt_validate'", Button.class);
    viewGetValidate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_register_textView_agreement, "field 'text' and method 'onClick'");
    target.text = Utils.castView(view, R.id.activity_register_textView_agreement, "field 'text'", TextView.class);
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next button and the go-login link have no field in the activity; they are bound only for
    // clicks.
    view = Utils.findRequiredView(source, R.id.next_button_register, "method 'onClick'");
    viewNext = view;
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
    RegisterFirstActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.phone = null;
    target.img_delete = null;
    target.et_validate = null;
    target.bt_validate = null;
    target.text = null;

    // The listeners capture target, so removing them means the views no longer keep the activity
    // reachable.
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewGetValidate.setOnClickListener(null);
    viewGetValidate = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewGoLogin.setOnClickListener(null);
    viewGoLogin = null;
  }
}
