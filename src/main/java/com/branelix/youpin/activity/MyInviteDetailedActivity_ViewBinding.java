/*
 * Connects each view field of MyInviteDetailedActivity to its view, found by id under a root view,
 * and sets the fields back to null on unbind. The single-argument constructor uses the activity
 * window's decor view as that root. A missing view or one of the wrong type makes lookup fail with
 * an exception naming the field.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MyInviteDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
   */
  private MyInviteDetailedActivity target;

  public MyInviteDetailedActivity_ViewBinding(MyInviteDetailedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInviteDetailedActivity_ViewBinding(MyInviteDetailedActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain View with no cast, matching the field's View type.
    target.ll_inviteRewardBottomModule = Utils.findRequiredView(source, R.id.ll_inviteRewardBottomModule, "field 'll_inviteRewardBottomModule'");
    target.textview_tab1 = Utils.findRequiredViewAsType(source, R.id.textview_tab1, "field 'textview_tab1'", TextView.class);
    target.textview_tab2 = Utils.findRequiredViewAsType(source, R.id.textview_tab2, "field 'textview_tab2'", TextView.class);
    target.textview_onTheWay_money = Utils.findRequiredViewAsType(source, R.id.textview_onTheWay_money, "field 'textview_onTheWay_money'", TextView.class);
    target.textview_earned_money = Utils.findRequiredViewAsType(source, R.id.textview_earned_money, "field 'textview_earned_money'", TextView.class);
    target.rv_inviteReward = Utils.findRequiredViewAsType(source, R.id.rv_inviteReward, "field 'rv_inviteReward'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyInviteDetailedActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.titleBar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.ll_inviteRewardBottomModule = null;
    target.textview_tab1 = null;
    target.textview_tab2 = null;
    target.textview_onTheWay_money = null;
    target.textview_earned_money = null;
    target.rv_inviteReward = null;
  }
}
