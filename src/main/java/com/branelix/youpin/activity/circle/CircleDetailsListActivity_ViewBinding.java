/*
 * Connects each view field of CircleDetailsListActivity to the view with the matching id, then
 * releases them again. One constructor runs all the lookups and writes every field straight into
 * the activity. unbind later nulls the same fields, and it can succeed only once. The activity
 * holds valid view references only between construction and unbind, so its code should read these
 * fields only in that window.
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

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object can later call unbind to drop
 * the activity's view references.
 */
public class CircleDetailsListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private CircleDetailsListActivity target;

  /**
   * Uses the window's decor view as the search root, so the lookups cover the whole window. The
   * window must already have its content view set, or the required lookups find nothing and throw.
   */
  public CircleDetailsListActivity_ViewBinding(CircleDetailsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException that names the quoted field if the id is missing.
   * The AsType variant also throws if the view has another class. A layout change that drops or
   * retypes one of these ids therefore fails here instead of leaving a null field.
   */
  public CircleDetailsListActivity_ViewBinding(CircleDetailsListActivity target, View source) {
    this.target = target;

    // Typed lookups give the field its concrete class. The plain findRequiredView calls below
    // return a View, so those fields can only be used through View methods unless they are cast.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.ll_fansnumColumn1 = Utils.findRequiredView(source, R.id.ll_fansnumColumn1, "field 'll_fansnumColumn1'");
    target.tv_fansnum = Utils.findRequiredViewAsType(source, R.id.tv_fansnum, "field 'tv_fansnum'", TextView.class);
    target.tv_totalRevenue = Utils.findRequiredViewAsType(source, R.id.tv_totalRevenue, "field 'tv_totalRevenue'", TextView.class);
    target.ll_fansnumColumn2 = Utils.findRequiredView(source, R.id.ll_fansnumColumn2, "field 'll_fansnumColumn2'");
    target.tv_brandnum = Utils.findRequiredViewAsType(source, R.id.tv_brandnum, "field 'tv_brandnum'", TextView.class);
    target.tv_fansnum2 = Utils.findRequiredViewAsType(source, R.id.tv_fansnum2, "field 'tv_fansnum2'", TextView.class);
    target.ll_tab1 = Utils.findRequiredView(source, R.id.ll_tab1, "field 'll_tab1'");
    target.textview_tab1_1 = Utils.findRequiredViewAsType(source, R.id.textview_tab1_1, "field 'textview_tab1_1'", TextView.class);
    target.textview_tab1_2 = Utils.findRequiredViewAsType(source, R.id.textview_tab1_2, "field 'textview_tab1_2'", TextView.class);
    target.ll_goodsznum = Utils.findRequiredView(source, R.id.ll_goodsznum, "field 'll_goodsznum'");
    target.tv_goodsznum = Utils.findRequiredViewAsType(source, R.id.tv_goodsznum, "field 'tv_goodsznum'", TextView.class);
    target.ll_totalRevenue2 = Utils.findRequiredView(source, R.id.ll_totalRevenue2, "field 'll_totalRevenue2'");
    target.tv_totalRevenue2 = Utils.findRequiredViewAsType(source, R.id.tv_totalRevenue2, "field 'tv_totalRevenue2'", TextView.class);
    target.ll_tab2 = Utils.findRequiredView(source, R.id.ll_tab2, "field 'll_tab2'");
    target.ll_tab2_1 = Utils.findRequiredView(source, R.id.ll_tab2_1, "field 'll_tab2_1'");
    target.ll_tab2_2 = Utils.findRequiredView(source, R.id.ll_tab2_2, "field 'll_tab2_2'");
    target.ll_tab2_3 = Utils.findRequiredView(source, R.id.ll_tab2_3, "field 'll_tab2_3'");
    target.tv_tab2_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab2_1, "field 'tv_tab2_1'", TextView.class);
    target.tv_tab2_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2_2, "field 'tv_tab2_2'", TextView.class);
    target.tv_tab2_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab2_3, "field 'tv_tab2_3'", TextView.class);
    target.v_tab2_1 = Utils.findRequiredView(source, R.id.v_tab2_1, "field 'v_tab2_1'");
    target.v_tab2_2 = Utils.findRequiredView(source, R.id.v_tab2_2, "field 'v_tab2_2'");
    target.v_tab2_3 = Utils.findRequiredView(source, R.id.v_tab2_3, "field 'v_tab2_3'");
    target.rv_fansDetailed = Utils.findRequiredViewAsType(source, R.id.rv_fansDetailed, "field 'rv_fansDetailed'", RecyclerView.class);
    target.rl_fansDetailed = Utils.findRequiredView(source, R.id.rl_fansDetailed, "field 'rl_fansDetailed'");
    target.rl_dayProfit = Utils.findRequiredView(source, R.id.rl_dayProfit, "field 'rl_dayProfit'");
    target.rv_dayProfit = Utils.findRequiredViewAsType(source, R.id.rv_dayProfit, "field 'rv_dayProfit'", RecyclerView.class);
    target.rl_weekProfit = Utils.findRequiredView(source, R.id.rl_weekProfit, "field 'rl_weekProfit'");
    target.rv_weekProfit = Utils.findRequiredViewAsType(source, R.id.rv_weekProfit, "field 'rv_weekProfit'", RecyclerView.class);
    target.rl_monthProfit = Utils.findRequiredView(source, R.id.rl_monthProfit, "field 'rl_monthProfit'");
    target.rv_monthProfit = Utils.findRequiredViewAsType(source, R.id.rv_monthProfit, "field 'rv_monthProfit'", RecyclerView.class);
    // The field names do not follow the ids here: mSwipeRefreshLayout comes from R.id.srl and
    // mRecyclerView from R.id.rv. Renaming either id must be matched in this line.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local first lets this.target be cleared before the fields are. A
    // repeated call then fails at the check below instead of nulling fields twice.
    CircleDetailsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree. Any activity code that
    // reads one of these fields after this point gets null.
    target.titleBar = null;
    target.ll_fansnumColumn1 = null;
    target.tv_fansnum = null;
    target.tv_totalRevenue = null;
    target.ll_fansnumColumn2 = null;
    target.tv_brandnum = null;
    target.tv_fansnum2 = null;
    target.ll_tab1 = null;
    target.textview_tab1_1 = null;
    target.textview_tab1_2 = null;
    target.ll_goodsznum = null;
    target.tv_goodsznum = null;
    target.ll_totalRevenue2 = null;
    target.tv_totalRevenue2 = null;
    target.ll_tab2 = null;
    target.ll_tab2_1 = null;
    target.ll_tab2_2 = null;
    target.ll_tab2_3 = null;
    target.tv_tab2_1 = null;
    target.tv_tab2_2 = null;
    target.tv_tab2_3 = null;
    target.v_tab2_1 = null;
    target.v_tab2_2 = null;
    target.v_tab2_3 = null;
    target.rv_fansDetailed = null;
    target.rl_fansDetailed = null;
    target.rl_dayProfit = null;
    target.rv_dayProfit = null;
    target.rl_weekProfit = null;
    target.rv_weekProfit = null;
    target.rl_monthProfit = null;
    target.rv_monthProfit = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
