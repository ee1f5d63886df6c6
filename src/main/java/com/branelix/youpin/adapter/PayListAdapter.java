/*
 * Lists payment options in a BaseAdapter. setList swaps in a list and refreshes the rows. getView
 * reuses a row's ViewHolder from its tag, picks an icon from the option's card-number code, and
 * sets the option's name and selected state. The holder field holds only the holder of the last
 * row bound.
 */
package com.branelix.youpin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.BankListBean;

import java.util.ArrayList;
import java.util.List;

public class PayListAdapter extends BaseAdapter {
    private ViewHolder holder;
    /**
     * The list starts empty, so getCount is 0 before setList. setList stores the passed list
     * itself, and a null list also gives a count of 0.
     */
    private List<BankListBean> list = new ArrayList<>();

    public void setList(List<BankListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BankListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row creates its ViewHolder once and stores it in the view's tag; recycled rows
        // take it back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_bank_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only codes 0, 1, 14 and 19 set an icon. Any other code leaves whatever icon the view
        // already had, which on a recycled row is an earlier row's icon.
        switch (list.get(position).getBankCardNo()) {
            case "0":
                holder.bankIcon.setImageResource(R.mipmap.logo);
                break;
            case "1":
                holder.bankIcon.setImageResource(R.drawable.zhye_icon);
                break;
            case "14":
                holder.bankIcon.setImageResource(R.drawable.weixin_icon);
                break;
            case "19":
                holder.bankIcon.setImageResource(R.drawable.zhifubao_icon);
                break;
        }
        // The selector drawable draws according to the selected state set below, which comes from
        // isSelect.
        holder.chooseIcon.setImageResource(R.drawable.selector_bank);
        holder.bankText.setText(list.get(position).getBankCardName());
        holder.chooseIcon.setSelected(list.get(position).isSelect());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.bank_icon)
        ImageView bankIcon;
        @BindView(R.id.bank_text)
        TextView bankText;
        @BindView(R.id.choose_icon)
        ImageView chooseIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
