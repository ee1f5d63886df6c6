/*
 * Binds four views of a CircleIntroduceActivity to its fields by resource id when it is built, and
 * sets those fields back to null in unbind, which may run only once per binding.
 */
package com.branelix.youpin.activity.circle;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class CircleIntroduceActivity_ViewBinding implements Unbinder {
  private CircleIntroduceActivity target;

  public CircleIntroduceActivity_ViewBinding(CircleIntroduceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CircleIntroduceActivity_ViewBinding(CircleIntroduceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleIntroduceActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_name = null;
    target.wv = null;
    target.tv_tel = null;
  }
}
