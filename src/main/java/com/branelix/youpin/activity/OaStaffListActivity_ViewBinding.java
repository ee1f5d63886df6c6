/*
 * Binds the views of OaStaffListActivity by id and releases them again. The constructor looks up
 * each id in the source view and assigns the result to the matching activity field. unbind sets
 * all nine fields to null and drops the activity, so it may be called only once.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;

public class OaStaffListActivity_ViewBinding implements Unbinder {
  private OaStaffListActivity target;

  public OaStaffListActivity_ViewBinding(OaStaffListActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public OaStaffListActivity_ViewBinding(OaStaffListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name goes into the error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.mainSearch = Utils.findRequiredViewAsType(source, R.id.main_search, "field 'mainSearch'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.horScrollView = Utils.findRequiredViewAsType(source, R.id.horScrollView, "field 'horScrollView'", HorizontalScrollView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", LinearLayout.class);
    target.departmentList = Utils.findRequiredViewAsType(source, R.id.department_list, "field 'departmentList'", NoScrollListView.class);
    target.staffList = Utils.findRequiredViewAsType(source, R.id.staff_list, "field 'staffList'", NoScrollListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Oa_RefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.Oa_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OaStaffListActivity target = this.target;
    // A second unbind finds target null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mainSearch = null;
    target.scrollView = null;
    target.horScrollView = null;
    target.department = null;
    target.departmentList = null;
    target.staffList = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
