/*
 * Binds goods search results: name, sell price shown as "¥ " plus the price, and creation time.
 * The image is loaded by Glide from a URL that BaseContent.getCompleteImageUrl builds from the
 * item's img, with GlideUtils.options2 applied.
 */
package com.branelix.youpin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.ShopDetailsBean;
import com.branelix.youpin.utils.glide.GlideUtils;

public class SearchResultAdapter extends BaseQuickAdapter<ShopDetailsBean.GoodsListBean, BaseViewHolder> {

    public SearchResultAdapter() {
        super(R.layout.shop_item_reception_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean.GoodsListBean item) {

        helper.setText(R.id.tv, item.getName())
                .setText(R.id.tv_price, "¥ " + item.getSell_price())
                .setText(R.id.tv_time, item.getCreate_time());

        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getImg())).apply(GlideUtils.options2())
                .into((ImageView) helper.getView(R.id.iv));

    }
}
