/*
 * Assigns MyCodeownerActivity's titleBar by looking up R.id.title_bar in the given root view, or
 * in the window's decor view when no root is passed. ButterKnife's required lookup throws if the
 * view is missing or has another type. unbind clears the field and the stored target.
 */
package com.branelix.youpin.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyCodeownerActivity_ViewBinding implements Unbinder {
  private MyCodeownerActivity target;

  public MyCodeownerActivity_ViewBinding(MyCodeownerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCodeownerActivity_ViewBinding(MyCodeownerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  public void unbind() {
    MyCodeownerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
