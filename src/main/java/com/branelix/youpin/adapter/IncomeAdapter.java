/*
 * Binds income records into item_income rows. Each row shows a label looked up from the record's
 * event code, the creation time, the note and the amount.
 */
package com.branelix.youpin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.PayBean;

/**
 *
 * <p> 收入
 *
 *
 */
public class IncomeAdapter extends BaseQuickAdapter<PayBean, BaseViewHolder> {

    public IncomeAdapter() {
        super(R.layout.item_income);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBean item) {
        // event is a 1-based code: "1" selects BaseContent.strs[0]. A value that is not numeric
        // throws NumberFormatException, and a code of 0 or one above the array length goes out of
        // bounds.
        int position = Integer.parseInt(item.getEvent());
        helper.setText(R.id.text_name, BaseContent.strs[position - 1])
                .setText(R.id.text_time, "创建时间: " + " " + item.getTime()) //创建日期
                .setText(R.id.order_number, item.getNote())     //留言
                .setText(R.id.text_content, item.getAmount());  //金额
    }
}
