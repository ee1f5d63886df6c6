/*
 * Binds each Shop1111Entity to an item_shop_item_1111 row, with the constructor's list as the
 * adapter data and one row filled per item by convert.
 */
package com.branelix.youpin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.Shop1111Entity;

import java.util.List;

public class ShopItem1111Adapter extends BaseQuickAdapter<Shop1111Entity, BaseViewHolder> {
    public ShopItem1111Adapter(List<Shop1111Entity> data) {
        super(R.layout.item_shop_item_1111, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Shop1111Entity item) {
        // Glide loads the icon into vIcon and ties the request to the row view, so the load
        // follows that view's lifecycle.
        Glide.with(helper.itemView).load(item.getIcon()).into((ImageView) helper.itemView.findViewById(R.id.vIcon));

        // The price getter's value is shown with a yuan sign added in front.
        helper.setText(R.id.vTitle, item.getName())
                .setText(R.id.vPrice, "￥" + item.getPrice());
    }

}
