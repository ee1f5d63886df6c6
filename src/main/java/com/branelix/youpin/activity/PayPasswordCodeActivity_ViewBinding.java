/*
 * Binds PayPasswordCodeActivity's fields to views by resource id and routes clicks on the send and
 * next buttons to its onViewClicked. The clicked views are kept so unbind can remove their
 * listeners, after which they no longer call back into the activity. The constructor must run
 * after the layout is set, and unbind may run only once.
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

public class PayPasswordCodeActivity_ViewBinding implements Unbinder {
  private PayPasswordCodeActivity target;

  /**
   * Kept only so unbind can detach the listener; it refers to the same view as the activity's
   * buttonGetValidate field.
   */
  private View buttonGetValidateView;

  /**
   * The next button has no activity field, so this reference is the only handle for removing its
   * listener.
   */
  private View buttonNextView;

  public PayPasswordCodeActivity_ViewBinding(PayPasswordCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayPasswordCodeActivity_ViewBinding(final PayPasswordCodeActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'telephone'", EditText.class);
    target.editTextValidate = Utils.findRequiredViewAsType(source, R.id.editText_validate, "field 'editTextValidate'", EditText.class);
    View view;
    // This view is both a field and a click target, so it is found once untyped, then cast with a
    // check that it is a Button.
    view = Utils.findRequiredView(source, R.id.button_getValidate, "field 'buttonGetValidate' and method 'onViewClicked'");
    target.buttonGetValidate = Utils.castView(view, R.id.button_getValidate, "field 'buttonGetValidate'", Button.class);
    buttonGetValidateView = view;
    // The debouncing listener drops rapid repeat taps, and each accepted tap passes the clicked
    // view on, letting onViewClicked tell the two buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is attached here; the view is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.button_next, "method 'onViewClicked'");
    buttonNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayPasswordCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.telephone = null;
    target.editTextValidate = null;
    target.buttonGetValidate = null;

    // Removing the listeners stops taps after unbind from calling into an activity whose fields
    // are now null.
    buttonGetValidateView.setOnClickListener(null);
    buttonGetValidateView = null;
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
  }
}
