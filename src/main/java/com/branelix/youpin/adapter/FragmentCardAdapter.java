/*
 * ListView adapter for a list of IdsBean items. Each row shows the item's name in an AlignTextView
 * and an upload state whose text and colour follow the item's flag. Rows are recycled through a
 * ViewHolder stored as the view's tag, so every bind must set both the state text and its colour.
 */
package com.branelix.youpin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.IdsBean;
import com.branelix.youpin.view.AlignTextView;

import java.util.ArrayList;
import java.util.List;

public class FragmentCardAdapter extends BaseAdapter {
    private List<IdsBean>  list = new ArrayList<>();
    /**
     * Reused across getView calls; it only holds the holder of the row currently being bound.
     */
    private ViewHolder holder = null;

    public void setList(List<IdsBean> list) {
        // Keeps the given list itself; null is accepted and makes getCount report 0.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_card_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);//要传递一个object，写view.setTag,就默认为是object
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        // Both branches set text and colour, so a recycled row cannot keep the other state's look.
        if (!list.get(position).isFlag()) {
            holder.cardState.setText("未上传");
            holder.cardState.setTextColor(parent.getContext().getResources().getColor(R.color.textColor_666));
        } else {
            holder.cardState.setText("已上传");
            holder.cardState.setTextColor(parent.getContext().getResources().getColor(R.color.text_main));
        }
        holder.cardType.setAlingText(list.get(position).getName());


        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.card_type)
        AlignTextView cardType;
        @BindView(R.id.card_state)
        TextView cardState;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
