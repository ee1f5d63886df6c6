package com.branelix.youpin.adapter;

/**
 * 我的订单详情里的商品：和卖家订单详情的商品行一样。
 */
public class OrderDetailGoodsAdapter extends OrderDetailAdapter {
}
