/*
 * Binds fan ranking rows into item_circle_fansnum: a 1-based rank, the true name and the getFssl
 * count. The count is shown as it is, without a ￥ prefix.
 */
package com.branelix.youpin.adapter.circle;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.circle.CirclePllmsFansnumListBean;

public class CircleFansnumAdapter extends BaseQuickAdapter<CirclePllmsFansnumListBean.DataBean, BaseViewHolder> {
    public CircleFansnumAdapter() {
        super(R.layout.item_circle_fansnum);
    }

    @Override
    protected void convert(BaseViewHolder helper, CirclePllmsFansnumListBean.DataBean item) {
        // Position plus one is computed before the "" turns it into a string, so the first row
        // reads "1".
        String no = helper.getPosition() + 1 + "";
        String nameT = item.getTrue_name();
        String cashT = item.getFssl();
        String name = nameT;
        String cash = cashT;
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        // The count falls back to "" when it is missing.
        if (TextUtils.isEmpty(cash)) {
            cash = "";
        }

        helper.setText(R.id.tv_no, no);
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_num, cash);
    }
}
