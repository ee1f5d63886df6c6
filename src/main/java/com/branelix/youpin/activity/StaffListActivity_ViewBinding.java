/*
 * Looks up the staff list screen's title bar, search box, list, refresh layout and search button
 * by resource id, and assigns them to the activity's fields. No listeners are set here. Calling
 * unbind clears the five fields, and a second call throws.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class StaffListActivity_ViewBinding implements Unbinder {
  private StaffListActivity target;

  /**
   * Uses the window's decor view as the lookup root, so this needs the activity's content view to
   * be set already.
   */
  public StaffListActivity_ViewBinding(StaffListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StaffListActivity_ViewBinding(StaffListActivity target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is absent or the view is not of the stated type, and
    // its message names the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.Oa_RecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.Oa_RefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    StaffListActivity target = this.target;
    // target doubles as the bound flag. Once it is null, another unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.editSearch = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.button = null;
  }
}
