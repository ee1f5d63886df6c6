/*
 * Binds each withdrawal record to a row of R.layout.item_income, filling name, time, note, re_note
 * and amount, and deriving a status label from is_del and status.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.PayBean;

public class DepositListAdapter extends BaseQuickAdapter<PayBean,BaseViewHolder> {

    public DepositListAdapter() {
        super(R.layout.item_income);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayBean item) {
        helper.setText(R.id.text_name,item.getName())
                .setText(R.id.text_time,"提现时间:  "+item.getTime())
                .setText(R.id.order_number,item.getNote())
                .setText(R.id.text_status,item.getRe_note())
                .setText(R.id.text_delete, TextUtils.equals("1",item.getIs_del())?"已取消": TextUtils.equals("-1",item.getStatus())?"失败":TextUtils.equals("0",item.getStatus())?"未处理":TextUtils.equals("1",item.getStatus())?"处理中":"成功")
                .setText(R.id.text_content,item.getAmount());
    }
}
