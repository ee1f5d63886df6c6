/*
 * Lists detail images one per row at full width, each loaded by Glide from the completed image
 * URL.
 */
package com.branelix.youpin.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.utils.glide.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情下半页的图文详情：一行一张图，铺满宽度。
 */
public class GoodsDetailImageAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> list = new ArrayList<>();

    public GoodsDetailImageAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The list is stored by reference, not copied; passing null makes the count zero.
     */
    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled ImageView when one is given. Only new views get layout params and
        // scaling set, because recycled ones already have them.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(activity);
            // Views returned directly to a ListView need AbsListView.LayoutParams.
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // With wrap_content height, adjustViewBounds lets each full-width row take its image's
            // aspect ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        Glide.with(activity).load(BaseContent.getCompleteImageUrl(list.get(position))).apply(GlideUtils.options2()).into(imageView);
        return imageView;
    }
}
