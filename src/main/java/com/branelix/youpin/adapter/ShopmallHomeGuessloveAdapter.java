/*
 * Fills the home-page guess-love rows with each bean's image, name, category, sell price and
 * struck-through original price. It registers the buy button as a child click, so the host's
 * item-child listener receives those taps.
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
import com.branelix.youpin.bean.ShopmallHomeGuessloveListBean;

public class ShopmallHomeGuessloveAdapter extends BaseQuickAdapter<ShopmallHomeGuessloveListBean, BaseViewHolder> {

    public ShopmallHomeGuessloveAdapter() {
        super(R.layout.item_shopmall_homeguesslove);

    }

    /**
     * Every field is set on every bind, so a recycled row never shows values from an earlier item.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopmallHomeGuessloveListBean item) {

        // An empty or null gg_img hides the picture rather than asking Glide to load nothing.
        String gg_img = item.getGg_img();
        //判空显示
        if (TextUtils.isEmpty(gg_img)) {
            // INVISIBLE keeps the image's space in the layout, so rows without a picture keep the
            // same height.
            helper.getView(R.id.image_goods_pic).setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back to VISIBLE here because a recycled row may have been hidden
            // by an earlier item with no image.
            helper.getView(R.id.image_goods_pic).setVisibility(View.VISIBLE);
            //主图
            Glide.with(mContext)
                    .load(gg_img)
                    .into(((ImageView) helper.getView(R.id.image_goods_pic)));
        }
        //商品名称
        helper.setText(R.id.textview_title, item.getName());
        //商品类别
        helper.setText(R.id.textview_classifyName, item.getCategory_name());
        //售价
        helper.setText(R.id.textview_sellprice, item.getSell_price());
        //原价
        helper.setText(R.id.textview_originalPrice, "原价买¥" + item.getMarket_price());
        //立即购买
        helper.addOnClickListener(R.id.textview_promptlyBuy);
        //删除线
        ((TextView) helper.getView(R.id.textview_originalPrice)).getPaint().setFlags(((TextView) helper.getView(R.id.textview_originalPrice)).getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    }
}
