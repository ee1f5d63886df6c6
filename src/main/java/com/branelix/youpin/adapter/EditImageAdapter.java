/*
 * Lists editable images: convert marks the item's selection by choosing one of two stroke
 * backgrounds for the img view, then has Glide load the item's old path into that same view, so
 * the image draws over the background that shows selection.
 */
package com.branelix.youpin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.EditImgBean;
import com.branelix.youpin.utils.glide.GlideUtils;

public class EditImageAdapter extends BaseQuickAdapter<EditImgBean, BaseViewHolder> {

    public EditImageAdapter() {
        super(R.layout.item_edit_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditImgBean item) {
        if (item.isSelect())
            helper.getView(R.id.img).setBackgroundResource(R.drawable.shape_red_stroke_true);
        else
            helper.getView(R.id.img).setBackgroundResource(R.drawable.shape_red_stroke_false);

        Glide.with(mContext).load(item.getOldPath()).apply(GlideUtils.options2()).into((ImageView) helper.getView(R.id.img));
    }
}
