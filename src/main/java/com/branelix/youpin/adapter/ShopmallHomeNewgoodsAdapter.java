/*
 * Fills item_shopmall_homenewgoods rows for new-goods entries, setting a picture, a name and a
 * sell price for each DataBean. The no-argument constructor leaves the data empty, so the caller
 * has to supply items later.
 */
package com.branelix.youpin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.ShopmallHomeNewgoodsListBean;

public class ShopmallHomeNewgoodsAdapter extends BaseQuickAdapter
        <ShopmallHomeNewgoodsListBean.DataBean, BaseViewHolder> {

    public ShopmallHomeNewgoodsAdapter() {
        //layout
        super(R.layout.item_shopmall_homenewgoods);
    }

    /**
     * Unlike the guess-love and group-buy adapters, this one loads the image without checking for
     * an empty URL, and the view's visibility is never changed.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopmallHomeNewgoodsListBean.DataBean item) {

        //主图
        Glide.with(mContext)
                .load(item.getImg())
                .into(((ImageView) helper.getView(R.id.image_goods_pic)));

        //商品名称
        helper.setText(R.id.textview_title, item.getName())
                .setText(R.id.textview_sellprice, item.getSell_price());
    }
}
