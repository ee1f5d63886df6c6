/*
 * Acts as the page holder for a ConvenientBanner of image URL strings. createView builds one
 * center-cropped ImageView, and UpdateUI loads the completed URL into it with Glide.
 */
package com.branelix.youpin.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.utils.glide.GlideUtils;

/**
 * 轮播图的一页：按图片地址（相对路径会补全）加载一张铺满的图片
 */
public class StringImageHolderView implements Holder<String> {
    /**
     * Set by createView and reused by UpdateUI, so createView must run first for this holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Glide.with(context)
                .load(BaseContent.getCompleteImageUrl(data))
                .apply(GlideUtils.options2())
                .into(imageView);
    }
}
