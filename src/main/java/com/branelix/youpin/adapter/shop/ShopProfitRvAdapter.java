/*
 * Binds profit entries to rows showing order number, name, time, amount and a status label picked
 * from a fixed array.
 */
package com.branelix.youpin.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.shop.ShopProfitListBean;

public class ShopProfitRvAdapter extends BaseQuickAdapter<ShopProfitListBean.ListBean, BaseViewHolder> {
    private String[] strs = new String[]{"生成订单","支付订单","取消订单","失效订单","完成订单","退款中","部分退款中"};

    public ShopProfitRvAdapter(){
        super(R.layout.shop_item_profit_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopProfitListBean.ListBean item) {
        // Status must be a numeric string from 1 to 7: "1" picks strs[0] and "7" picks strs[6].
        // Anything else throws while binding.
        helper.setText(R.id.tv,item.getOrder_no())
                .setText(R.id.tv_name,item.getTrue_name())
                .setText(R.id.tv_time,item.getCreate_time())
                .setText(R.id.tv_status,strs[Integer.parseInt(item.getStatus())-1])
                .setText(R.id.tv_price,"¥ "+item.getOrder_amount());

    }

}
