/*
 * Connects DynamicPageFragmentV2's three view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.branelix.youpin.v2;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.branelix.youpin.R;

public class DynamicPageFragmentV2_ViewBinding implements Unbinder {
  private DynamicPageFragmentV2 target;

  public DynamicPageFragmentV2_ViewBinding(DynamicPageFragmentV2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, so the
    // layout must contain all three views.
    target.vTabLayout = Utils.findRequiredViewAsType(source, R.id.vTabLayout, "field 'vTabLayout'", SlidingTabLayout.class);
    target.vSearch = Utils.findRequiredViewAsType(source, R.id.vSearch, "field 'vSearch'", ImageView.class);
    target.vViewPager = Utils.findRequiredViewAsType(source, R.id.vViewPager, "field 'vViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DynamicPageFragmentV2 target = this.target;
    // Clearing target first makes a second unbind throw instead of quietly nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTabLayout = null;
    target.vSearch = null;
    target.vViewPager = null;
  }
}
