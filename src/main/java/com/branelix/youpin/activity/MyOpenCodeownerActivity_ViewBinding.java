/*
 * Connects the title bar and open button of MyOpenCodeownerActivity, and sends button taps to
 * onViewClicked through a debouncing listener that drops repeat taps arriving before the first has
 * been handled. unbind clears both fields and the listener, and throws if it is called twice.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyOpenCodeownerActivity_ViewBinding implements Unbinder {
  private MyOpenCodeownerActivity target;

  private View view7f090656;

  public MyOpenCodeownerActivity_ViewBinding(MyOpenCodeownerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOpenCodeownerActivity_ViewBinding(final MyOpenCodeownerActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.textview_open_codeowner, "field 'textviewOpenCodeowner' and method 'onViewClicked'");
    target.textviewOpenCodeowner = Utils.castView(view, R.id.textview_open_codeowner, "field 'textviewOpenCodeowner'", TextView.class);
    // The view is kept in view7f090656 so that unbind can remove the listener set on it.
    view7f090656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyOpenCodeownerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textviewOpenCodeowner = null;

    // Removing the listener drops its reference to target, the activity being unbound.
    view7f090656.setOnClickListener(null);
    view7f090656 = null;
  }
}
