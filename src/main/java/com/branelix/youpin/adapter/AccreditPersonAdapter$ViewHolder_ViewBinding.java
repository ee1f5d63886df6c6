/*
 * Wires the three views of one authorized-person row into AccreditPersonAdapter.ViewHolder and
 * clears them again. ButterKnife.bind in the holder's constructor creates this binder, whose
 * constructor fills the holder's fields from the row view; unbind later drops those references.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.CircleTextImageView;

public class AccreditPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccreditPersonAdapter.ViewHolder target;

  public AccreditPersonAdapter$ViewHolder_ViewBinding(AccreditPersonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks that id or
    // holds a view of another type.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleTextImageView.class);
    target.accreditName = Utils.findRequiredViewAsType(source, R.id.accredit_name, "field 'accreditName'", TextView.class);
    target.accreditNumber = Utils.findRequiredViewAsType(source, R.id.accredit_number, "field 'accreditNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    AccreditPersonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.accreditName = null;
    target.accreditNumber = null;
  }
}
