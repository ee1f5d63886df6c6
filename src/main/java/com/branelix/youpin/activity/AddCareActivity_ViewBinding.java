/*
 * Connects an AddCareActivity to its views. The constructor looks up the title bar, search field,
 * add button, list and refresh text by id under a root view and stores each in the activity's
 * fields, and unbind() clears them again.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class AddCareActivity_ViewBinding implements Unbinder {
  private AddCareActivity target;

  public AddCareActivity_ViewBinding(AddCareActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddCareActivity_ViewBinding(AddCareActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.searchId = Utils.findRequiredViewAsType(source, R.id.search_id, "field 'searchId'", EditText.class);
    target.sureAdd = Utils.findRequiredViewAsType(source, R.id.sure_add, "field 'sureAdd'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshData = Utils.findRequiredViewAsType(source, R.id.refresh_data, "field 'refreshData'", TextView.class);
  }

  @Override
  public void unbind() {
    AddCareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means any later unbind() call throws at
    // the check above.
    this.target = null;

    target.titleBar = null;
    target.searchId = null;
    target.sureAdd = null;
    target.mRecyclerView = null;
    target.refreshData = null;
  }
}
