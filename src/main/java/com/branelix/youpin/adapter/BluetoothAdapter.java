/*
 * Shows Bluetooth devices in a ListView, each as a name and an icon chosen by device type. Rows
 * are recycled through a ViewHolder stored in the view tag. setList replaces the data and redraws,
 * and a null list shows nothing.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.BluetoothBean;

import java.util.ArrayList;
import java.util.List;

public class BluetoothAdapter extends BaseAdapter {

    private Context context;
    private List<BluetoothBean> list = new ArrayList<>();
    /**
     * Reassigned on each getView call to the holder of the row being bound.
     */
    private ViewHolder holder;

    public void setList(List<BluetoothBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public BluetoothAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null?0:list.size();
    }

    @Override
    public BluetoothBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_blue_tooth,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Only a name equal to the literal text "NULL" is replaced by the device address. Any
        // other name, including an empty one, is shown as it is.
        holder.name.setText(TextUtils.equals("NULL", list.get(position).getName()) ?list.get(position).getAddress() : list.get(position).getName());
        // Type "2" gets the phone drawable; every other type gets the generic Bluetooth drawable.
        if (list.get(position).getType().equals("2")){
            holder.icon.setImageResource(R.drawable.bluetooth_phone);
        }else {
            holder.icon.setImageResource(R.drawable.bluetooth_bt);
        }


        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.bluetooth_name)
        TextView name;
        @BindView(R.id.bluetooth_icon)
        ImageView icon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
