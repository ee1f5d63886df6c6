/*
 * Connects CostAddActivity's five bound fields to views found by id, and sets them back to null
 * when unbinding.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class CostAddActivity_ViewBinding implements Unbinder {
  private CostAddActivity target;

  public CostAddActivity_ViewBinding(CostAddActivity target) {
    // Searches the window's decor view, so any view in the whole activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CostAddActivity_ViewBinding(CostAddActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted field name is used in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.textAdd = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'textAdd'", TextView.class);
    target.textSubmit = Utils.findRequiredViewAsType(source, R.id.text_submit, "field 'textSubmit'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CostAddActivity target = this.target;
    // The target is set to null right after this check, so a second unbind call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.textAdd = null;
    target.textSubmit = null;
    target.mRecyclerView = null;
    target.bottomLayout = null;
  }
}
