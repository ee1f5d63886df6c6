/*
 * Binds GoodsClassifyGoodsListActivity's titleBar. The constructor looks up the required title_bar
 * view in the given source, which by default is the window's decor view. unbind sets the field
 * back to null and throws IllegalStateException if it is called after the bindings were already
 * cleared.
 */
package com.branelix.youpin.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class GoodsClassifyGoodsListActivity_ViewBinding implements Unbinder {
  private GoodsClassifyGoodsListActivity target;

  public GoodsClassifyGoodsListActivity_ViewBinding(GoodsClassifyGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsClassifyGoodsListActivity_ViewBinding(GoodsClassifyGoodsListActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
  }

  @Override
  public void unbind() {
    GoodsClassifyGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
