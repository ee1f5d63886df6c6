/*
 * Binds MyDiscountReceiveActivity's three @BindView fields (title bar, swipe layout and list) to
 * views in the activity and nulls them on unbind; ButterKnife.bind(this) in onCreate builds it
 * from the decor view.
 */
package com.branelix.youpin.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyDiscountReceiveActivity_ViewBinding implements Unbinder {
  private MyDiscountReceiveActivity target;

  @UiThread
  public MyDiscountReceiveActivity_ViewBinding(MyDiscountReceiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDiscountReceiveActivity_ViewBinding(MyDiscountReceiveActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the activity's
    // layout must contain all three ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyDiscountReceiveActivity target = this.target;
    // Unbinding twice throws; the fields are nulled so the activity stops holding these views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
