/*
 * Fills each row of a ListView of authorized people with a name, a phone number and a round avatar
 * showing up to two name characters. getView reuses rows through the ViewHolder kept in the row's
 * tag. It then picks the avatar fill from the phone's last digit, so the same phone number always
 * gets the same color. setList swaps in a new list and redraws, and a null list shows zero rows.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.bean.AccreditPersonBean;
import com.branelix.youpin.view.CircleTextImageView;

import java.util.ArrayList;
import java.util.List;

/**
 *<p>授权人适配器</p>
 */
public class AccreditPersonAdapter extends BaseAdapter{

    private Context context;
    private List<AccreditPersonBean> list = new ArrayList<>();
    /**
     * Scratch value for the color pick, meaningful only during the getView call that sets it.
     */
    private int number;
    /**
     * Holder of the row currently being bound, reassigned on every getView call.
     */
    private ViewHolder holder;

    public void setList(List<AccreditPersonBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public AccreditPersonAdapter(Context context ) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null?0:list.size();
    }

    @Override
    public AccreditPersonBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            // A new row is inflated only when there is no recycled view to reuse. Its holder is
            // kept in the tag so later calls skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_accredit_person_list,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.accreditNumber.setText(list.get(position).getCellPhone());
        holder.accreditName.setText(list.get(position).getUsername());

        String userName=list.get(position).getUsername();
        String userPhone=list.get(position).getCellPhone();
        // Missing data gets placeholders so the avatar logic below never sees an empty string; a
        // phone of "0" colors the row as digit 0.
        if (TextUtils.isEmpty(userName)){
            userName="经";
        }
        if (TextUtils.isEmpty(userPhone)){
            userPhone="0";
        }
        //显示名字的最后两个字
        if (userName.length()>1){
            holder.circleImageView.setText(userName.substring(userName.length()-2));
        }else {
            holder.circleImageView.setText(userName);
        }

        holder.circleImageView.setTextColor(Color.WHITE);
        if (userPhone!=null&&!"".equals(userPhone)){
            // Only the final character is read; a non-digit there counts as 0.
            number=Math.max(Character.digit(userPhone.charAt(userPhone.length()-1),10),0);
        }

        // Digits 0-9 map onto five fill colors by remainder. For example, a phone ending in 7
        // gives 7 % 5 = 2, the third case, and one ending in 2 gets the same color.
        switch (number%5){
            case 0:
                holder.circleImageView.setFillColor(Color.parseColor("#1B82D2"));
                break;
            case 1:
                holder.circleImageView.setFillColor(Color.parseColor("#16c294"));
                break;
            case 2:
                holder.circleImageView.setFillColor(Color.parseColor("#f9d73a"));
                break;
            case 3:
                holder.circleImageView.setFillColor(Color.parseColor("#d188e2"));
                break;
            case 4:
                holder.circleImageView.setFillColor(Color.parseColor("#f7b45d"));
                break;
        }


        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.circleImageView)
        CircleTextImageView circleImageView;
        @BindView(R.id.accredit_name)
        TextView accreditName;
        @BindView(R.id.accredit_number)
        TextView accreditNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
