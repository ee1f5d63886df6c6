/*
 * Binds category rows from ShopDetailsBean by putting each category's name into charge_number1;
 * nothing else on the row is set.
 */
package com.branelix.youpin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.ShopDetailsBean;

public class RecycleViewGoodsTypeAdapter extends BaseQuickAdapter<ShopDetailsBean.CateListBean, BaseViewHolder> {

    public RecycleViewGoodsTypeAdapter() {
        super(R.layout.item_grid_view_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean.CateListBean item) {
        helper.setText(R.id.charge_number1,item.getName());
    }
}
