/*
 * Binds each ImageBucket to an item_image_bucket row through BaseQuickAdapter, and convert runs
 * once for each bound row.
 */
package com.branelix.youpin.photo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.photo.bean.ImageBucket;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.List;

/**
 * 相册列表：封面（第一张图）、相册名、张数；点一行（item_image_bucket_ll）进入该相册。
 */
public class ImageBucketAdapter extends BaseQuickAdapter<ImageBucket, BaseViewHolder> {

    public ImageBucketAdapter(List<ImageBucket> data) {
        super(R.layout.item_image_bucket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBucket item) {
        // A null image list counts as 0 and skips the cover load.
        int count = item.imageList == null ? 0 : item.imageList.size();
        helper.setText(R.id.item_image_bucket_name, item.bucketName)
                .setText(R.id.item_image_bucket_count, "(" + count + ")")
                .addOnClickListener(R.id.item_image_bucket_ll);
        // The cover is the first item, which AlbumHelper fills newest first. GlideUtils.options2
        // supplies the load options.
        if (count > 0) {
            Glide.with(mContext).load(item.imageList.get(0).getImagePath()).apply(GlideUtils.options2())
                    .into((ImageView) helper.getView(R.id.item_image_bucket_iv));
        }
    }
}
