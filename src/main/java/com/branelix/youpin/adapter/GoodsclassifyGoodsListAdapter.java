/*
 * Binds one product per cell through BaseQuickAdapter: image, title, sales figure, sell price, and
 * the market price with a strike-through. Cells at odd positions show a left divider so two cells
 * side by side are separated.
 */
package com.branelix.youpin.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.GoodsListBean;

public class GoodsclassifyGoodsListAdapter extends BaseQuickAdapter<GoodsListBean, BaseViewHolder> {


    /**
     * The base adapter inflates this layout for every row and calls convert to fill it.
     */
    public GoodsclassifyGoodsListAdapter() {
        super(R.layout.item_goodsclassify_goodslist);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean item) {
        String img = item.getImg();
        String name = item.getName();
        String sell_price = item.getSell_price();
        String market_price = item.getMarket_price();
        String sale = item.getSale();

        // A null or empty name shows as empty text.
        if (TextUtils.isEmpty(name)) {
            name = "";
        }

        if (!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).into((ImageView) helper.getView(R.id.image_goods_pic));
        } else {
            // Loading null clears the image a recycled cell last showed.
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.image_goods_pic));
        }
        helper.setText(R.id.textview_title, name);

        helper.setText(R.id.textview_sale_number, sale);

        helper.setText(R.id.textview_originalPrice, "¥" + market_price);//原价
        helper.setText(R.id.textview_sellprice, sell_price);//售价

        TextView tvOriginalPrice = (TextView) helper.getView(R.id.textview_originalPrice);
        // Strike-through is added to the existing paint flags.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Odd positions show the divider and even ones hide it; e.g. position 3 gives 3 % 2 = 1,
        // so it is shown.
        if (helper.getPosition() % 2 == 1) {
//如果是第二个图，则显示左边框
            helper.getView(R.id.view_left).setVisibility(View.VISIBLE);
        } else {
//如果是第一个图，则隐藏左边框
            helper.getView(R.id.view_left).setVisibility(View.GONE);
        }
    }
}
