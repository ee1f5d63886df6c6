/*
 * Binds shop goods to rows showing name, time, price and image. A pull view appears only when
 * userId differs from the user id stored in shared preferences, and it is clickable as a child
 * click only when the pull status is "1".
 */
package com.branelix.youpin.adapter.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.ShopDetailsBean;
import com.branelix.youpin.utils.glide.GlideUtils;

public class ShopReceptionGoodsListRvAdapter2 extends BaseQuickAdapter<ShopDetailsBean.GoodsListBean, BaseViewHolder> {

    public boolean flag;
    public String userId;

    public ShopReceptionGoodsListRvAdapter2(){
        super(R.layout.shop_item_reception_goods_list2);
    }

    /**
     * Stores the user id compared on each bind. Rows already bound keep their state until they are
     * rebound.
     */
    public void setFlag(boolean flag,String userId){
        this.flag = flag;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean.GoodsListBean item) {
        helper.setText(R.id.tv,item.getName())
              .setText(R.id.tv_time, item.getCreate_time())
              .setText(R.id.tv_price,"¥ "+item.getSell_price());

        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getImg())).apply(GlideUtils.options2()).into((ImageView) helper.getView(R.id.iv));


        if(TextUtils.equals(userId,MyApplication.getInstance().getBaseSharePreference().readUserId())){
            // INVISIBLE keeps the view's space in the row when the shop belongs to the stored
            // user.
            helper.getView(R.id.async_goods).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.async_goods).setVisibility(View.VISIBLE);
            // Status "1" shows one label and registers async_goods as a child click. Any other
            // value shows the other label and adds no click.
            helper.setText(R.id.async_goods,TextUtils.equals("1",item.getGoods_pull_status())?"拉取":"已拉取");
            if(TextUtils.equals("1",item.getGoods_pull_status())){
                helper.addOnClickListener(R.id.async_goods);
            }
        }

    }

}
