/*
 * Binds the views of ShopGoodsFaBuActivity's layout into that activity's fields with ButterKnife,
 * and routes taps on eight views to the activity's single onViewClicked(View). The constructor
 * resolves each id under a root view, checks its class, assigns the field and registers a
 * debounced listener where a click is bound. unbind reverses this: it nulls the activity's fields,
 * detaches every listener and forgets the target, and it may be called only once per binding.
 */
package com.branelix.youpin.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.CustomScrollView;
import com.branelix.youpin.view.EaseTitleBar;
import com.suke.widget.SwitchButton;

public class ShopGoodsFaBuActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to detect a repeated call.
   */
  private ShopGoodsFaBuActivity target;

  /**
   * Listener-carrying views, remembered here so unbind can clear their click listeners even for
   * publishGoodsView, which has no field in the activity.
   */
  private View uploadVideoView;
  private View uploadImgView;
  private View videoShowLayoutView;
  private View proxyLayoutView;
  private View llAddModelView;
  private View layoutTypeView;
  private View uploadGoodsView;
  private View publishGoodsView;

  /**
   * Searches from the window's decor view, so the content view must already be set before this
   * runs, or the first required lookup throws.
   */
  public ShopGoodsFaBuActivity_ViewBinding(ShopGoodsFaBuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A lookup whose id is absent, or whose view is of another class, throws IllegalStateException
   * naming the quoted field. Fields assigned before that point keep their values.
   */
  public ShopGoodsFaBuActivity_ViewBinding(final ShopGoodsFaBuActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", EditText.class);
    // Finding the view as a plain View first lets the same object be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.upload_video, "field 'uploadVideo' and method 'onViewClicked'");
    target.uploadVideo = Utils.castView(view, R.id.upload_video, "field 'uploadVideo'", LinearLayout.class);
    uploadVideoView = view;
    // Repeated taps in quick succession are debounced. All eight listeners call the same
    // onViewClicked with the tapped view, so that method must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'uploadImg' and method 'onViewClicked'");
    target.uploadImg = Utils.castView(view, R.id.upload_img, "field 'uploadImg'", LinearLayout.class);
    uploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views like this one get a field but no listener, and unbind does not track
    // them.
    target.videoShow = Utils.findRequiredViewAsType(source, R.id.video_show, "field 'videoShow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.video_show_layout, "field 'videoShowLayout' and method 'onViewClicked'");
    target.videoShowLayout = Utils.castView(view, R.id.video_show_layout, "field 'videoShowLayout'", RelativeLayout.class);
    videoShowLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewImg = Utils.findRequiredViewAsType(source, R.id.recyclerView_img, "field 'recyclerViewImg'", RecyclerView.class);
    target.recyclerViewLayout = Utils.findRequiredViewAsType(source, R.id.recyclerView_layout, "field 'recyclerViewLayout'", RelativeLayout.class);
    target.describeText = Utils.findRequiredViewAsType(source, R.id.describe_text, "field 'describeText'", EditText.class);
    target.textProxy = Utils.findRequiredViewAsType(source, R.id.text_proxy, "field 'textProxy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.proxy_layout, "field 'proxyLayout' and method 'onViewClicked'");
    target.proxyLayout = Utils.castView(view, R.id.proxy_layout, "field 'proxyLayout'", RelativeLayout.class);
    proxyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvModel = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rvModel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_addModel, "field 'llAddModel' and method 'onViewClicked'");
    target.llAddModel = Utils.castView(view, R.id.ll_addModel, "field 'llAddModel'", LinearLayout.class);
    llAddModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textType = Utils.findRequiredViewAsType(source, R.id.text_type, "field 'textType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_type, "field 'layoutType' and method 'onViewClicked'");
    target.layoutType = Utils.castView(view, R.id.layout_type, "field 'layoutType'", RelativeLayout.class);
    layoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.priceFreight = Utils.findRequiredViewAsType(source, R.id.price_freight, "field 'priceFreight'", EditText.class);
    target.goodsDetailText = Utils.findRequiredViewAsType(source, R.id.goods_detail_text, "field 'goodsDetailText'", EditText.class);
    target.recyclerViewGoods = Utils.findRequiredViewAsType(source, R.id.recyclerView_goods, "field 'recyclerViewGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.upload_goods, "field 'uploadGoods' and method 'onViewClicked'");
    target.uploadGoods = Utils.castView(view, R.id.upload_goods, "field 'uploadGoods'", LinearLayout.class);
    uploadGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.synGoodsLayout = Utils.findRequiredViewAsType(source, R.id.syn_goods_layout, "field 'synGoodsLayout'", RelativeLayout.class);
    // Only the click is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.publish_goods, "method 'onViewClicked'");
    publishGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Capturing and clearing target up front makes a second unbind throw IllegalStateException
    // rather than clear the same views twice.
    ShopGoodsFaBuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any code in the activity that reads these fields sees null.
    target.titleBar = null;
    target.goodsName = null;
    target.uploadVideo = null;
    target.uploadImg = null;
    target.videoShow = null;
    target.videoShowLayout = null;
    target.recyclerViewImg = null;
    target.recyclerViewLayout = null;
    target.describeText = null;
    target.textProxy = null;
    target.proxyLayout = null;
    target.rvModel = null;
    target.llAddModel = null;
    target.textType = null;
    target.layoutType = null;
    target.priceFreight = null;
    target.goodsDetailText = null;
    target.recyclerViewGoods = null;
    target.uploadGoods = null;
    target.switchButton = null;
    target.scrollView = null;
    target.synGoodsLayout = null;

    // Each listener still holds the activity it captured, so clearing them stops views that
    // outlive the binding from calling into it.
    uploadVideoView.setOnClickListener(null);
    uploadVideoView = null;
    uploadImgView.setOnClickListener(null);
    uploadImgView = null;
    videoShowLayoutView.setOnClickListener(null);
    videoShowLayoutView = null;
    proxyLayoutView.setOnClickListener(null);
    proxyLayoutView = null;
    llAddModelView.setOnClickListener(null);
    llAddModelView = null;
    layoutTypeView.setOnClickListener(null);
    layoutTypeView = null;
    uploadGoodsView.setOnClickListener(null);
    uploadGoodsView = null;
    publishGoodsView.setOnClickListener(null);
    publishGoodsView = null;
  }
}
