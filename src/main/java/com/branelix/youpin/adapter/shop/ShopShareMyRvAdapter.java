/*
 * Shows each ShareMyBean as a list row through BaseQuickAdapter, which inflates the fixed row
 * layout and calls convert for each item. convert writes the name and remark into two text views.
 * It then loads the head image with Glide, using a full URL built by BaseContent and GlideUtils'
 * option set.
 */
package com.branelix.youpin.adapter.shop;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.ShareMyBean;
import com.branelix.youpin.utils.glide.GlideUtils;

public class ShopShareMyRvAdapter extends BaseQuickAdapter<ShareMyBean, BaseViewHolder> {
    public ShopShareMyRvAdapter() {
        super(R.layout.shop_item_share_my_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareMyBean item) {
        holder.setText(R.id.tv, item.getTrue_name())
                .setText(R.id.tv_content, item.getRemark());

        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getHead_ico()))
                .apply(GlideUtils.options2())
                .into(((ImageView) holder.getView(R.id.iv)));
    }
}
