/*
 * Opens PhotoActivity from a tapped view, passing the image list as extra "drr" and start index 0
 * under "ID".
 */
package com.branelix.youpin.adapter;

import android.content.Intent;
import android.view.View;

import com.branelix.youpin.photo.activity.PhotoActivity;

import java.io.Serializable;
import java.util.List;

// 点击图片打开图片浏览页
class ImageClickListener implements View.OnClickListener{
    final List imgs;

    public ImageClickListener(List imgs) {
        this.imgs = imgs;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), PhotoActivity.class);
        intent.putExtra("ID", 0);
        // The list is cast to Serializable, so it must be a serializable type such as ArrayList.
        intent.putExtra("drr", (Serializable) imgs);
        v.getContext().startActivity(intent);
    }
}
