/*
 * Renders coupon rows for a BaseQuickAdapter list: convert reads the coupon's fields, turns null
 * or empty ones into empty strings, writes the amount, name, minimum-price condition and end time,
 * then picks which status icon to show and styles the inner layout by whether the coupon is
 * available. The rendering rules are the same as in DiscountCouponAdapter.
 */
package com.branelix.youpin.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.DiscountBean;

public class DiscountCoupon2Adapter extends BaseQuickAdapter<DiscountBean, BaseViewHolder> {

    public DiscountCoupon2Adapter() {
        super(R.layout.item_discount_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountBean item) {
        String value = item.getValue();
        String name = item.getName();
        String start_price = item.getStart_price();
        String end_time = item.getEnd_time();
        String is_close = item.getIs_close();
        String is_used = item.getIs_userd();
        // Normalising to "" keeps the equals calls below from hitting null and keeps "null" out of
        // the concatenated texts.
        if (TextUtils.isEmpty(value))
            value = "";

        if (TextUtils.isEmpty(name))
            name = "";

        if (TextUtils.isEmpty(start_price))
            start_price = "";

        if (TextUtils.isEmpty(end_time))
            end_time = "";

        if (TextUtils.isEmpty(is_close))
            is_close = "";

        if (TextUtils.isEmpty(is_used))
            is_used = "";

        helper.setText(R.id.discount_coupon_count, "" + value);
        helper.setText(R.id.discount_coupon, name);
        helper.setText(R.id.discount_coupon_count_condition, "满" + start_price + "可用");
        helper.setText(R.id.discount_coupon_count_time, "至" + end_time);
        // The checks are ordered: is_used "1" shows only the used icon even when is_close is "2";
        // is_used "2" or is_close "2" shows only the failure icon; every other pair hides both, so
        // a reused row never keeps a stale icon.
        if (is_used.equals("1")) {
            helper.getView(R.id.haven_already_used).setVisibility(View.VISIBLE);
            helper.getView(R.id.haven_failure).setVisibility(View.GONE);

        } else if (is_used.equals("2") || is_close.equals("2")) {
            helper.getView(R.id.haven_already_used).setVisibility(View.GONE);
            helper.getView(R.id.haven_failure).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.haven_already_used).setVisibility(View.GONE);
            helper.getView(R.id.haven_failure).setVisibility(View.GONE);
        }

        //里面的那部分
        if (item.isAvailable()) {
            helper.getView(R.id.the_second_layout).setBackgroundResource(R.drawable.discount_background);
           ((TextView) helper.getView(R.id.textview_gotoUseText)).setTextColor(Color.parseColor("#191E2A"));
        } else {
            helper.getView(R.id.the_second_layout).setBackgroundResource(R.drawable.discount_background_gray);
            ((TextView) helper.getView(R.id.textview_gotoUseText)).setTextColor(Color.parseColor("#C4CFD1"));

        }
    }
}
