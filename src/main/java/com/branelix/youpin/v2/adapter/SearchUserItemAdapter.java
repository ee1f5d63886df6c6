/*
 * Fills an item_search_user row for each user. The follow button is styled from the favorite flag,
 * and the name and a circular head image are shown. The button and the user-info area are
 * registered so taps on them reach the child-click listener.
 */
package com.branelix.youpin.v2.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.v2.entity.SearchUserEntity;

import java.util.List;

public class SearchUserItemAdapter extends BaseQuickAdapter<SearchUserEntity.DataBean, BaseViewHolder> {
    public SearchUserItemAdapter(List<SearchUserEntity.DataBean> data) {
        super(R.layout.item_search_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserEntity.DataBean item) {

        // Only the value 1 counts as followed; any other value shows the follow style.
        if (item.getFavorite()==1){ //1关注
            TextView textView = helper.itemView.findViewById(R.id.care_btn);
            // Both branches set the background, colour and label, so a recycled row never keeps
            // the other state's look.
            textView.setBackgroundResource(R.drawable.shape_search_white);
            textView.setTextColor(Color.GRAY);
            helper.setText(R.id.care_btn,"取消关注");
        }else{
            TextView textView = helper.itemView.findViewById(R.id.care_btn);
            textView.setBackgroundResource(R.drawable.shape_search_main);
            textView.setTextColor(Color.WHITE);
            helper.setText(R.id.care_btn,"+ 关注");
        }


        // The name is set for every row, whatever the follow state.
        helper.setText(R.id.vName,item.getTrue_name() );

        Glide.with(helper.itemView).load(item.getHead_ico()).apply(RequestOptions.circleCropTransform()).into((ImageView)helper.itemView.findViewById(R.id.vHeadView));

        // Taps on the button and on the user-info area are told apart by view id.
        helper.addOnClickListener(R.id.care_btn).addOnClickListener(R.id.vUserInfo);
    }
}
