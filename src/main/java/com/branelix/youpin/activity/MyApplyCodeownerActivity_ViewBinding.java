/*
 * Connects MyApplyCodeownerActivity's annotated fields and click handler to views found by id
 * under a source view, and undoes that in unbind. Each view is looked up and cast to its field
 * type. The address and open views also get a debouncing listener that forwards to onViewClicked,
 * and both views are kept so unbind can remove those listeners.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyApplyCodeownerActivity_ViewBinding implements Unbinder {
  private MyApplyCodeownerActivity target;

  private View addressView;
  private View codeownerView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MyApplyCodeownerActivity_ViewBinding(MyApplyCodeownerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and castView throw when the id is absent or the view has another type, and
   * the message names the field and method involved.
   */
  public MyApplyCodeownerActivity_ViewBinding(final MyApplyCodeownerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.textview_address, "field 'textviewAddress' and method 'onViewClicked'");
    target.textviewAddress = Utils.castView(view, R.id.textview_address, "field 'textviewAddress'", TextView.class);
    // Kept so unbind can detach the listener, which holds the final target reference.
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_open_codeowner, "field 'textviewOpenCodeowner' and method 'onViewClicked'");
    target.textviewOpenCodeowner = Utils.castView(view, R.id.textview_open_codeowner, "field 'textviewOpenCodeowner'", TextView.class);
    codeownerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edittext_userId = Utils.findRequiredViewAsType(source, R.id.edittext_userId, "field 'edittext_userId'", TextView.class);
    target.edittext_tel = Utils.findRequiredViewAsType(source, R.id.edittext_tel, "field 'edittext_tel'", TextView.class);
    target.edittext_sex = Utils.findRequiredViewAsType(source, R.id.edittext_sex, "field 'edittext_sex'", TextView.class);
    target.edittext_detailed_address = Utils.findRequiredViewAsType(source, R.id.edittext_detailed_address, "field 'edittext_detailed_address'", TextView.class);
    target.edittext_number = Utils.findRequiredViewAsType(source, R.id.edittext_number, "field 'edittext_number'", TextView.class);
  }

  @Override
  public void unbind() {
    MyApplyCodeownerActivity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textviewAddress = null;
    target.textviewOpenCodeowner = null;
    target.edittext_userId = null;
    target.edittext_tel = null;
    target.edittext_sex = null;
    target.edittext_detailed_address = null;
    target.edittext_number = null;

    // Removing the listeners drops the view-to-listener-to-activity reference chain.
    addressView.setOnClickListener(null);
    addressView = null;
    codeownerView.setOnClickListener(null);
    codeownerView = null;
  }
}
