/*
 * Shows picked local media as grid thumbnails loaded from each item's compressed path, and
 * registers the delete icon so its taps reach the base adapter's child-click listener.
 */
package com.branelix.youpin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.glide.GlideUtils;

public class GridGoodsImageAdapter extends BaseQuickAdapter<LocalMedia,BaseViewHolder> {

    public GridGoodsImageAdapter(){
        super(R.layout.gv_filter_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        ImageView view = (ImageView) helper.getView(R.id.fiv);
        String path = item.getCompressPath();
        Glide.with(mContext)
                .load(path)
                .apply(GlideUtils.options2())
                .into(view);

        // Re-registered on every bind so the delete icon's taps reach the base adapter's
        // child-click callback.
        helper.addOnClickListener(R.id.iv_del);
    }
}
