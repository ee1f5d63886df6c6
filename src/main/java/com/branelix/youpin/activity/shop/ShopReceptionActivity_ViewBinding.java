/*
 * Links the views in ShopReceptionActivity's layout to its annotated fields and routes clicks on
 * the follow label, search box and back button to onViewClicked. The constructor finds each view
 * by id under a root view and writes it straight into the activity, throwing if a required id is
 * missing or has the wrong type. unbind later nulls those fields and removes the three click
 * listeners, and it may run only once per binding.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.R;

public class ShopReceptionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private ShopReceptionActivity target;

  /**
   * Kept only so unbind can remove this view's click listener again.
   */
  private View shopCareStateView;

  private View searchTextView;

  private View btnBackView;

  public ShopReceptionActivity_ViewBinding(ShopReceptionActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopReceptionActivity_ViewBinding(final ShopReceptionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into its field, then given a listener.
    View view;
    target.bacImg = Utils.findRequiredViewAsType(source, R.id.bac_img, "field 'bacImg'", ImageView.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", ImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopId = Utils.findRequiredViewAsType(source, R.id.shop_id, "field 'shopId'", TextView.class);
    target.shopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shopType'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", TextView.class);
    target.shopEq = Utils.findRequiredViewAsType(source, R.id.shop_eq, "field 'shopEq'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.shop_care_state, "field 'shopCareState' and method 'onViewClicked'");
    target.shopCareState = Utils.castView(view, R.id.shop_care_state, "field 'shopCareState'", TextView.class);
    shopCareStateView = view;
    // The debouncing listener filters rapid repeated taps before passing the clicked view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickClod) {
        target.onViewClicked(clickClod);
      }
    });
    target.shopLayout = Utils.findRequiredViewAsType(source, R.id.shop_layout, "field 'shopLayout'", LinearLayout.class);
    target.shopIntro = Utils.findRequiredViewAsType(source, R.id.shop_intro, "field 'shopIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_text, "field 'searchText' and method 'onViewClicked'");
    target.searchText = Utils.castView(view, R.id.search_text, "field 'searchText'", TextView.class);
    searchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickClod) {
        target.onViewClicked(clickClod);
      }
    });
    target.userType = Utils.findRequiredViewAsType(source, R.id.user_type, "field 'userType'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.moreType = Utils.findRequiredViewAsType(source, R.id.more_type, "field 'moreType'", TextView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.mAppBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickClod) {
        target.onViewClicked(clickClod);
      }
    });
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShopReceptionActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds its views through them.
    target.bacImg = null;
    target.shopLogo = null;
    target.shopName = null;
    target.shopId = null;
    target.shopType = null;
    target.shopAddress = null;
    target.shopEq = null;
    target.shopCareState = null;
    target.shopLayout = null;
    target.shopIntro = null;
    target.searchText = null;
    target.userType = null;
    target.tabLayout = null;
    target.moreType = null;
    target.mAppBarLayout = null;
    target.viewpager = null;
    target.mTitleView = null;
    target.mBtnBack = null;
    target.helperLayout = null;

    // Removing the listeners stops the views from holding the listener objects, which reference
    // the activity.
    shopCareStateView.setOnClickListener(null);
    shopCareStateView = null;
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
