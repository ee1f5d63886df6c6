/*
 * Copies three views from a view tree into the fields of an IntegralcashDuihuanjiluActivity, using
 * the same ids its BindView annotations declare. The one-argument constructor searches the
 * activity window's decor view. Each lookup fails if a view is missing or has the wrong type.
 * unbind clears those fields and the stored target, and it throws if called a second time.
 */
package com.branelix.youpin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class IntegralcashDuihuanjiluActivity_ViewBinding implements Unbinder {
  private IntegralcashDuihuanjiluActivity target;

  public IntegralcashDuihuanjiluActivity_ViewBinding(IntegralcashDuihuanjiluActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralcashDuihuanjiluActivity_ViewBinding(IntegralcashDuihuanjiluActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntegralcashDuihuanjiluActivity target = this.target;
    // Because target is nulled on the first call, a repeated unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
