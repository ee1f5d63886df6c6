/*
 * Binds WorkActivity's title bar, list and calendar views to its fields by id, with no listeners,
 * and clears those fields on unbind.
 */
package com.branelix.youpin.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.necer.ncalendar.calendar.NCalendar;
import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class WorkActivity_ViewBinding implements Unbinder {
  private WorkActivity target;

  /**
   * Looks views up from the decor view, so it must run after the activity's layout is set.
   */
  public WorkActivity_ViewBinding(WorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WorkActivity_ViewBinding(WorkActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ncalendar = Utils.findRequiredViewAsType(source, R.id.ncalendar, "field 'ncalendar'", NCalendar.class);
  }

  @Override
  public void unbind() {
    WorkActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.ncalendar = null;
  }
}
