/*
 * Looks up the thirteen views of a confirm-order row by id and stores them in the holder's fields;
 * unbind sets every one back to null. All views but the divider are cast to their declared types.
 * Both lookup helpers throw when an id is missing, naming the field in the message, so the row
 * layout must contain each id. The holder stays the target until unbind, after which the binding
 * is spent.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;

public class ConfirmOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.ViewHolder target;

  public ConfirmOrderAdapter$ViewHolder_ViewBinding(ConfirmOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.storeLogo = Utils.findRequiredViewAsType(source, R.id.store_logo, "field 'storeLogo'", ImageView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.storeLayout = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'storeLayout'", LinearLayout.class);
    target.goodsLogo = Utils.findRequiredViewAsType(source, R.id.goods_logo, "field 'goodsLogo'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsStyle = Utils.findRequiredViewAsType(source, R.id.goods_style, "field 'goodsStyle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsMarketPrice = Utils.findRequiredViewAsType(source, R.id.goods_market_price, "field 'goodsMarketPrice'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    // The divider is read with findRequiredView, without a cast, because its field is declared as
    // a plain View.
    target.divideLine = Utils.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.vSub = Utils.findRequiredViewAsType(source, R.id.vSub, "field 'vSub'", TextView.class);
    target.vInputCount = Utils.findRequiredViewAsType(source, R.id.vInputCount, "field 'vInputCount'", EditText.class);
    target.vAdd = Utils.findRequiredViewAsType(source, R.id.vAdd, "field 'vAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderAdapter.ViewHolder target = this.target;
    // The first unbind nulls the target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.storeLogo = null;
    target.storeName = null;
    target.storeLayout = null;
    target.goodsLogo = null;
    target.goodsName = null;
    target.goodsStyle = null;
    target.goodsPrice = null;
    target.goodsMarketPrice = null;
    target.goodsNumber = null;
    target.divideLine = null;
    target.vSub = null;
    target.vInputCount = null;
    target.vAdd = null;
  }
}
