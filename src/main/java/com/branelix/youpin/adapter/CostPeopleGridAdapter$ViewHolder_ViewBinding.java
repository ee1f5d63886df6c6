/*
 * Looks up the name text (id text) and the delete icon of an approver grid cell, stores both in
 * the holder, and nulls them on unbind. A missing id or a wrong view type makes the constructor
 * throw.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class CostPeopleGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CostPeopleGridAdapter.ViewHolder target;

  public CostPeopleGridAdapter$ViewHolder_ViewBinding(CostPeopleGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text, "field 'textName'", TextView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    CostPeopleGridAdapter.ViewHolder target = this.target;
    // The first unbind clears the target, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.imgDelete = null;
  }
}
