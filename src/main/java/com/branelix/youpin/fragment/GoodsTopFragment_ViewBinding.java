/*
 * Fills each @BindView field of GoodsTopFragment from a root view and later clears them. The
 * constructor resolves every id under source with Butter Knife's findRequiredViewAsType, which
 * throws, naming the field, when a view is missing or has the wrong type. unbind sets every field
 * and the stored target to null.
 */
package com.branelix.youpin.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.boredream.bdvideoplayer.BDVideoView2;
import com.branelix.youpin.R;

public class GoodsTopFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private GoodsTopFragment target;

  /**
   * All 15 ids are resolved immediately, so a layout missing one of them fails here rather than
   * when the field is first used.
   */
  public GoodsTopFragment_ViewBinding(GoodsTopFragment target, View source) {
    this.target = target;

    target.goodsBanner = Utils.findRequiredViewAsType(source, R.id.goods_banner, "field 'goodsBanner'", ConvenientBanner.class);
    target.deliveryType = Utils.findRequiredViewAsType(source, R.id.delivery_type, "field 'deliveryType'", TextView.class);
    target.deliveryNumber = Utils.findRequiredViewAsType(source, R.id.delivery_number, "field 'deliveryNumber'", TextView.class);
    target.deliveryPlace = Utils.findRequiredViewAsType(source, R.id.delivery_place, "field 'deliveryPlace'", TextView.class);
    target.topTypeLayout = Utils.findRequiredViewAsType(source, R.id.top_type_layout, "field 'topTypeLayout'", LinearLayout.class);
    target.goodsLayout = Utils.findRequiredViewAsType(source, R.id.goods_layout, "field 'goodsLayout'", LinearLayout.class);
    target.selectType = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'selectType'", LinearLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", BDVideoView2.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", TextView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", TextView.class);
    target.store = Utils.findRequiredViewAsType(source, R.id.store_text, "field 'store'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.markPrice = Utils.findRequiredViewAsType(source, R.id.mark_price, "field 'markPrice'", TextView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.textDes = Utils.findRequiredViewAsType(source, R.id.text_des, "field 'textDes'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsTopFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsBanner = null;
    target.deliveryType = null;
    target.deliveryNumber = null;
    target.deliveryPlace = null;
    target.topTypeLayout = null;
    target.goodsLayout = null;
    target.selectType = null;
    target.videoView = null;
    target.img = null;
    target.video = null;
    target.store = null;
    target.goodsPrice = null;
    target.markPrice = null;
    target.goodsName = null;
    target.textDes = null;
  }
}
