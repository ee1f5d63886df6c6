/*
 * Fills an item_goods row for each entry. It loads a circular avatar with a placeholder, shows the
 * name and add time, and labels the right side with the type given to the constructor. Four child
 * views are registered for child clicks.
 */
package com.branelix.youpin.v2.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.v2.entity.GoodsListEntity;

import java.util.List;

public class GoodslistAdapter extends BaseQuickAdapter<GoodsListEntity.DataBean, BaseViewHolder> {
    /**
     * Shown unchanged as the right-hand text of every row.
     */
    private String type;
    public GoodslistAdapter(List<GoodsListEntity.DataBean> data, String type) {
        super(R.layout.item_goods, data);
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListEntity.DataBean item) {
        // Shown while the head image loads.
        int defaultRequestOptions = R.mipmap.shop_placeholder;
        RequestOptions options = RequestOptions.circleCropTransform().placeholder(defaultRequestOptions);

        Glide.with(helper.itemView).load(item.getHead_ico()).apply(options).into((ImageView) helper.itemView.findViewById(R.id.vHeadView));

        if (type.equals("点赞")){

        }

        // Each id registered here sends taps to the adapter's child-click listener, which can tell
        // the four views apart by id.
        helper.addOnClickListener(R.id.vRightButton).addOnClickListener(R.id.vHeadView).addOnClickListener(R.id.vName).addOnClickListener(R.id.vSubTitle);

        helper.setText(R.id.vName,item.getTrue_name())
        .setText(R.id.vRightText,type)
        .setText(R.id.vSubTitle,item.getAddtime()+"");
    }
}
