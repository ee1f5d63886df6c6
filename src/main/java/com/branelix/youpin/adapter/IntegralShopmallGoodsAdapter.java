/*
 * Binds integral-mall goods into item_integralshopmall_goods rows. Each row shows the name, the
 * points cost and how many people redeemed the item, with the image loaded by Glide. A left spacer
 * is shown on alternate rows, and the constructor flag decides whether even or odd positions get
 * it.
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
 * 文件描述：积分商城商品的adapter
 */
public class IntegralShopmallGoodsAdapter extends BaseQuickAdapter<IntegralCashGoodsListBean, BaseViewHolder> {
    private boolean isBindRvInHeadView;

    /**
     * The Boolean argument is unboxed into the field, so null throws NullPointerException.
     */
    public IntegralShopmallGoodsAdapter(Boolean isBindRvInHeadView) {
        super(R.layout.item_integralshopmall_goods);
        this.isBindRvInHeadView = isBindRvInHeadView;
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralCashGoodsListBean item) {

        String img = item.getImg();
        String name = item.getName();
        String spend_point = item.getSpend_point();
        String sale = item.getSale();

        // Blank values become "", so the rows show nothing rather than "null", and the sale text
        // reads just " 人兑".
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        if (TextUtils.isEmpty(spend_point)) {
            spend_point = "";
        }
        if (TextUtils.isEmpty(sale)) {
            sale = "";
        }

        // A missing image loads nothing, so a recycled holder drops the old picture.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(mContext).load(img).into((ImageView) helper.getView(R.id.image_goods_pic));
        } else {
            Glide.with(mContext).load((String) null).into((ImageView) helper.getView(R.id.image_goods_pic));
        }

        helper.setText(R.id.textview_title, name);
        helper.setText(R.id.textview_integral_number, spend_point);
        helper.setText(R.id.textview_sale_number, sale + " 人兑");

        int num = 0;
        if (isBindRvInHeadView) {
            num = 0;
        } else {
            num = 1;
        }
        // The parity is taken from the holder's RecyclerView position. A true flag gives the
        // spacer to positions 0, 2, 4, and a false flag gives it to positions 1, 3, 5. Other rows
        // hide it with GONE so recycled views are reset.
        if (helper.getPosition() % 2 == num) {
            helper.getView(R.id.v_left).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.v_left).setVisibility(View.GONE);
        }

    }
}
