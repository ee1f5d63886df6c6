/*
 * Binds PopularGoodsListActivity's title bar, swipe layout and list by id from the given root,
 * which defaults to the window's decor view; none of these views get a listener. unbind works only
 * once: it clears the stored activity first, so a second call throws, and then nulls the three
 * fields.
 */
package com.branelix.youpin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class PopularGoodsListActivity_ViewBinding implements Unbinder {
  private PopularGoodsListActivity target;

  public PopularGoodsListActivity_ViewBinding(PopularGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PopularGoodsListActivity_ViewBinding(PopularGoodsListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, before any of the later fields are
    // set.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PopularGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
