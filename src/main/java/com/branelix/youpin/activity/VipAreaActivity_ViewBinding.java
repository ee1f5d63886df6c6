/*
 * Binds VipAreaActivity's title bar, list, refresh layout and two buttons to its fields, and sends
 * clicks on the open and share buttons to its onViewClicked method. The constructor looks up each
 * view under the given source view and fails if one is missing. unbind later clears the fields and
 * detaches both listeners, and may run only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class VipAreaActivity_ViewBinding implements Unbinder {
  private VipAreaActivity target;

  /**
   * Kept so unbind can still reach the share button to detach its listener after the target's own
   * field is nulled.
   */
  private View viewShareVip;

  private View viewOpenVip;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must be set
   * before this runs.
   */
  public VipAreaActivity_ViewBinding(VipAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipAreaActivity_ViewBinding(final VipAreaActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view is fetched first and cast separately because the untyped view is also stored and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.open_vip, "field 'openVip' and method 'onViewClicked'");
    target.openVip = Utils.castView(view, R.id.open_vip, "field 'openVip'", Button.class);
    viewOpenVip = view;
    // ButterKnife's debouncing listener ignores a second click that arrives right after one it
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_vip, "field 'shareVip' and method 'onViewClicked'");
    target.shareVip = Utils.castView(view, R.id.share_vip, "field 'shareVip'", Button.class);
    viewShareVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VipAreaActivity target = this.target;
    // Nulling target first makes a second unbind throw here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.openVip = null;
    target.shareVip = null;

    viewOpenVip.setOnClickListener(null);
    viewOpenVip = null;
    viewShareVip.setOnClickListener(null);
    viewShareVip = null;
  }
}
