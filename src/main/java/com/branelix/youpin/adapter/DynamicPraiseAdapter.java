/*
 * Shows one avatar per praise entry: convert turns the entry's headimg into a full URL via
 * BaseContent.getCompleteImageUrl and has Glide load it, with GlideUtils.options2, into the
 * praise_icon image; rows are marked non-recyclable, so each holder stays with its item.
 */
package com.branelix.youpin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.DynamicBean;
import com.branelix.youpin.utils.glide.GlideUtils;

public class DynamicPraiseAdapter extends BaseQuickAdapter<DynamicBean.ThumbimgsBean,BaseViewHolder> {

    public DynamicPraiseAdapter() {
        super(R.layout.item_dynamic_praise);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicBean.ThumbimgsBean item) {
        helper.setIsRecyclable(false);
        Glide.with(mContext).load(BaseContent.getCompleteImageUrl(item.getHeadimg())).apply(GlideUtils.options2()).into((ImageView) helper.getView(R.id.praise_icon));
    }
}
