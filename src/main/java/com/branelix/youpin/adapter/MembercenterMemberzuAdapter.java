/*
 * Binds membership-group rows and reports which one is chosen. convert reads each group's name,
 * discount, time and price, and computes a sale price as a percentage of the price. It rewrites
 * the time unit text and fills the two price labels. A tap on the button passes the row's position
 * and that row's computed sale price to the listener set through setOnItemClickListener.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.MyMembercenterMembersListBean;

/**
 * 会员中心-会员组
 */
public class MembercenterMemberzuAdapter extends BaseQuickAdapter<MyMembercenterMembersListBean.DataBean, BaseViewHolder> {
    /**
     * Read when the click happens, not at bind time, so a listener set after rows are bound still
     * receives clicks; with none set, taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MembercenterMemberzuAdapter() {
        super(R.layout.item_membercenter_memberzu);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MyMembercenterMembersListBean.DataBean item) {
        final String id = item.getId();
        String group_name = item.getGroup_name();
        String discount = item.getDiscount();
        String time = item.getTime();
        String price = item.getPrice();
        item.getIsCheck();

        if (TextUtils.isEmpty(id)) {

        }
        if (TextUtils.isEmpty(group_name)) {
            group_name = "";
        }
        if (TextUtils.isEmpty(discount)) {
            discount = "";
        }
        if (TextUtils.isEmpty(time)) {
            time = "";
        }
        if (TextUtils.isEmpty(price)) {
            // A missing price becomes "-", which later makes Double.valueOf throw, so the sale
            // price also stays "-".
            price = "-";
        }

        String sellprice = "-";
        // Example: discount "85" and price "100" give 85 / 100 * 100 = "85.00". The US-locale
        // format keeps a dot separator and two decimals. An empty discount or a "-" price throws,
        // the exception is swallowed, and sellprice keeps "-".
        try {
            double _discount = Double.valueOf(discount);
            double _price = Double.valueOf(price);
            // 售价
            sellprice = "" + new java.text.DecimalFormat("0.00", java.text.DecimalFormatSymbols.getInstance(java.util.Locale.US)).format(_discount / 100d * _price);
        } catch (Exception e) {
        }

        // The replacements run in order. Example: "1 year" becomes "1 年", then "1年" once spaces
        // are removed, then "年". "6 month" becomes "6month", then "6月".
        time = time.replace("year", "年").replace("+", "").replace(" ", "").replace("1年", "年").replace("month", "月");

        // Copied into a final local because the anonymous click listener can only read effectively
        // final values; each bind captures its own row's price.
        final String finalSellprice = sellprice;
        // The group name appears only when the list holds more than one group. With one group the
        // text reads like "立即开通 ¥85.00/年".
        helper.setText(R.id.textview_immediatelyOpenSellprice, "立即开通" + (getData().size() > 1 ? group_name : "") + " ¥" + sellprice + "/" + time);
        helper.setText(R.id.textview_immediatelyOpenOriginalprice, "¥" + price + "/" + time);
        helper.getView(R.id.linear_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener == null) return;
                onItemClickListener.onItemClickResponse(helper.getPosition(), finalSellprice);
            }
        });
    }

    public interface OnItemClickListener {
        /**
         * @param position  adapter中的position
         * @param sellprice 售价
         */
        void onItemClickResponse(int position, String sellprice);
    }
}
