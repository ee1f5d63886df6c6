/*
 * Binds managed goods to rows that show an image, name, category, price, template, create time and
 * four level prices. A single pair of flags, set through setFlag, applies to every row and decides
 * which action buttons show. Taps on the action views are registered as child clicks, so they
 * reach whatever item child click listener the owner sets on the adapter.
 */
package com.branelix.youpin.adapter.shop;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.shop.ShopGoodsManageListBean;
import com.branelix.youpin.utils.glide.GlideUtils;

public class ShopGoodsManageRvAdapter extends BaseQuickAdapter<ShopGoodsManageListBean,BaseViewHolder> {

    /**
     * pull and state are compared as strings against "0", "1" and "2"; null matches none of them.
     */
    private String pull;
    private String state;

    public ShopGoodsManageRvAdapter(){
        super(R.layout.shop_item_goods_manage_list);
    }

    /**
     * Sets the flags for all rows. Rows already on screen keep their buttons until they are
     * rebound.
     */
    public void setFlag(String state,String pull){
        this.state=state;
        this.pull = pull;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopGoodsManageListBean item) {

        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getImg())).apply(GlideUtils.options2()).into((ImageView) helper.getView(R.id.iv));
        helper.setText(R.id.tv,item.getName())
                .setText(R.id.goods_type,item.getSeller_category_name())
                .setText(R.id.tv_price,"¥ "+item.getSell_price())
                .setText(R.id.template,item.getPricetemplate_name())
                .setText(R.id.create_time,item.getCreate_time())
                .setText(R.id.level1,"普通用户\n¥ "+item.getLevel_price_one())
                .setText(R.id.level2,"会员代理\n¥ "+item.getLevel_price_two())
                .setText(R.id.level3,"核心代理\n¥ "+item.getLevel_price_three())
                .setText(R.id.level4,"总代理\n¥ "+item.getLevel_price_four());


        // There are four cases. Pull "0" with state "0" shows share and xiaJia. Pull "0" with
        // state "2" shows share and shangJia. Pull "1" with state "0" shows seeShop and xiaJia.
        // Any other pair shows seeShop and yiXiaJia. Every branch sets all five views, so a
        // recycled row keeps nothing from before.
        if(TextUtils.equals("0",pull) && TextUtils.equals("0",state)){

            helper.setVisible(R.id.ll_seeShop,false)
                    .setVisible(R.id.ll_shareMy,true)
                    .setVisible(R.id.ll_xiaJia,true)
                    .setVisible(R.id.ll_shangJia,false)
                    .setVisible(R.id.ll_yiXiaJia,false);

        }else if(TextUtils.equals("0",pull) && TextUtils.equals("2",state)){

            helper.setVisible(R.id.ll_seeShop,false)
                    .setVisible(R.id.ll_shareMy,true)
                    .setVisible(R.id.ll_xiaJia,false)
                    .setVisible(R.id.ll_shangJia,true)
                    .setVisible(R.id.ll_yiXiaJia,false);

        }else if(TextUtils.equals("1",pull) && TextUtils.equals("0",state)){

            helper.setVisible(R.id.ll_seeShop,true)
                    .setVisible(R.id.ll_shareMy,false)
                    .setVisible(R.id.ll_xiaJia,true)
                    .setVisible(R.id.ll_shangJia,false)
                    .setVisible(R.id.ll_yiXiaJia,false);

        }else{

            helper.setVisible(R.id.ll_seeShop,true)
                    .setVisible(R.id.ll_shareMy,false)
                    .setVisible(R.id.ll_xiaJia,false)
                    .setVisible(R.id.ll_shangJia,false)
                    .setVisible(R.id.ll_yiXiaJia,true);
        }

        // ll_delete is registered in every case, while ll_yiXiaJia is not registered in any.
        helper.addOnClickListener(R.id.ll_seeShop)
                .addOnClickListener(R.id.ll_delete)
                .addOnClickListener(R.id.ll_shareMy)
                .addOnClickListener(R.id.ll_xiaJia)
                .addOnClickListener(R.id.ll_shangJia);
    }

}
