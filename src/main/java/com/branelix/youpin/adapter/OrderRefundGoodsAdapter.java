/*
 * Refund goods rows with a check box whose state is the inverse of the bean's select flag.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.ShopOrderDetailBean;

/**
 * 退货/退款页的商品，点一行切换是否退这件（勾选 = 退，select 为 true 表示不退）。
 */
public class OrderRefundGoodsAdapter extends GoodsRowAdapter<ShopOrderDetailBean.GoodsInfoBean> {

    public OrderRefundGoodsAdapter() {
        super(R.layout.item_order_refund_goods);
    }

    @Override
    void fill(View row, ViewGroup parent, final ShopOrderDetailBean.GoodsInfoBean bean) {
        final CheckBox checkBox = row.findViewById(R.id.check_box);
        // The box shows !select, so a bean with select false starts checked, meaning it is
        // refunded.
        checkBox.setChecked(!bean.isSelect());
        // A new listener is set on each bind, so a recycled row acts on its current bean. Tapping
        // flips select and updates the box directly, without refreshing the list.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelect(!bean.isSelect());
                checkBox.setChecked(!bean.isSelect());
            }
        });
        fillGoods(row, parent, bean.getName(), bean.getValue(), bean.getGoods_price(), bean.getGoods_nums(), bean.getImg());
    }
}
