/*
 * Binds each group-buying entry into an item_group_booking row. The row shows the goods name, how
 * many people have joined, the group size and the price. The market price is shown with a
 * strike-through, and the picture is loaded with Glide from the full image URL.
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
import com.branelix.youpin.bean.GroupBookingBean;
import com.branelix.youpin.utils.glide.GlideUtils;

/**
 *
 * <p> 拼团
 */
public class GroupBookingAdapter extends BaseQuickAdapter<GroupBookingBean, BaseViewHolder> {

    /**
     * Passes the row layout to BaseQuickAdapter, which inflates it and calls convert for each
     * item.
     */
    public GroupBookingAdapter() {
        super(R.layout.item_group_booking);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBookingBean item) {

        // Prefixing the price with an empty string turns it into text, so setText gets a string.
        helper.setText(R.id.goods_name, item.getName())
                .setText(R.id.group_count, item.getAssemble_num() + "人参团")
                .setText(R.id.current_group, item.getNum() + "人团")
                .setText(R.id.sell_money, "" + item.getPrice())
                .setText(R.id.market_price, "¥ " + item.getMarket_price());

        // Setting the flag again on a recycled row changes nothing, because OR-ing a bit that is
        // already set leaves the flags as they are. Rows therefore need no reset.
        TextView textView = helper.getView(R.id.market_price);
        // Strike-through is added to the existing paint flags, so flags such as antialiasing
        // are kept.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // The item's img value goes through BaseContent.getCompleteImageUrl before loading, and
        // GlideUtils.options2 supplies the request options.
        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getImg()))
                .apply(GlideUtils.options2())
                .into((ImageView) helper.getView(R.id.goods_img));

    }
}
