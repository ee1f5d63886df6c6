/*
 * Supplies coupon rows to a ListView: setList replaces the coupon list and triggers a redraw,
 * getCount and getItem read from it, and getView inflates or reuses a row, fetches its
 * ButterKnife-bound ViewHolder from the row tag, and fills it. The rendering rules match
 * DiscountCoupon2Adapter: empty fields become "", a used coupon shows the used icon, a used-state
 * "2" or closed-state "2" shows the failure icon, and availability sets the background and text
 * colour.
 */
package com.branelix.youpin.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.DiscountBean;

import java.util.List;

public class DiscountCouponAdapter extends BaseAdapter {
    private List<DiscountBean> list;
    /**
     * Refers only to the holder of the last row bound; each getView overwrites it before use.
     */
    private ViewHolder holder;

    /**
     * The parameter is a raw List, so callers must pass DiscountBean elements; anything else fails
     * with a ClassCastException once getView or getItem reads it.
     */
    public void setList(List list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, before the first setList or after setList(null), counts as empty so no rows
        // are requested.
        return list == null ? 0 : list.size();
    }

    @Override
    public DiscountBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The inflater takes its context from the parent ViewGroup, so the adapter holds no
            // Context of its own.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String value = list.get(position).getValue();
        String name = list.get(position).getName();
        String start_price = list.get(position).getStart_price();
        String end_time = list.get(position).getEnd_time();
        String is_close = list.get(position).getIs_close();
        String is_used = list.get(position).getIs_userd();
        // Each field read as null or empty becomes "", so the equals checks below cannot throw and
        // no text shows "null".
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

        holder.discountCouponCount.setText("" + value);
        holder.textviewTitle.setText(name);
        holder.discountCouponCountCondition.setText("满" + start_price + "可用");
        holder.discountCouponCountTime.setText("至" + end_time);
        // Precedence: is_used "1" is tested first and wins over is_close; both icons are set
        // explicitly in every branch because a recycled row may still show the previous coupon's
        // icon.
        if (is_used.equals("1")) {
            holder.havenAlreadyUsed.setVisibility(View.VISIBLE);
            holder.havenFailure.setVisibility(View.GONE);

        } else if (is_used.equals("2") || is_close.equals("2")) {
            holder.havenAlreadyUsed.setVisibility(View.GONE);
            holder.havenFailure.setVisibility(View.VISIBLE);
        }else {
            holder.havenAlreadyUsed.setVisibility(View.GONE);
            holder.havenFailure.setVisibility(View.GONE);
        }

        //里面的那部分
        if (list.get(position).isAvailable()) {
            holder.theSecondLayout.setBackgroundResource(R.drawable.discount_background);
            holder.textview_gotoUseText.setTextColor(Color.parseColor("#191E2A"));
        } else {
            holder.theSecondLayout.setBackgroundResource(R.drawable.discount_background_gray);
            holder.textview_gotoUseText.setTextColor(Color.parseColor("#C4CFD1"));
        }

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.discount_coupon_count)
        TextView discountCouponCount;
        @BindView(R.id.devide_line)
        ImageView devideLine;
        @BindView(R.id.discount_type)
        TextView textView;
        @BindView(R.id.discount_coupon_count_condition)
        TextView discountCouponCountCondition;
        @BindView(R.id.discount_coupon_count_time)
        TextView discountCouponCountTime;
        @BindView(R.id.the_third_layout)
        LinearLayout theThirdLayout;
        @BindView(R.id.haven_already_used)
        ImageView havenAlreadyUsed;
        @BindView(R.id.haven_failure)
        ImageView havenFailure;
        @BindView(R.id.the_second_layout)
        RelativeLayout theSecondLayout;
        @BindView(R.id.discount_coupon)
        TextView textviewTitle;
        @BindView(R.id.textview_gotoUseText)
        TextView textview_gotoUseText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
