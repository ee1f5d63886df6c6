/*
 * Fills an item_shop_smz_1111 row for each ShopmallHomeGuessloveListBean, showing its gg_img
 * image, name and sell price. The bean type is the same one the guess-love list uses, so one data
 * list can feed either adapter.
 */
package com.branelix.youpin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.ShopmallHomeGuessloveListBean;

import java.util.List;

public class ShopItemSMZ1111Adapter extends BaseQuickAdapter<ShopmallHomeGuessloveListBean, BaseViewHolder> {

    public ShopItemSMZ1111Adapter(List<ShopmallHomeGuessloveListBean> data) {
        super(R.layout.item_shop_smz_1111, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopmallHomeGuessloveListBean item) {
        // Unlike ShopItem1111Adapter, the image comes from gg_img, and the price comes from
        // sell_price instead of price.
        Glide.with(helper.itemView).load(item.getGg_img()).into((ImageView) helper.itemView.findViewById(R.id.vIcon));

        helper.setText(R.id.vTitle, item.getName())
                .setText(R.id.vPrice, "￥" + item.getSell_price());
    }

}
