// Stand-in for PhotoView 2.x's com.github.chrisbanes.photoview.OnPhotoTapListener (not served here).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * 点在图片上时回调，x、y 为点击处在图片内的比例（0-1）
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
