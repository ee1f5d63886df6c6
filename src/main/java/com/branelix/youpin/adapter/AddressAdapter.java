/*
 * Lists saved delivery addresses, showing the receiver, the phone, the region plus street address,
 * and whether the entry is the default. Taps on a row's three action areas are passed by position
 * to the OnMyClickListener given to setOnMyClickListener. That listener must be set before any row
 * is tapped, since the handlers call it directly. setData replaces the list and redraws.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private List<AddressBean> list = new ArrayList<>();
    private OnMyClickListener listener;
    /**
     * Holder of the row being bound in the current getView call; between calls it is kept in the
     * row's tag.
     */
    private ViewHolder holder;

    public void setData(List<AddressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.address_listview_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //编辑地址
        holder.bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.BianJi(position);
            }
        });

        holder.shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.ShanChu(position);
            }
        });

        holder.isnotSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the listener handles the choice, every row is redrawn so a changed
                // is_default value shows on the icon and label.
                listener.onSelect(position);
                notifyDataSetChanged();
            }
        });

        // Only the exact string "1" marks the default address; null or any other value shows the
        // set-as-default state.
        if (TextUtils.equals(list.get(position).getIs_default(), "1")) {
            holder.isnotSelectIcon.setSelected(true);
            holder.setDefault.setText("默认地址");
        } else {
            holder.isnotSelectIcon.setSelected(false);
            holder.setDefault.setText("设为默认");
        }

        //姓名
        holder.receiveName.setText(list.get(position).getAccept_name());
        //手机号
        holder.receiveNumber.setText(list.get(position).getTelphone());
        //地址
        holder.receiveAddressContent.setText(list.get(position).getChinese().getProvince() +" "+ list.get(position).getChinese().getCity() + " " + list.get(position).getChinese().getArea() + " " + list.get(position).getAddress());
        return view;
    }

    public void setOnMyClickListener(OnMyClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks receive the row position, an index into the list last given to setData.
     */
    public interface OnMyClickListener {
        void BianJi(int position);
        void ShanChu(int position);
        void onSelect(int position);
    }


    static class ViewHolder {
        @BindView(R.id.receive_name)
        TextView receiveName;
        @BindView(R.id.receive_number)
        TextView receiveNumber;
        @BindView(R.id.receive_address_content)
        TextView receiveAddressContent;
        @BindView(R.id.isnot_select_icon)
        ImageView isnotSelectIcon;
        @BindView(R.id.set_default)
        TextView setDefault;
        @BindView(R.id.isnot_select)
        LinearLayout isnotSelect;
        @BindView(R.id.bianji)
        LinearLayout bianji;
        @BindView(R.id.shanchu)
        LinearLayout shanchu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
