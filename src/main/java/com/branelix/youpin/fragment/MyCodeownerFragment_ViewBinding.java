/*
 * Finds the refresh layout and the recycler view by id in the inflated layout, stores them in the
 * fragment, and clears them again on unbind.
 */
package com.branelix.youpin.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class MyCodeownerFragment_ViewBinding implements Unbinder {
  private MyCodeownerFragment target;

  public MyCodeownerFragment_ViewBinding(MyCodeownerFragment target, View source) {
    this.target = target;

    // Throws if either view is missing or has another type, and the message names the field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCodeownerFragment target = this.target;
    // Clearing target on the first call makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
