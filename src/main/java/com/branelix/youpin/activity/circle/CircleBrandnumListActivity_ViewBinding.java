/*
 * Assigns CircleBrandnumListActivity's title bar, refresh layout and list fields from a layout and
 * clears them again in unbind. findRequiredViewAsType fails if an id is missing or the view has
 * another type.
 */
package com.branelix.youpin.activity.circle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class CircleBrandnumListActivity_ViewBinding implements Unbinder {
  private CircleBrandnumListActivity target;

  public CircleBrandnumListActivity_ViewBinding(CircleBrandnumListActivity target) {
    // The window's decor view serves as the search root for all three lookups.
    this(target, target.getWindow().getDecorView());
  }

  public CircleBrandnumListActivity_ViewBinding(CircleBrandnumListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleBrandnumListActivity target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
