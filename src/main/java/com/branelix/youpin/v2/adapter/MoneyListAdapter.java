/*
 * Fills an item_money row for each entry. It loads a circular avatar with a placeholder and shows
 * the username, create time and the constructor's type label. An 11-character username has its
 * middle four characters masked before display.
 */
package com.branelix.youpin.v2.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.v2.entity.GiveMoneyEntity;

import java.util.List;

public class MoneyListAdapter extends BaseQuickAdapter<GiveMoneyEntity.DataBean, BaseViewHolder> {
    private String type;
    public MoneyListAdapter(List<GiveMoneyEntity.DataBean> data,String type) {
        super(R.layout.item_money, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveMoneyEntity.DataBean item) {
        // Shown while the head image loads.
        int defaultRequestOptions = R.mipmap.shop_placeholder;
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(defaultRequestOptions);

        Glide.with(helper.itemView).load(item.getHead_ico()).apply(options).into((ImageView) helper.itemView.findViewById(R.id.vHeadView));

        helper.addOnClickListener(R.id.vHeadView).addOnClickListener(R.id.vName).addOnClickListener(R.id.vSubTitle);

        if (type.equals("点赞")){

        }
        // Registered for every row, whatever the type.
        helper.addOnClickListener(R.id.vRightButton);

        // The name set here is overwritten below when the username is 11 characters long.
        helper.setText(R.id.vName,item.getUsername())
                .setText(R.id.vRightText,type)
                .setText(R.id.vSubTitle,item.getCreate_time());

        // mask the middle digits of an 11-digit phone number
        String username = item.getUsername();
        if (username.length()==11){
            String result="";
            // The first three and last four characters are kept, so "13812345678" becomes
            // "138****5678".
            result=username.substring(0,3)+"****"+username.substring(7,11);
            helper.setText(R.id.vName,result);
        }
    }
}
