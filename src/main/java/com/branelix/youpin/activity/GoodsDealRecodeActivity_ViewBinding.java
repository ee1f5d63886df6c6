/*
 * Binds the group's deal-record activity fields to their views: the constructor looks up a
 * recycler list, a swipe-refresh layout, a helper layout and a title bar by id and assigns them,
 * and unbind() clears them again.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class GoodsDealRecodeActivity_ViewBinding implements Unbinder {
  private GoodsDealRecodeActivity target;

  public GoodsDealRecodeActivity_ViewBinding(GoodsDealRecodeActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the whole
    // activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDealRecodeActivity_ViewBinding(GoodsDealRecodeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.RefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  public void unbind() {
    GoodsDealRecodeActivity target = this.target;
    // Binding may be released once; a second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.helperLayout = null;
    target.titleBar = null;
  }
}
