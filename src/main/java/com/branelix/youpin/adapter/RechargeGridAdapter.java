/*
 * Recharge amount grid showing each bean's price text, with the selected cell's background
 * switched to the selected stroke drawable.
 */
package com.branelix.youpin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.RechargeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金额宫格（100元/200元/500元/自定义），选中的一格高亮。
 */
public class RechargeGridAdapter extends BaseAdapter {
    private List<RechargeBean> list = new ArrayList<>();

    /**
     * Stored by reference; null gives an empty grid.
     */
    public void setList(List<RechargeBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RechargeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_grid, parent, false);
        }
        TextView price = convertView.findViewById(R.id.recharge_price);
        price.setText(list.get(position).getPrice());
        // The background is set on every bind in both states, so a recycled cell never keeps the
        // previous cell's highlight. The caller decides which cell is selected through the beans.
        price.setBackgroundResource(list.get(position).isSelect() ? R.drawable.shape_red_stroke_true : R.drawable.shape_red_stroke_false);
        return convertView;
    }
}
