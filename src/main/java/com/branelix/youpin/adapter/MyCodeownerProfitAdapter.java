/*
 * Fills a profit row with the product image, name and a "获利: " label for the amount. Missing text
 * becomes "", and a missing image URL clears the picture.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.MyCodeownerProfitListBean;

/**
 * 我的-码主收益
 */
public class MyCodeownerProfitAdapter extends BaseQuickAdapter<MyCodeownerProfitListBean.DataBean, BaseViewHolder> {
    public MyCodeownerProfitAdapter() {
        super(R.layout.item_my_codeowner_profit);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCodeownerProfitListBean.DataBean item) {
        String img = item.getImg();
        String name = item.getName();
        String amount = item.getAmount();

        if(TextUtils.isEmpty(name)) {
            name = "";
        }
        if(TextUtils.isEmpty(amount)) {
            amount = "";
        }

        // With no image URL a null load clears the picture a recycled row showed earlier.
        if(!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).into(((ImageView) helper.getView(R.id.image_goods_pic)));
        } else {
            Glide.with(mContext).load((String) null).into(((ImageView) helper.getView(R.id.image_goods_pic)));
        }

        helper.setText(R.id.textview_title, name);
        // Example: amount "12.50" shows "获利: 12.50"; an empty amount leaves "获利: ".
        helper.setText(R.id.textview_money, "获利: " + amount);
    }
}
