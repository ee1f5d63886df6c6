/*
 * Fills an after-sale goods row through GoodsRowAdapter, reading the name and spec from a nested
 * goods_array object.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.AfterSaleBean;

/**
 * 售后单里的商品行：图片、名称、规格、价格、数量。
 */
public class AfterSaleGoodsAdapter extends GoodsRowAdapter<AfterSaleBean.GoodsInfoBean> {

    public AfterSaleGoodsAdapter() {
        super(R.layout.item_after_sale_goods);
    }

    @Override
    void fill(View row, ViewGroup parent, AfterSaleBean.GoodsInfoBean bean) {
        // When goods_array is null the row shows an empty name and spec instead of throwing.
        // Price, count and image come from the outer bean.
        AfterSaleBean.GoodsInfoBean.GoodsArrayBean goods = bean.getGoods_array();
        fillGoods(row, parent, goods == null ? "" : goods.getName(), goods == null ? null : goods.getValue(),
                bean.getReal_price(), bean.getGoods_nums(), bean.getImg());
    }
}
