/*
 * Binds one product card for a swipe-card view with its title, sell price, struck-through market
 * price, share count, cover image and favourite icon. It registers five child views for clicks, so
 * the host's item-child listener learns which part of the card was tapped: detail, card body,
 * cart, share or favourite.
 */
package com.branelix.youpin.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.SwipeCardBean;
import com.branelix.youpin.view.DrawableTextView;

public class SwipeCardAdapter extends BaseQuickAdapter<SwipeCardBean, BaseViewHolder> {
    public SwipeCardAdapter() {
        super(R.layout.item_swipe_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, SwipeCardBean item) {


        // OR-ing the strike-through bit into the existing paint flags keeps the other flags.
        // Repeating it on each rebind leaves the bit set.
        TextView textView = (TextView) helper.getView(R.id.market_price);
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线

        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.price_text, item.getSell_price())
                .setText(R.id.market_price, "¥ " + item.getMarket_price())
                .setText(R.id.num_share, item.getShare())
                .addOnClickListener(R.id.look_detail)//卡片中间进入商品详情
                .addOnClickListener(R.id.layout_parent)
                .addOnClickListener(R.id.iv_cart)     //加入购物车
                .addOnClickListener(R.id.num_share)
                .addOnClickListener(R.id.tv_store);         //收藏
        //封面图
        Glide.with(mContext)
                .load(BaseContent.getCompleteImageUrl(item.getImg()))
                .into(((ImageView) helper.getView(R.id.iv_image)));

        // tv_store is both a click target and the favourite indicator, shown as the drawable above
        // its text.
        DrawableTextView tvStore = (DrawableTextView) helper.getView(R.id.tv_store);

        // Only is_favorite equal to 1 counts as favourited, and any other value shows the plain
        // icon. Both branches set the drawable so that a recycled card drops the previous item's
        // icon.
        if (item.getIs_favorite() == 1) { //已收藏

            tvStore.setTopDrawable(mContext.getResources().getDrawable(R.drawable.store_black));
        } else {  //未收藏

            tvStore.setTopDrawable(mContext.getResources().getDrawable(R.drawable.icon_store_index));
        }
    }
}
