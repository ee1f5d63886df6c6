/*
 * Connects the views of a cost-information screen to the fields of a CostInformationActivity, and
 * later disconnects them. Construction looks up each required view id under a source view and
 * stores it in the matching activity field, so those fields can be used only after a binding is
 * built. unbind then clears the same fields and the stored target, and it may run only once per
 * binding.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class CostInformationActivity_ViewBinding implements Unbinder {
  private CostInformationActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this constructor runs. Otherwise the lookups below fail.
   */
  public CostInformationActivity_ViewBinding(CostInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, using the quoted field text, when the id is missing
   * under source or the view found has another type. A layout change that drops or retypes any of
   * these fourteen ids therefore stops binding at that lookup.
   */
  public CostInformationActivity_ViewBinding(CostInformationActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.theStartTime = Utils.findRequiredViewAsType(source, R.id.the_start_time, "field 'theStartTime'", TextView.class);
    target.theEndTime = Utils.findRequiredViewAsType(source, R.id.the_end_time, "field 'theEndTime'", TextView.class);
    target.queryButton = Utils.findRequiredViewAsType(source, R.id.query_button, "field 'queryButton'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", RelativeLayout.class);
    target.tabLayout2 = Utils.findRequiredViewAsType(source, R.id.tabLayout2, "field 'tabLayout2'", RelativeLayout.class);
    target.tabLayout3 = Utils.findRequiredViewAsType(source, R.id.tabLayout3, "field 'tabLayout3'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.popText1 = Utils.findRequiredViewAsType(source, R.id.pop_text1, "field 'popText1'", TextView.class);
    target.popText2 = Utils.findRequiredViewAsType(source, R.id.pop_text2, "field 'popText2'", TextView.class);
    target.popText3 = Utils.findRequiredViewAsType(source, R.id.pop_text3, "field 'popText3'", TextView.class);
  }

  @Override
  public void unbind() {
    CostInformationActivity target = this.target;
    // A second call to unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on its views. Any code that reads them after
    // this point sees null.
    target.titleBar = null;
    target.theStartTime = null;
    target.theEndTime = null;
    target.queryButton = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.emptyText = null;
    target.tabLayout1 = null;
    target.tabLayout2 = null;
    target.tabLayout3 = null;
    target.tabLayout = null;
    target.popText1 = null;
    target.popText2 = null;
    target.popText3 = null;
  }
}
