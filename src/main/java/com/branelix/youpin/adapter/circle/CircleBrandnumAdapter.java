/*
 * Binds brand ranking rows from CirclePllmsBrandnumListBean.DataBean into item_circle_brandnum.
 * Each row shows a 1-based rank, the true name, a goods count and a ￥-prefixed amount taken from
 * getZsy.
 */
package com.branelix.youpin.adapter.circle;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.circle.CirclePllmsBrandnumListBean;

public class CircleBrandnumAdapter extends BaseQuickAdapter<CirclePllmsBrandnumListBean.DataBean, BaseViewHolder> {
    public CircleBrandnumAdapter() {
        super(R.layout.item_circle_brandnum);
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePllmsBrandnumListBean.DataBean item) {
        // Integer addition runs before the string concatenation, so holder position 0 becomes "1";
        // the rank comes from the row position, not from the item.
        String no = helper.getPosition() + 1 + "";
        String nameT = item.getTrue_name();
        String cashT = item.getZsy();
        String goods_count = item.getGoods_count();
        String name = nameT;
        String cash = cashT;
        // TextUtils.isEmpty is also true for null, so missing fields become "" before binding.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        // Without this, a null amount would print as "￥null" in the concatenation below.
        if (TextUtils.isEmpty(cash)) {
            cash = "";
        }
        if (TextUtils.isEmpty(goods_count)) {
            goods_count = "";
        }

        helper.setText(R.id.tv_no, no);
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_num, goods_count);
        // An empty amount still shows the ￥ sign on its own.
        helper.setText(R.id.tv_price, "￥" + cash);
    }
}
