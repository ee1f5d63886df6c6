/*
 * Connects CommonWebActivity's title bar and web view fields to the views with matching ids in the
 * activity's window, and clears those fields again when unbind is called.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  public CommonWebActivity_ViewBinding(CommonWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mCommonWebview = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'mCommonWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    // target doubles as the bound flag, so a second unbind call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mCommonWebview = null;
  }
}
