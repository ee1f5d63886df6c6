/*
 * Wires and unwires the two TextView fields of DepartmentAdapter.ViewHolder: the constructor looks
 * each view up by id inside the row view and assigns it, and unbind clears them; unbind may run
 * only once after construction, because a second call finds target null and throws.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class DepartmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DepartmentAdapter.ViewHolder target;

  public DepartmentAdapter$ViewHolder_ViewBinding(DepartmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.department_name, "field 'textName'", TextView.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.department_count, "field 'textCount'", TextView.class);
  }

  @Override
  public void unbind() {
    DepartmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textCount = null;
  }
}
