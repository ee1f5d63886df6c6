/*
 * Sets the activity's view fields to views found by id, and clears them again later. The
 * constructors look up each field's id under a root view and store the view cast to the field's
 * type. unbind nulls the same fields and may only be called once per binding.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.slide.DragLayout;

public class GoodDetailsActivity_ViewBinding implements Unbinder {
  private GoodDetailsActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  public GoodDetailsActivity_ViewBinding(GoodDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodDetailsActivity_ViewBinding(GoodDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view has another type.
    // Any layout change must therefore keep all eleven ids.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.first = Utils.findRequiredViewAsType(source, R.id.first, "field 'first'", FrameLayout.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", FrameLayout.class);
    target.dragLayout = Utils.findRequiredViewAsType(source, R.id.dragLayout, "field 'dragLayout'", DragLayout.class);
    target.layoutService = Utils.findRequiredViewAsType(source, R.id.layout_service, "field 'layoutService'", LinearLayout.class);
    target.layoutCarts = Utils.findRequiredViewAsType(source, R.id.layout_carts, "field 'layoutCarts'", RelativeLayout.class);
    target.addCart = Utils.findRequiredViewAsType(source, R.id.add_cart, "field 'addCart'", Button.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
    target.cartsNumber = Utils.findRequiredViewAsType(source, R.id.carts_number, "field 'cartsNumber'", TextView.class);
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    target.layoutShop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'layoutShop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodDetailsActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.first = null;
    target.second = null;
    target.dragLayout = null;
    target.layoutService = null;
    target.layoutCarts = null;
    target.addCart = null;
    target.button = null;
    target.cartsNumber = null;
    target.helperLayout = null;
    target.layoutShop = null;
  }
}
