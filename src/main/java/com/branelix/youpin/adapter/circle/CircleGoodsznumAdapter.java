/*
 * Binds goods ranking rows into item_circle_goodsznum: a 1-based rank, the goods name and the
 * getSale figure in tv_sale.
 */
package com.branelix.youpin.adapter.circle;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.circle.CirclePpsGoodsznumListBean;

public class CircleGoodsznumAdapter extends BaseQuickAdapter<CirclePpsGoodsznumListBean.DataBean.GoodsListBean, BaseViewHolder> {
    public CircleGoodsznumAdapter() {
        super(R.layout.item_circle_goodsznum);
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePpsGoodsznumListBean.DataBean.GoodsListBean item) {
        // The numeric sum is evaluated first, then made a string: position 2 shows as "3".
        String no = helper.getPosition() + 1 + "";
        String nameT = item.getName();
        String cashT = item.getSale();
        String name = nameT;
        String cash = cashT;
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        // A missing sale figure is shown as an empty text rather than null.
        if (TextUtils.isEmpty(cash)) {
            cash = "";
        }

        helper.setText(R.id.tv_no, no);
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_sale, cash);
    }
}
