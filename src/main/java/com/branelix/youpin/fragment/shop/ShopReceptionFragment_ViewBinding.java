/*
 * Binds and clears the fragment's two annotated views, the recycler view and the swipe-refresh
 * layout, by looking them up by id in the inflated layout.
 */
package com.branelix.youpin.fragment.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class ShopReceptionFragment_ViewBinding implements Unbinder {
  private ShopReceptionFragment target;

  /**
   * Each lookup must find a view of the given type under that id, and the quoted field name is
   * used to identify the view in any failure message.
   */
  public ShopReceptionFragment_ViewBinding(ShopReceptionFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopReceptionFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on its views after unbinding.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
