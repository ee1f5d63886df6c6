/*
 * Binds integral-exchange goods into item_integralcash_goods rows. Missing texts are shown as
 * empty, and the row shows the sold count, the points cost and the cash part of the price. A left
 * spacer view is shown on alternate rows, and the constructor flag picks whether the even or the
 * odd positions get it.
 */
package com.branelix.youpin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.IntegralCashGoodsListBean;

/**
 * 文件描述：积分兑现商品的adapter
 */
public class IntegralCashGoodsAdapter extends BaseQuickAdapter<IntegralCashGoodsListBean, BaseViewHolder> {
    /**
     * Decides which position parity shows the left spacer in convert.
     */
    private boolean isBindRvInHeadView;
    /**
     * The Boolean is unboxed into the field, so passing null throws NullPointerException.
     */
    public IntegralCashGoodsAdapter(Boolean isBindRvInHeadView) {
        super(R.layout.item_integralcash_goods);
        this.isBindRvInHeadView = isBindRvInHeadView;
    }

    @Override
    protected void convert(BaseViewHolder harvesterHolder, IntegralCashGoodsListBean integralCashGoodsListBean) {

        String img = integralCashGoodsListBean.getImg();
        String name = integralCashGoodsListBean.getName();
        String sale = integralCashGoodsListBean.getSale();
        String spend_point = integralCashGoodsListBean.getSpend_point();
        String point_price = integralCashGoodsListBean.getPoint_price();

        // Empty or null fields become "" so the concatenations below never print "null".
        if (TextUtils.isEmpty(name)){
            name="";
        }
        if (TextUtils.isEmpty(sale)){
            sale="";
        }
        if (TextUtils.isEmpty(spend_point)){
            spend_point="";
        }
        if (TextUtils.isEmpty(point_price)){
            point_price="";
        }

        // With no image the view is cleared, so a recycled holder never shows the previous
        // item's picture.
        if (!TextUtils.isEmpty(img)){
            Glide.with(mContext).load(img).into((ImageView) harvesterHolder.getView(R.id.image_goods_pic));
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) harvesterHolder.getView(R.id.image_goods_pic));
        }

        harvesterHolder.setText(R.id.textview_title,name);
        // E.g. a sale value of "12" with spend_point "300" and point_price "9.9" shows 已售12件, 300格
        // and +¥9.9.
        harvesterHolder.setText(R.id.textview_sale_number,"已售"+sale+"件");
        harvesterHolder.setText(R.id.textview_integral,spend_point+"格");
        harvesterHolder.setText(R.id.textview_price,"+¥"+point_price);

        int num = 0;
        if (isBindRvInHeadView){
            num = 0;
        }else {
            num = 1;
        }
        // getPosition is the holder's position in the RecyclerView, not the index in the data
        // list. With the flag true, positions 0, 2, 4 show the spacer; with it false, positions 1,
        // 3, 5 do. The spacer is set to GONE otherwise, so recycled rows get the right state.
        if (harvesterHolder.getPosition()%2 == num){
            harvesterHolder.getView(R.id.v_left).setVisibility(View.VISIBLE);
        }else {
            harvesterHolder.getView(R.id.v_left).setVisibility(View.GONE);
        }

    }
}
