/*
 * Wires GoodsMoneyListFragment's RecyclerView and SwipeRefreshLayout fields to views looked up by
 * id, and nulls them on unbind.
 */
package com.branelix.youpin.v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class GoodsMoneyListFragment_ViewBinding implements Unbinder {
  private GoodsMoneyListFragment target;

  public GoodsMoneyListFragment_ViewBinding(GoodsMoneyListFragment target, View source) {
    this.target = target;

    // Both lookups throw if the view is absent or of another type, so the fragment's layout must
    // define vRecyclerView and vRefreshView.
    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.vRefreshView = Utils.findRequiredViewAsType(source, R.id.vRefreshView, "field 'vRefreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsMoneyListFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.vRefreshView = null;
  }
}
