/*
 * Binds balance-bill records. Each row shows the note, the amount and a creation-time label. The
 * amount's text color depends on whether its text contains a minus sign, and missing fields show
 * as empty text.
 */
package com.branelix.youpin.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.MyBalancebillListBean;

/**
 * 我的-余额账单
 */
public class MyBanlancebillAdapter extends BaseQuickAdapter<MyBalancebillListBean, BaseViewHolder> {
    public MyBanlancebillAdapter() {
        super(R.layout.item_my_balancebill);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyBalancebillListBean item) {
        String note = item.getNote();
        String amount = item.getAmount();
        String time = item.getTime();

        if(TextUtils.isEmpty(note)) {
            note = "";
        }
        if(TextUtils.isEmpty(amount)) {
            // An empty amount becomes "", which contains no "-", so it is drawn in the blue color.
            amount = "";
        }
        if(TextUtils.isEmpty(time)) {
            time = "";
        }

        helper.setText(R.id.tv_title, note);
        helper.setText(R.id.tv_money, amount);
        // The prefix is added even when time is empty, so such a row reads just "创建时间：".
        helper.setText(R.id.tv_time,"创建时间：" + time);

        String color;
        if(amount.contains("-")) {// 表示减少, 显示成灰色, 否则显示成蓝色
            color = "#555555";
        } else {
            color = "#548FF2";
        }
        ((TextView) helper.getView(R.id.tv_money)).setTextColor(Color.parseColor(color));
    }
}
