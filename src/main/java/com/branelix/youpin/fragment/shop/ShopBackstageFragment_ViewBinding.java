/*
 * Binds ShopBackstageFragment's view fields and its click handler to a layout root. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. For
 * the ten clickable rows it also sets a debouncing listener that forwards to onViewClicked, and it
 * keeps its own reference to each of those views. unbind clears every field and listener and may
 * run only once.
 */
package com.branelix.youpin.fragment.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.CircleImageView;

/**
 * One instance covers one binding; it is built once and unbound once.
 */
public class ShopBackstageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null is how a repeated unbind is detected.
   */
  private ShopBackstageFragment target;

  /**
   * Kept apart from the fragment's fields because unbind clears those fields first and still needs
   * these views to remove their listeners.
   */
  private View llShopDataClickView;
  private View llShopOrderClickView;
  private View llShopRevenueClickView;
  private View llShopRenovationClickView;
  private View llShopAgentSystemClickView;
  private View llShopGoodsManageClickView;
  private View llShopAuthenticationClickView;
  private View llShopFrontDeskPreviewClickView;
  private View llShopDataAnalysisClickView;
  private View shopTvShopEntranceClickView;

  /**
   * source must contain every listed id. findRequiredView and castView throw, with the description
   * string in the message, when a view is missing or has the wrong type, so the layout and the
   * fragment's field types must stay in step.
   */
  public ShopBackstageFragment_ViewBinding(final ShopBackstageFragment target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable lookup in turn.
    View view;
    // The description names both the field and the handler method, so an error message points to
    // the binding that failed.
    view = Utils.findRequiredView(source, R.id.ll_shopData, "field 'llShopData' and method 'onViewClicked'");
    target.llShopData = Utils.castView(view, R.id.ll_shopData, "field 'llShopData'", LinearLayout.class);
    llShopDataClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on unchanged; onViewClicked picks its action by the view's id.
        target.onViewClicked(clicked);
      }
    });
    // The order row repeats the same steps: look up, cast, remember for unbind, then attach a
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_shopOrder, "field 'llShopOrder' and method 'onViewClicked'");
    target.llShopOrder = Utils.castView(view, R.id.ll_shopOrder, "field 'llShopOrder'", LinearLayout.class);
    llShopOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopRevenue, "field 'llShopRevenue' and method 'onViewClicked'");
    target.llShopRevenue = Utils.castView(view, R.id.ll_shopRevenue, "field 'llShopRevenue'", LinearLayout.class);
    llShopRevenueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Every clickable row below follows that pattern with its own id and field.
    view = Utils.findRequiredView(source, R.id.ll_shopRenovation, "field 'llShopRenovation' and method 'onViewClicked'");
    target.llShopRenovation = Utils.castView(view, R.id.ll_shopRenovation, "field 'llShopRenovation'", LinearLayout.class);
    llShopRenovationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopAgentSystem, "field 'llShopAgentSystem' and method 'onViewClicked'");
    target.llShopAgentSystem = Utils.castView(view, R.id.ll_shopAgentSystem, "field 'llShopAgentSystem'", LinearLayout.class);
    llShopAgentSystemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopGoodsManage, "field 'llShopGoodsManage' and method 'onViewClicked'");
    target.llShopGoodsManage = Utils.castView(view, R.id.ll_shopGoodsManage, "field 'llShopGoodsManage'", LinearLayout.class);
    llShopGoodsManageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The authentication row's click result depends on the auth type the fragment saved from its
    // last response.
    view = Utils.findRequiredView(source, R.id.ll_shopAuthentication, "field 'llShopAuthentication' and method 'onViewClicked'");
    target.llShopAuthentication = Utils.castView(view, R.id.ll_shopAuthentication, "field 'llShopAuthentication'", LinearLayout.class);
    llShopAuthenticationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopFrontDeskPreview, "field 'llShopFrontDeskPreview' and method 'onViewClicked'");
    target.llShopFrontDeskPreview = Utils.castView(view, R.id.ll_shopFrontDeskPreview, "field 'llShopFrontDeskPreview'", LinearLayout.class);
    llShopFrontDeskPreviewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shopDataAnalysis, "field 'llShopDataAnalysis' and method 'onViewClicked'");
    target.llShopDataAnalysis = Utils.castView(view, R.id.ll_shopDataAnalysis, "field 'llShopDataAnalysis'", LinearLayout.class);
    llShopDataAnalysisClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Cast to LinearLayout to match the field's declared type.
    view = Utils.findRequiredView(source, R.id.shop_tv_shopEntrance, "field 'shopTvShopEntrance' and method 'onViewClicked'");
    target.shopTvShopEntrance = Utils.castView(view, R.id.shop_tv_shopEntrance, "field 'shopTvShopEntrance'", LinearLayout.class);
    shopTvShopEntranceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are for display only. findRequiredViewAsType looks up and casts in one
    // step, no listener is attached, and none is kept for unbind.
    target.helperLayout = Utils.findRequiredViewAsType(source, R.id.helper_layout, "field 'helperLayout'", LinearLayout.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.shop_logo, "field 'shopLogo'", CircleImageView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopType = Utils.findRequiredViewAsType(source, R.id.shop_type, "field 'shopType'", TextView.class);
    target.shopDateLimit = Utils.findRequiredViewAsType(source, R.id.shop_date_limit, "field 'shopDateLimit'", TextView.class);
    target.shopOrderNum = Utils.findRequiredViewAsType(source, R.id.shop_order_num, "field 'shopOrderNum'", TextView.class);
    target.shopOrderAccount = Utils.findRequiredViewAsType(source, R.id.shop_order_account, "field 'shopOrderAccount'", TextView.class);
    target.shopOpen = Utils.findRequiredViewAsType(source, R.id.shop_date_open, "field 'shopOpen'", TextView.class);
    target.typeStatus = Utils.findRequiredViewAsType(source, R.id.type_status, "field 'typeStatus'", TextView.class);
    // setData in the fragment shows or hides this image.
    target.hasAuth = Utils.findRequiredViewAsType(source, R.id.has_auth, "field 'hasAuth'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared through it after this.target is nulled.
    ShopBackstageFragment target = this.target;
    // Blocks a second unbind, since the click-view references below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so even if a later step throws, a repeated call still
    // fails at once.
    this.target = null;

    // Clears the fragment's view references so it no longer holds any bound view after unbind.
    target.llShopData = null;
    target.llShopOrder = null;
    target.llShopRevenue = null;
    target.llShopRenovation = null;
    target.llShopAgentSystem = null;
    target.llShopGoodsManage = null;
    target.llShopAuthentication = null;
    target.llShopFrontDeskPreview = null;
    target.llShopDataAnalysis = null;
    target.shopTvShopEntrance = null;
    target.helperLayout = null;
    target.shopLogo = null;
    target.shopName = null;
    target.shopType = null;
    target.shopDateLimit = null;
    target.shopOrderNum = null;
    target.shopOrderAccount = null;
    target.shopOpen = null;
    target.typeStatus = null;
    target.hasAuth = null;

    // Each listener holds the fragment through the captured target. Removing it from its view
    // breaks the link from view to fragment, and then the local reference is dropped.
    llShopDataClickView.setOnClickListener(null);
    llShopDataClickView = null;
    llShopOrderClickView.setOnClickListener(null);
    llShopOrderClickView = null;
    llShopRevenueClickView.setOnClickListener(null);
    llShopRevenueClickView = null;
    llShopRenovationClickView.setOnClickListener(null);
    llShopRenovationClickView = null;
    llShopAgentSystemClickView.setOnClickListener(null);
    llShopAgentSystemClickView = null;
    llShopGoodsManageClickView.setOnClickListener(null);
    llShopGoodsManageClickView = null;
    llShopAuthenticationClickView.setOnClickListener(null);
    llShopAuthenticationClickView = null;
    llShopFrontDeskPreviewClickView.setOnClickListener(null);
    llShopFrontDeskPreviewClickView = null;
    llShopDataAnalysisClickView.setOnClickListener(null);
    llShopDataAnalysisClickView = null;
    shopTvShopEntranceClickView.setOnClickListener(null);
    shopTvShopEntranceClickView = null;
  }
}
