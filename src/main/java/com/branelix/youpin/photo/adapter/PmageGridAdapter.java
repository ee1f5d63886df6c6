/*
 * Binds ImageItem rows to the single-choice grid cell. It loads each photo with Glide and
 * registers only the image view for BaseQuickAdapter's child-click callback, so a tap reports the
 * tapped position. No selection mark is drawn here.
 */
package com.branelix.youpin.photo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.photo.bean.ImageItem;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.List;

/**
 * 单选相册宫格：点图片（item_image_grid_iv）即选中这一张。
 */
public class PmageGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    public PmageGridAdapter(List<ImageItem> data) {
        super(R.layout.item_pimage_grid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        helper.addOnClickListener(R.id.item_image_grid_iv);
        Glide.with(mContext).load(item.getImagePath()).apply(GlideUtils.options2())
                .into((ImageView) helper.getView(R.id.item_image_grid_iv));
    }
}
