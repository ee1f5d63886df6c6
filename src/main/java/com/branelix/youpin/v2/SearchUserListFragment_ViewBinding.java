/*
 * Binds the fragment's RecyclerView from the given view by id and type; unbind nulls it and clears
 * target.
 */
package com.branelix.youpin.v2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class SearchUserListFragment_ViewBinding implements Unbinder {
  private SearchUserListFragment target;

  public SearchUserListFragment_ViewBinding(SearchUserListFragment target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchUserListFragment target = this.target;
    // unbind may be called only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
  }
}
