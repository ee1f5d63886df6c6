/*
 * Copies three views from a view tree into the fields of an IntegralCashActivity and later clears
 * them. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id and fails if a view is missing or has the wrong type. unbind nulls
 * the fields and may run only once per binding.
 */
package com.branelix.youpin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class IntegralCashActivity_ViewBinding implements Unbinder {
  private IntegralCashActivity target;

  public IntegralCashActivity_ViewBinding(IntegralCashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralCashActivity_ViewBinding(IntegralCashActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegralCashActivity target = this.target;
    // The first call clears target, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
