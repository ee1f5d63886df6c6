/*
 * Binds member-area product rows showing the name, struck-through market price, group price as the
 * paying price, and the amount saved, with the image loaded through Glide.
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
import com.branelix.youpin.bean.VipGoodsBean;
import com.branelix.youpin.utils.NumberUtils;
import com.branelix.youpin.utils.glide.GlideUtils;

/**
 * 会员专区列表适配器
 */
public class VipAreaAdapter extends BaseQuickAdapter<VipGoodsBean, BaseViewHolder> {
    public VipAreaAdapter() {
        super(R.layout.item_vip_area_list);
    }

    /**
     * The savings are computed first, because a price that won't parse throws before any view is
     * touched.
     */
    @Override
    protected void convert(BaseViewHolder helper, VipGoodsBean item) {
        // The savings are the sell price minus the group price, both parsed from strings. For
        // example, "99.00" and "79.00" give 20.0, which is passed to NumberUtils.formatNumber. A
        // non-numeric string throws NumberFormatException.
        Double save = Double.parseDouble(item.getSell_price()) - Double.parseDouble(item.getGroup_price());
        TextView market_price = (TextView) helper.getView(R.id.market_price);
        market_price.getPaint().setFlags(market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        helper.setText(R.id.goods_name, item.getName())
                .setText(R.id.market_price, "¥ " + item.getMarket_price())
                .setText(R.id.sell_money, item.getGroup_price())
                .setText(R.id.save_money, "省 ¥" + NumberUtils.formatNumber(save));

        // The image path is turned into a full URL by BaseContent, and GlideUtils.options2
        // supplies the request options.
        Glide.with(mContext).
                load(BaseContent.getCompleteImageUrl(item.getImg())).
                apply(GlideUtils.options2()).
                into((ImageView) helper.getView(R.id.goods_img));

    }

}
