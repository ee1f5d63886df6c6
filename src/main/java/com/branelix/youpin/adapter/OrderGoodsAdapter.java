/*
 * Maps an order-list goods entry into the shared row with the item_order_goods layout, taking the
 * name, spec, goods_price, count and image straight from the bean.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.shop.OrderListBean;

/**
 * 订单列表一行里的商品（买家订单、卖家订单、交易记录共用）。
 */
public class OrderGoodsAdapter extends GoodsRowAdapter<OrderListBean.GoodsDetailBean> {

    public OrderGoodsAdapter() {
        super(R.layout.item_order_goods);
    }

    @Override
    void fill(View row, ViewGroup parent, OrderListBean.GoodsDetailBean bean) {
        fillGoods(row, parent, bean.getName(), bean.getValue(), bean.getGoods_price(), bean.getGoods_nums(), bean.getImg());
    }
}
