/*
 * Binds the seven view fields of CircleFansnumList2Activity to their ids and clears them again on
 * unbind. The one-argument constructor searches from the window's decor view. Each lookup throws
 * if its id is missing or the view has the wrong class, so the layout must contain all seven.
 * unbind nulls target first, so a second call throws IllegalStateException.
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

public class CircleFansnumList2Activity_ViewBinding implements Unbinder {
  private CircleFansnumList2Activity target;

  public CircleFansnumList2Activity_ViewBinding(CircleFansnumList2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleFansnumList2Activity_ViewBinding(CircleFansnumList2Activity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    // mSwipeRefreshLayout and mRecyclerView come from R.id.srl and R.id.rv. These are the same ids
    // the CircleDetailsListActivity binding uses for its fields of those names.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_zijianChannel = Utils.findRequiredView(source, R.id.rl_zijianChannel, "field 'rl_zijianChannel'");
    target.rv_zijianChannel = Utils.findRequiredViewAsType(source, R.id.rv_zijianChannel, "field 'rv_zijianChannel'", RecyclerView.class);
    target.textview_tab1 = Utils.findRequiredViewAsType(source, R.id.textview_tab1, "field 'textview_tab1'", TextView.class);
    target.textview_tab2 = Utils.findRequiredViewAsType(source, R.id.textview_tab2, "field 'textview_tab2'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleFansnumList2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.rl_zijianChannel = null;
    target.rv_zijianChannel = null;
    target.textview_tab1 = null;
    target.textview_tab2 = null;
  }
}
