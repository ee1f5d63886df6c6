/*
 * Lists languages by name, with a check mark shown only on rows whose bean is selected. Selection
 * lives in the beans, so callers change isSelect and then refresh the adapter.
 */
package com.branelix.youpin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.LanguageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多语言选择列表：语言名称，选中的一行右侧打勾。
 */
public class LanguageAdapter extends BaseAdapter {
    private Activity activity;
    private List<LanguageBean> list = new ArrayList<>();

    public LanguageAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stored by reference; a null list gives a count of zero.
     */
    public void setList(List<LanguageBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public LanguageBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_language, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.language_name)).setText(list.get(position).getName());
        // Both states are set on every bind, so a recycled row does not keep an old check mark.
        // GONE also frees the mark's space on unchecked rows.
        convertView.findViewById(R.id.language_check).setVisibility(list.get(position).isSelect() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
