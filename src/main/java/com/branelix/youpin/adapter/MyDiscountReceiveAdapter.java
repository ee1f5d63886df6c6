/*
 * Binds coupons offered for receiving. Each row shows value, points needed, name, minimum spend
 * and expiry, with missing fields shown as "". The receive button is registered as a child click
 * target, so the host handles a claim through the adapter's child-click listener.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.MyDiscountReceiveBean;

/**
 * 我的-优惠券领取
 */
public class MyDiscountReceiveAdapter extends BaseQuickAdapter<MyDiscountReceiveBean, BaseViewHolder> {
    public MyDiscountReceiveAdapter() {
        super(R.layout.item_my_discount_receive);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDiscountReceiveBean item) {
        String name = item.getName();
        String value = item.getValue();
        String end_time = item.getEnd_time();
        String point = item.getPoint();
        String start_price = item.getStart_price();

        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        if (TextUtils.isEmpty(end_time)) {
            end_time = "";
        }
        if (TextUtils.isEmpty(point)) {
            point = "";
        }
        if (TextUtils.isEmpty(start_price)) {
            start_price = "";
        }

        helper.setText(R.id.textview_coupon_value, value);
        helper.setText(R.id.textview_need_integral, point);
        helper.setText(R.id.textview_coupon_name, name);
        // Example: start_price "100" gives "满100可用"; an empty value gives "满可用".
        helper.setText(R.id.textview_coupon_useMinPrice, "满" + start_price + "可用");
        helper.setText(R.id.textview_coupon_endtime, "有效期：" + end_time);

        // Only the receive button is registered; the adapter does nothing with the tap itself.
        helper.addOnClickListener(R.id.textview_receive);
    }
}
