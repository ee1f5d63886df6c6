/*
 * Shows picked media items as thumbnails in item_image_view rows. Each image is loaded with Glide
 * from the item's compressed file path. Each row's delete icon is registered so that taps on it
 * reach the adapter's child-click callback.
 */
package com.branelix.youpin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.branelix.youpin.R;
import com.branelix.youpin.utils.glide.GlideUtils;

/**
 * 类说明：图片列表展示
 */
public class ListGoodsImageAdapter  extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public ListGoodsImageAdapter() {
        super(R.layout.item_image_view);
    }


    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        // The compressed path is loaded, not the original one. An item that has no compressed path
        // gives Glide no source.
        Glide.with(mContext).load(item.getCompressPath())
                .apply(GlideUtils.options2())
                .into((ImageView) helper.getView(R.id.the_image));

        // Registers iv_del so that its clicks are passed to the listener set with
        // setOnItemChildClickListener, together with the row position.
        helper.addOnClickListener(R.id.iv_del);

    }


}
