/*
 * Draws one goods row per item for batch selection, built by BaseQuickAdapter calling convert for
 * each bound item. The image is loaded with Glide from the full URL that BaseContent builds. Name,
 * price, checked state and pull status come straight from the item.
 */
package com.branelix.youpin.adapter.shop;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.ShopDetailsBean;
import com.branelix.youpin.utils.glide.GlideUtils;

public class ShopBatchSynGoodsRvAdapter extends BaseQuickAdapter<ShopDetailsBean.GoodsListBean, BaseViewHolder> {

    public ShopBatchSynGoodsRvAdapter() {
        super(R.layout.shop_item_batchsyn_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopDetailsBean.GoodsListBean item) {
        //设置商品图片
        Glide.with(mContext)
                .load(BaseContent.getCompleteImageUrl(item.getImg()))
                .apply(GlideUtils.options2())
                .into((ImageView) helper.getView(R.id.iv));
        //设置名称和价格
        helper.setText(R.id.tv, item.getName())
                .setText(R.id.tv_price, "¥ " + item.getSell_price());
        //是否选中
        helper.setChecked(R.id.iv_checkBtn, item.isCheck());
        // Both shadow overlays follow the checked flag: a checked row shows both, and an unchecked
        // row hides both.
        helper.setVisible(R.id.v_shadow1, item.isCheck())
                .setVisible(R.id.v_shadow2, item.isCheck());
        // Pull status "1" shows the pull label. Any other value, including null, shows the
        // already-pulled label.
        helper.setText(R.id.sync_text, TextUtils.equals("1", item.getGoods_pull_status()) ? "拉取" : "已拉取");
    }
}
