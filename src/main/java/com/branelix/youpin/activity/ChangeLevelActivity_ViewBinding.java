/*
 * Binds the title bar, level text, grid recycler view and confirm button of the level-change
 * screen, and nulls them again on unbind.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class ChangeLevelActivity_ViewBinding implements Unbinder {
  private ChangeLevelActivity target;

  /**
   * Uses the activity window's decor view as the root in which all four ids are looked up.
   */
  public ChangeLevelActivity_ViewBinding(ChangeLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeLevelActivity_ViewBinding(ChangeLevelActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.sureChange = Utils.findRequiredViewAsType(source, R.id.sure_change, "field 'sureChange'", Button.class);
  }

  @Override
  public void unbind() {
    ChangeLevelActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.level = null;
    target.mRecyclerView = null;
    target.sureChange = null;
  }
}
