/*
 * Binds new-goods rows: a Glide-loaded image, the name, sales count, sell price and the market
 * price with a ¥ prefix, struck through. A left spacer view shows only on odd positions. Only the
 * name is replaced by "" when empty; the other texts are set as they come from the bean.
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
import com.branelix.youpin.bean.ShopmallHomeNewgoodsListBean;

public class NewGoodsListAdapter  extends BaseQuickAdapter<ShopmallHomeNewgoodsListBean.DataBean, BaseViewHolder> {

    public NewGoodsListAdapter(){
        super(R.layout.item_newgoods_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopmallHomeNewgoodsListBean.DataBean item) {
        String img = item.getImg();
        String name = item.getName();
        String sell_price = item.getSell_price();
        String market_price = item.getMarket_price();
        String sale = item.getSale();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        // With no image URL, a null load clears the image a recycled holder had from its previous row.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).into((ImageView) helper.getView(R.id.image_goods_pic));
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.image_goods_pic));
        }
        helper.setText(R.id.textview_title, name);
        helper.setText(R.id.textview_sale_number, sale);
        // The original price is drawn struck through below.
        helper.setText(R.id.textview_originalPrice, "¥"+market_price);
        helper.setText(R.id.textview_sellprice, sell_price);
        ((TextView) helper.getView(R.id.textview_originalPrice)).getPaint().setFlags(((TextView) helper.getView(R.id.textview_originalPrice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Odd positions show view_left and even ones hide it, e.g. position 3 shows it and
        // position 4 does not. Both branches run, so recycled rows are reset.
        if(helper.getPosition()%2==1){
            helper.getView(R.id.view_left).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.view_left).setVisibility(View.GONE);
        }

    }
}
