/*
 * Connects the four view fields of MyCommonProblem2Activity to views found by id under a root
 * view, and unbind clears them again. Each lookup throws if its id is missing or the view has a
 * different type.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyCommonProblem2Activity_ViewBinding implements Unbinder {
  private MyCommonProblem2Activity target;

  public MyCommonProblem2Activity_ViewBinding(MyCommonProblem2Activity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyCommonProblem2Activity_ViewBinding(MyCommonProblem2Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWebviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_webview_title, "field 'tvWebviewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MyCommonProblem2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw
    // IllegalStateException.
    this.target = null;

    target.titleBar = null;
    target.wv = null;
    target.tvTime = null;
    target.tvWebviewTitle = null;
  }
}
