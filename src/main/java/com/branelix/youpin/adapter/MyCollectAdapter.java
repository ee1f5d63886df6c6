/*
 * Binds favourite-goods rows with an edit mode. setEdit stores one flag and rebinds every row.
 * convert shows or hides the left select area from that flag, marks it with the item's selected
 * state, and registers it as a child click target for the host's child-click listener. The market
 * price is drawn struck through, next to the bare sale price.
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
import com.branelix.youpin.bean.MyCollectBean;
import com.branelix.youpin.utils.glide.GlideUtils;

/**
 * 我的-商品收藏
 */
public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBean, BaseViewHolder> {
    /**
     * Shared by every row; it takes effect only through setEdit, whose notifyDataSetChanged makes
     * the visible rows bind again.
     */
    private boolean isEdit;

    /**
     * 是否显示左边的"选中"图标
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public MyCollectAdapter() {
        super(R.layout.item_my_collect);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectBean item) {
        helper.setVisible(R.id.left_select_layout, isEdit);

        String img = item.getImg();
        // An empty URL issues a null load, which clears any image left from a recycled row.
        if(!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).apply(GlideUtils.options2()).into(((ImageView) helper.getView(R.id.consult_image)));
        } else {
            Glide.with(mContext).load((String) null).into(((ImageView) helper.getView(R.id.consult_image)));
        }
        String name = item.getName();
        String market_price = item.getMarket_price();
        String sell_price = item.getSell_price();

        if(TextUtils.isEmpty(name)) {
            name = "";
        }
        if(TextUtils.isEmpty(market_price)) {
            market_price = "";
        }
        if(TextUtils.isEmpty(sell_price)) {
            sell_price = "";
        }

        helper.setText(R.id.consult_content, name);
        helper.setText(R.id.textview_originalPrice, "¥ " + market_price);
        // The sale price is set without a currency sign, while the market price carries "¥ ".
        helper.setText(R.id.car_price, sell_price);

        // Taps on the select area go to the adapter's child-click listener; nothing in this
        // adapter changes item.isSelect.
        helper.addOnClickListener(R.id.left_select_layout);
        // Set on every bind so a recycled view does not keep the previous row's selected look.
        helper.getView(R.id.left_select_layout).setSelected(item.isSelect());

        ((TextView) helper.getView(R.id.textview_originalPrice)).getPaint().setFlags(((TextView) helper.getView(R.id.textview_originalPrice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
