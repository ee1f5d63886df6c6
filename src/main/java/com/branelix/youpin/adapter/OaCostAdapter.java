/*
 * Binds cost rows: a one-based row number from the layout position, staff name, description,
 * fee-type label, amount with a 元 suffix, id, and the first ten characters of the created time.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.OaBean.OaCostBean;

public class OaCostAdapter extends BaseQuickAdapter<OaCostBean, BaseViewHolder> {

    public OaCostAdapter() {
        super(R.layout.item_cost_select_adapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, OaCostBean item) {

        // Fee type must parse as an integer from 1 upward within the bounds of BaseContent.strs;
        // "1" selects strs[0]. A non-empty created time needs at least ten characters, or
        // substring throws.
        helper.setText(R.id.code_number, String.valueOf(helper.getLayoutPosition() + 1))
                .setText(R.id.code_person, item.getStaffName())
                .setText(R.id.code_use, item.getFeeDesc())
                .setText(R.id.code_type, BaseContent.strs[Integer.parseInt(item.getFeeType()) - 1])
                .setText(R.id.code_money,item.getFeeMoney()+"元")
                .setText(R.id.code_code_num, item.getId())
                .setText(R.id.code_time, TextUtils.isEmpty(item.getCreatedTime()) ? "" : item.getCreatedTime().substring(0, 10));

    }
}
