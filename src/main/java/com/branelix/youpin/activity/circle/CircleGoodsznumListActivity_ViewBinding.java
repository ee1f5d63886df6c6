/*
 * Implements ButterKnife's Unbinder for CircleGoodsznumListActivity. The constructor finds the
 * title bar, swipe layout, RecyclerView and goods count text view by id and assigns them to the
 * activity's fields, and unbind clears those fields.
 */
package com.branelix.youpin.activity.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class CircleGoodsznumListActivity_ViewBinding implements Unbinder {
  private CircleGoodsznumListActivity target;

  public CircleGoodsznumListActivity_ViewBinding(CircleGoodsznumListActivity target) {
    // With no root view given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CircleGoodsznumListActivity_ViewBinding(CircleGoodsznumListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredViewAsType throws, naming the field, if tv_goodsznum is missing from the layout
    // or has another type.
    target.tv_goodsznum = Utils.findRequiredViewAsType(source, R.id.tv_goodsznum, "field 'tv_goodsznum'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleGoodsznumListActivity target = this.target;
    // Calling unbind twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tv_goodsznum = null;
  }
}
