/*
 * Binds integral exchange records into item_integralcash_duihuanjilu rows. Each row shows the
 * goods image, the goods name taken from the nested goods_array, the order number, the points
 * spent and the time. Missing values are shown as empty text.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.IntegralcashDuihuanjiluListBean;

/**
 * 文件描述：积分兑现兑换记录的adapter
 */
public class IntegralcashDuihuanjiluAdapter extends BaseQuickAdapter<IntegralcashDuihuanjiluListBean, BaseViewHolder> {
    public IntegralcashDuihuanjiluAdapter() {
        super(R.layout.item_integralcash_duihuanjilu);
    }

    @Override
    protected void convert(BaseViewHolder harvesterHolder, IntegralcashDuihuanjiluListBean integralcashDuihuanjiluListBean) {

        // The path is passed to Glide as it is, without being turned into a full URL.
        String img = integralcashDuihuanjiluListBean.getImg();
        String name = "";
        // A record without goods_array keeps the empty name instead of throwing
        // NullPointerException.
        if (integralcashDuihuanjiluListBean.getGoods_array() != null) {
            name = integralcashDuihuanjiluListBean.getGoods_array().getName();
        }

        String order_no = integralcashDuihuanjiluListBean.getOrder_no();
        String spend_point = integralcashDuihuanjiluListBean.getSpend_point();
        String time = integralcashDuihuanjiluListBean.getTime();

        // Turning empty values into "" makes every later setText and isEmpty check work on a
        // non-null string.
        if (TextUtils.isEmpty(img)) {
            img = "";
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(order_no)) {
            order_no = "";
        }
        if (TextUtils.isEmpty(spend_point)) {
            spend_point = "";
        }
        if (TextUtils.isEmpty(time)) {
            time = "";
        }

        // img was turned into an empty string above, so null paths also take the else branch.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).into((ImageView) harvesterHolder.getView(R.id.image_goods_pic));
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) harvesterHolder.getView(R.id.image_goods_pic));
        }

        // spend_point is bound to two views, textview_integral_number and
        // textview_integral_number2, so both always show the same value.
        harvesterHolder.setText(R.id.textview_order_number,order_no);
        harvesterHolder.setText(R.id.textview_title,name);
        harvesterHolder.setText(R.id.textview_integral_number,spend_point);
        harvesterHolder.setText(R.id.textview_time,time);
        harvesterHolder.setText(R.id.textview_integral_number2,spend_point);

    }
}
