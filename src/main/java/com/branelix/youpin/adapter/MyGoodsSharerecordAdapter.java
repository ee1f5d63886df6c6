/*
 * Binds goods share records in edit-mode rows. setEdit toggles the left select area for all rows
 * and rebinds. convert loads the image or clears it, then shows the name, the struck-through
 * market price, the sale price and the share time. The share time arrives as a numeric timestamp
 * string and is formatted with TimeUtils. The select area is registered as a child click target
 * for the host.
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
import com.branelix.youpin.bean.MyGoodsSharerecordListBean;
import com.branelix.youpin.utils.TimeUtils;
import com.branelix.youpin.utils.glide.GlideUtils;

/**
 * 我的-商品分享记录
 */
public class MyGoodsSharerecordAdapter extends BaseQuickAdapter<MyGoodsSharerecordListBean, BaseViewHolder> {
    /**
     * One flag for every row, read during convert; only setEdit changes it and triggers the
     * rebind.
     */
    private boolean isEdit;

    /**
     * 是否显示左边的"选中"图标
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public MyGoodsSharerecordAdapter() {
        super(R.layout.item_my_goods_sharerecord);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoodsSharerecordListBean item) {
        helper.setVisible(R.id.left_select_layout, isEdit);

        String img = item.getImg();
        // An empty URL issues a null load, which clears any image a recycled row still shows.
        if(!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).apply(GlideUtils.options2()).into(((ImageView) helper.getView(R.id.consult_image)));
        } else {
            Glide.with(mContext).load((String) null).into(((ImageView) helper.getView(R.id.consult_image)));
        }
        String name = item.getName();
        String market_price = item.getMarket_price();
        String sell_price = item.getSell_price();
        String share_time = item.getShare_time();

        if(TextUtils.isEmpty(name)) {
            name = "";
        }
        if(TextUtils.isEmpty(market_price)) {
            market_price = "";
        }
        if(TextUtils.isEmpty(sell_price)) {
            sell_price = "";
        }
        if(TextUtils.isEmpty(share_time)) {
            share_time = "";
        }

        helper.setText(R.id.consult_content, name);
        helper.setText(R.id.textview_originalPrice, "¥ " + market_price);
        helper.setText(R.id.car_price, sell_price);
        // A non-empty share_time must be all digits, because Long.parseLong throws otherwise and
        // nothing here catches it; it is then formatted as "yyyy-MM-dd HH:mm:ss". An empty value
        // is shown blank.
        helper.setText(R.id.textview_shareTime, "" +
                (!TextUtils.isEmpty(share_time) ? TimeUtils.timestampConvertFormattime(Long.parseLong(share_time), true, "yyyy-MM-dd HH:mm:ss"):share_time));

        // Taps on the select area go to the adapter's child-click listener set by the host.
        helper.addOnClickListener(R.id.left_select_layout);

        ((TextView) helper.getView(R.id.textview_originalPrice)).getPaint().setFlags(((TextView) helper.getView(R.id.textview_originalPrice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
