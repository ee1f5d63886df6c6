/*
 * Binds shop goods to rows showing name, price, image and an optional time. Buying and sharing are
 * hidden when userId matches the user id stored in shared preferences. Otherwise, a pull status of
 * "1" makes the share view clickable as a child click.
 */
package com.branelix.youpin.adapter.shop;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.ShopDetailsBean;
import com.branelix.youpin.utils.glide.GlideUtils;

public class ShopReceptionGoodsListRvAdapter extends BaseQuickAdapter<ShopDetailsBean.GoodsListBean, BaseViewHolder> {

    public boolean flag;
    public String userId;

    public ShopReceptionGoodsListRvAdapter(){
        super(R.layout.shop_item_reception_goods_list);
    }

    /**
     * Stores both values for every row. Rows already bound keep their old state until they are
     * rebound.
     */
    public void setFlag(boolean flag,String userId){
        this.flag = flag;
        this.userId = userId;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean.GoodsListBean item) {
        helper.setText(R.id.tv,item.getName())
              .setText(R.id.tv_price,"¥ "+item.getSell_price());

        // The time shows only when flag is set, the item has a create time and isShowTime is true;
        // every other case hides it.
        if(flag && !TextUtils.isEmpty(item.getCreate_time())) {
            helper.setVisible(R.id.tv_time, item.isShowTime());
            helper.setText(R.id.tv_time, item.getCreate_time());
        }else{
            helper.setVisible(R.id.tv_time,false);
        }

        // TextUtils.equals treats two nulls as equal, so a null userId matches only a null stored
        // id.
        if(TextUtils.equals(userId,MyApplication.getInstance().getBaseSharePreference().readUserId())){
            helper.setVisible(R.id.buy_goods,false);
            helper.setVisible(R.id.tv_goodsShare,false);
        }else{
            helper.setVisible(R.id.buy_goods,true);
            helper.setVisible(R.id.tv_goodsShare,true);

            // Status "1" shows one label and registers the click. Any other value shows the other
            // label and adds no click.
            helper.setText(R.id.tv_goodsShare,TextUtils.equals("1",item.getGoods_pull_status())?"拉取":"已拉取");
            if(TextUtils.equals("1",item.getGoods_pull_status())){
                helper.addOnClickListener(R.id.tv_goodsShare);
            }
        }

        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getImg())).apply(GlideUtils.options2()).into((ImageView) helper.getView(R.id.iv));

    }
}
