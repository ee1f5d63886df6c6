/*
 * Binds MsgActivity's three view fields by id and clears them again. The one-argument constructor
 * searches the window's decor view. Each lookup requires the view to exist with the given type.
 * unbind nulls the target and all three fields, so a second call throws IllegalStateException.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  public MsgActivity_ViewBinding(MsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.vRecyclerView = Utils.findRequiredViewAsType(source, R.id.vRecyclerView, "field 'vRecyclerView'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.vRootView = Utils.findRequiredViewAsType(source, R.id.vRootView, "field 'vRootView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MsgActivity target = this.target;
    // Clearing the target first means only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vRecyclerView = null;
    target.titleBar = null;
    target.vRootView = null;
  }
}
