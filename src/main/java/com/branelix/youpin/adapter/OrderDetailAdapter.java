/*
 * Maps seller order-detail goods into the shared goods row, using goods_price as the shown price.
 * OrderDetailGoodsAdapter reuses it unchanged.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.ShopOrderDetailBean;

/**
 * 卖家订单详情里的商品。
 */
public class OrderDetailAdapter extends GoodsRowAdapter<ShopOrderDetailBean.GoodsInfoBean> {

    public OrderDetailAdapter() {
        super(R.layout.item_order_detail);
    }

    @Override
    void fill(View row, ViewGroup parent, ShopOrderDetailBean.GoodsInfoBean bean) {
        fillGoods(row, parent, bean.getName(), bean.getValue(), bean.getGoods_price(), bean.getGoods_nums(), bean.getImg());
    }
}
