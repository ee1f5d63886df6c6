/*
 * Connects VipListAdapter.ViewHolder to a row view. The constructor looks up each bound id in the
 * source view and stores the cast result in the matching holder field, and unbind later clears all
 * of them. ButterKnife.bind in the holder's constructor finds this class by its name, so the ids
 * and fields here have to match the holder's @BindView annotations.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class VipListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder is kept only so that unbind can clear its fields, and it is set to null after the
   * first unbind.
   */
  private VipListAdapter.ViewHolder target;

  /**
   * Utils.findRequiredViewAsType looks up the id, casts the view to the given class and fails with
   * an IllegalStateException naming the field when the view is missing. So a row layout lacking
   * any of these eight ids cannot be bound.
   */
  public VipListAdapter$ViewHolder_ViewBinding(VipListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.sellNum = Utils.findRequiredViewAsType(source, R.id.sell_num, "field 'sellNum'", TextView.class);
    target.saveMoney = Utils.findRequiredViewAsType(source, R.id.save_money, "field 'saveMoney'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    target.sellMoney = Utils.findRequiredViewAsType(source, R.id.sell_money, "field 'sellMoney'", TextView.class);
    target.marketPrice = Utils.findRequiredViewAsType(source, R.id.market_price, "field 'marketPrice'", TextView.class);
    target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", TextView.class);
  }

  /**
   * The target is taken and nulled before the fields are cleared, so a second call finds null and
   * throws instead of clearing twice.
   */
  @Override
  public void unbind() {
    VipListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references lets the row's views be collected even while the holder object is
    // still reachable.
    target.goodsImg = null;
    target.goodsName = null;
    target.sellNum = null;
    target.saveMoney = null;
    target.priceLayout = null;
    target.sellMoney = null;
    target.marketPrice = null;
    target.buyNow = null;
  }
}
