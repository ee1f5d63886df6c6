/*
 * Binds the six views that PayActivity reads, from resource ids under a root view into its fields,
 * and unbind clears them again. The constructor must run after the layout is set, and unbind may
 * run only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  public PayActivity_ViewBinding(PayActivity target) {
    // Searches the activity's decor view, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.intoText = Utils.findRequiredViewAsType(source, R.id.into_text, "field 'intoText'", TextView.class);
    // The list is stored as NoScrollListView, so the layout entry for this id must be that class
    // or the lookup throws.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.sureInto = Utils.findRequiredViewAsType(source, R.id.sure_into, "field 'sureInto'", Button.class);
    target.helpLayout = Utils.findRequiredViewAsType(source, R.id.help_layout, "field 'helpLayout'", LinearLayout.class);
    target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // Guards against a second unbind; the target is nulled before the fields so repeated calls
    // always fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.intoText = null;
    target.listview = null;
    target.sureInto = null;
    target.helpLayout = null;
    target.payTime = null;
  }
}
