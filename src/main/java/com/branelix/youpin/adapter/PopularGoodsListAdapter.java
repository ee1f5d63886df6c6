/*
 * Binds popular-goods rows. Name, sell price, market price and category name are each turned from
 * null or empty into "". The image loads through Glide, and the market price is shown with a ¥
 * prefix and struck through.
 */
package com.branelix.youpin.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.GoodsListBean;

public class PopularGoodsListAdapter  extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {

    public PopularGoodsListAdapter(){
        super(R.layout.item_populargoods_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        String name=item.getName();
        String sellPrice=item.getSell_price();
        String price=item.getMarket_price();
        String cateName=item.getCategory_name();
        String pic=item.getImg();
        if (TextUtils.isEmpty(name)){
            name = "";
        }
        if (TextUtils.isEmpty(sellPrice)){
            sellPrice = "";
        }
        if (TextUtils.isEmpty(price)){
            price = "";
        }
        if (TextUtils.isEmpty(cateName)){
            cateName = "";
        }
        // pic is set to "", and a row with no image clears the recycled holder's image.
        if (TextUtils.isEmpty(pic)){
            pic = "";
        }
        if (!TextUtils.isEmpty(pic)){
            Glide.with(mContext).load(pic).into((ImageView) helper.getView(R.id.image_goods_pic));
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.image_goods_pic));
        }
        // All four texts are set on every bind, so a recycled row never shows old text. The
        // strike-through flag is then OR-ed into the price paint's existing flags.
        helper.setText(R.id.textview_title,name);
        helper.setText(R.id.textview_sellprice,sellPrice);
        // An empty market price still shows the ¥ sign on its own.
        helper.setText(R.id.textview_originalPrice,"¥"+price);
        helper.setText(R.id.textview_categoryName,cateName);
        ((TextView)helper.getView(R.id.textview_originalPrice)).getPaint().setFlags(((TextView)helper.getView(R.id.textview_originalPrice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
