/*
 * Finds the six view fields of MyIntegralDetailedActivity under a root view, which is the window's
 * decor view unless one is passed, and clears them again in unbind. No click listeners are
 * attached here; the activity sets them itself in initView. A required lookup throws if an id is
 * missing or a view has the wrong class, and a second unbind throws.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyIntegralDetailedActivity_ViewBinding implements Unbinder {
  private MyIntegralDetailedActivity target;

  public MyIntegralDetailedActivity_ViewBinding(MyIntegralDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIntegralDetailedActivity_ViewBinding(MyIntegralDetailedActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.textview_typeChoose = Utils.findRequiredViewAsType(source, R.id.textview_typeChoose, "field 'textview_typeChoose'", TextView.class);
    // These two are only located, not cast, because the activity keeps them as plain View fields.
    target.linear_typeChoose = Utils.findRequiredView(source, R.id.linear_typeChoose, "field 'linear_typeChoose'");
    target.linear_integral_rule = Utils.findRequiredView(source, R.id.linear_integral_rule, "field 'linear_integral_rule'");
  }

  @Override
  public void unbind() {
    MyIntegralDetailedActivity target = this.target;
    // Nulling target first is what makes a second unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.textview_typeChoose = null;
    target.linear_typeChoose = null;
    target.linear_integral_rule = null;
  }
}
