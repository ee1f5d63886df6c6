/*
 * Filter popup options showing each bean's username. The row whose isSelect equals "1" is red; any
 * other value, including null, is dark grey.
 */
package com.branelix.youpin.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.PopWindowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 费用信息筛选弹窗的选项列表（人员、审核状态、费用类型）；isSelect 为 "1" 的一行标红。
 */
public class PopWindowsAdapter extends BaseAdapter {
    private List<PopWindowBean> list = new ArrayList<>();

    /**
     * Stored by reference; null gives zero rows.
     */
    public void setList(List<PopWindowBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PopWindowBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_windows, parent, false);
        }
        TextView name = convertView.findViewById(R.id.pop_name);
        name.setText(list.get(position).getUsername());
        // TextUtils.equals accepts null. Both colours are set on every bind, so a recycled row
        // does not stay red.
        name.setTextColor(TextUtils.equals(list.get(position).getIsSelect(), "1") ? Color.RED : Color.parseColor("#333333"));
        return convertView;
    }
}
