/*
 * Fills a goods-code row with the product image, name and sale price. Null or empty text fields
 * become "", and the image view is cleared when there is no URL.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.MyCodeownerGoodscodeListBean;

/**
 * 我的-码主商品码
 */
public class MyCodeownerGoodscodeAdapter extends BaseQuickAdapter<MyCodeownerGoodscodeListBean.DataBean, BaseViewHolder> {
    public MyCodeownerGoodscodeAdapter() {
        super(R.layout.item_my_codeowner_goodscode);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCodeownerGoodscodeListBean.DataBean item) {
        // Unlike the text fields, img is not normalized; whether it is empty decides between
        // loading it and clearing the view below.
        String img = item.getImg();
        String name = item.getName();
        String sell_price = item.getSell_price();

        if(TextUtils.isEmpty(name)) {
            name = "";
        }
        if(TextUtils.isEmpty(sell_price)) {
            sell_price = "";
        }

        // With no image URL the view is cleared, so a recycled row does not keep the previous
        // picture.
        if(!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).into(((ImageView) helper.getView(R.id.image_goods_pic)));
        } else {
            Glide.with(mContext).load((String) null).into(((ImageView) helper.getView(R.id.image_goods_pic)));
        }

        helper.setText(R.id.textview_title, name);
        // An empty sale price leaves the label as "¥" alone.
        helper.setText(R.id.textview_money, "¥" + sell_price);
    }
}
