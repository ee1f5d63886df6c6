/*
 * Connects FindPasswordActivity's annotated fields to the views in its layout and routes clicks on
 * the delete icon, the code button and the commit button to its onClick. The constructor looks up
 * and casts every view and keeps the three clickable ones in fields. unbind later nulls the
 * activity's fields and removes those listeners, and it may run only once for each binding.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View imgDeleteView;

  private View validateButtonView;

  private View commitButtonView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error that names the quoted field when the id is
    // missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.activity_find_password_editText_username, "field 'et_username'", EditText.class);
    // For a clickable view the lookup and the cast are separate steps, so the same View can be
    // kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.activity_find_password_img_delete, "field 'img_delete' and method 'onClick'");
    target.img_delete = Utils.castView(view, R.id.activity_find_password_img_delete, "field 'img_delete'", ImageView.class);
    imgDeleteView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first has been
    // processed, then forwards the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_validate = Utils.findRequiredViewAsType(source, R.id.activity_find_password_editText_validate, "field 'et_validate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_find_password_button_getValidate, "field 'bt_validate' and method 'onClick'");
    target.bt_validate = Utils.castView(view, R.id.activity_find_password_button_getValidate, "field 'bt_validate'", Button.class);
    validateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_password = Utils.findRequiredViewAsType(source, R.id.activity_find_password_editText_password, "field 'et_password'", EditText.class);
    target.againPassword = Utils.findRequiredViewAsType(source, R.id.activity_register_editText_password_again, "field 'againPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_find_password_button_commit, "field 'bt_commit' and method 'onClick'");
    target.bt_commit = Utils.castView(view, R.id.activity_find_password_button_commit, "field 'bt_commit'", Button.class);
    commitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.et_username = null;
    target.img_delete = null;
    target.et_validate = null;
    target.bt_validate = null;
    target.et_password = null;
    target.againPassword = null;
    target.bt_commit = null;

    // Listeners are detached through the kept View references because the activity's fields were
    // already nulled above.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    validateButtonView.setOnClickListener(null);
    validateButtonView = null;
    commitButtonView.setOnClickListener(null);
    commitButtonView = null;
  }
}
