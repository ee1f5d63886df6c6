/*
 * Feeds a ListView of departments: setList swaps the backing list and asks the list to redraw,
 * getCount and getView read from that list, and each row's views are cached in a ViewHolder stored
 * as the row's tag so recycled rows skip inflation and view lookup.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.DepartmentBean;

import java.util.ArrayList;
import java.util.List;

public class DepartmentAdapter extends BaseAdapter {
    private List<DepartmentBean> list = new ArrayList<>();
    private Context context;
    /**
     * Holds only the holder of the row most recently bound; getView reassigns it on every call.
     */
    private ViewHolder holder;

    public void setList(List<DepartmentBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public DepartmentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list passed to setList yields an empty list view here rather than a failure.
        return list == null ? 0 : list.size();
    }

    @Override
    public DepartmentBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_department_adapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textName.setText(list.get(position).getDeptName());
        // The count view shows the department id wrapped in parentheses, e.g. id 12 gives "(12)".
        holder.textCount.setText("(" + list.get(position).getDeptId() + ")");
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.department_name)
        TextView textName;
        @BindView(R.id.department_count)
        TextView textCount;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
