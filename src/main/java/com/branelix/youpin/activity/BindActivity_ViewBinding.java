/*
 * Connects BindActivity's annotated fields and click handler to the views in its window. The
 * constructor looks up each view by ID, casts it to the field's type and assigns it on the
 * activity. The two buttons also get debouncing listeners that forward to onViewClicked. unbind
 * reverses this once, nulling the fields and listeners so the activity's views are released.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  /**
   * Kept so unbind can detach the listener from the get-code button; the next field does the same
   * for the commit button.
   */
  private View view7f090043;

  private View view7f090042;

  public BindActivity_ViewBinding(BindActivity target) {
    // With only the activity given, the window's decor view is the root searched for every ID.
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail when the ID is absent or the view has another type, so the layout and
    // the field types must match.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.activity_find_password_editText_username, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.activity_find_password_editText_validate, "field 'code'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.activity_find_password_editText_password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_find_password_button_getValidate, "field 'getCode' and method 'onViewClicked'");
    target.getCode = Utils.castView(view, R.id.activity_find_password_button_getValidate, "field 'getCode'", Button.class);
    view7f090043 = view;
    // The debouncing listener keeps rapid repeated taps from all reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_find_password_button_commit, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.activity_find_password_button_commit, "field 'button'", Button.class);
    view7f090042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // A second call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.phone = null;
    target.code = null;
    target.password = null;
    target.getCode = null;
    target.button = null;

    view7f090043.setOnClickListener(null);
    view7f090043 = null;
    view7f090042.setOnClickListener(null);
    view7f090042 = null;
  }
}
