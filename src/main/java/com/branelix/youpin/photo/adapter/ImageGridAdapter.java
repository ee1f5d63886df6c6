/*
 * Binds ImageItem rows to a grid cell that shows the photo and a check mark, and registers the
 * image and the corner area for BaseQuickAdapter's child-click callback. Selection lives on each
 * ImageItem: convert reads the flag when a cell is bound, and setData rewrites every flag from a
 * list of chosen paths.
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
 * 多选相册宫格：点图片（item_image_grid_iv）预览，点右上角（item_image_grid_rl）选中/取消。
 * drr 是已选图片路径，setData 换成新的已选列表后按它重新标记每张图。
 */
public class ImageGridAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    private List<String> drr;

    public ImageGridAdapter(List<ImageItem> data, List<String> drr) {
        super(R.layout.item_image_grid, data);
        this.drr = drr;
    }

    /**
     * An item is marked selected exactly when its path is in drr, and a null list clears every
     * mark. This method does not call notifyDataSetChanged, so cells that are already bound keep
     * their old marks until they are bound again.
     */
    public void setData(List<String> drr) {
        this.drr = drr;
        for (ImageItem item : getData()) {
            item.setSelected(drr != null && drr.contains(item.getImagePath()));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        helper.setText(R.id.item_image_grid_check, item.isSelected() ? "✓" : "")
                .addOnClickListener(R.id.item_image_grid_iv)
                .addOnClickListener(R.id.item_image_grid_rl);
        helper.getView(R.id.item_image_grid_check).setSelected(item.isSelected());
        Glide.with(mContext).load(item.getImagePath()).apply(GlideUtils.options2())
                .into((ImageView) helper.getView(R.id.item_image_grid_iv));
    }
}
