/*
 * Finds the title bar of MyIntegralRuleActivity under a root view, which is the window's decor
 * view unless one is given, and nulls it again in unbind. The lookup throws if the id is missing,
 * and a second unbind throws too.
 */
package com.branelix.youpin.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyIntegralRuleActivity_ViewBinding implements Unbinder {
  private MyIntegralRuleActivity target;

  public MyIntegralRuleActivity_ViewBinding(MyIntegralRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIntegralRuleActivity_ViewBinding(MyIntegralRuleActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  public void unbind() {
    MyIntegralRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
