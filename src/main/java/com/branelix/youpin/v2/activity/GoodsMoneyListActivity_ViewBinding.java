/*
 * Assigns GoodsMoneyListActivity's back icon, tab layout and pager fields from views found by id,
 * and sets them back to null when unbound.
 */
package com.branelix.youpin.v2.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.branelix.youpin.R;

public class GoodsMoneyListActivity_ViewBinding implements Unbinder {
  private GoodsMoneyListActivity target;

  public GoodsMoneyListActivity_ViewBinding(GoodsMoneyListActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsMoneyListActivity_ViewBinding(GoodsMoneyListActivity target, View source) {
    this.target = target;

    target.vBack = Utils.findRequiredViewAsType(source, R.id.vBack, "field 'vBack'", ImageView.class);
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", SlidingTabLayout.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GoodsMoneyListActivity target = this.target;
    // Unbinding is allowed only once; target is cleared first, so a second call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBack = null;
    target.vTabLayout = null;
    target.vViewPager = null;
  }
}
