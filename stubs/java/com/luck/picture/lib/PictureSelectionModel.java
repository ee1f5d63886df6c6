// Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelectionModel (the served 2.7.3
// differs from the API the app calls): the chained options, passed to PictureSelectorActivity.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择参数。只影响这个替身里有的功能（选张数、每行个数、单/多选、裁剪比例、压缩、缩略图尺寸、
 * 已选、视频时长）；预览动画、拍照入口、音频、gif 等开关只是接受。
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final Intent intent;

    PictureSelectionModel(Activity activity, int mode, int mimeType) {
        this.activity = activity;
        this.intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE, mode);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType);
    }

    private PictureSelectionModel put(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    private PictureSelectionModel put(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        return put(PictureSelectorActivity.EXTRA_MAX, max);
    }

    public PictureSelectionModel minSelectNum(int min) {
        return put(PictureSelectorActivity.EXTRA_MIN, min);
    }

    public PictureSelectionModel imageSpanCount(int spanCount) {
        return put(PictureSelectorActivity.EXTRA_SPAN, spanCount);
    }

    /** PictureConfig.SINGLE 点一张即返回，MULTIPLE 点"完成"返回 */
    public PictureSelectionModel selectionMode(int mode) {
        return put(PictureSelectorActivity.EXTRA_SINGLE, mode == PictureConfig.SINGLE);
    }

    /**
     * Ignored: tapping a cell here toggles its selection, where the library opens a preview of the
     * item.
     */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    /**
     * Ignored: the grid has no camera cell, where the library puts a capture entry at its start.
     */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    /**
     * Ignored: GIF images stay in the list, where the library leaves them out unless this is true.
     */
    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return put(PictureSelectorActivity.EXTRA_CROP, enableCrop);
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        put(PictureSelectorActivity.EXTRA_ASPECT_X, aspectRatioX);
        return put(PictureSelectorActivity.EXTRA_ASPECT_Y, aspectRatioY);
    }

    /** 圆形裁剪遮罩、裁剪框和网格只是裁剪界面的样子；这个替身没有裁剪界面 */
    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    /**
     * The picker shrinks and re-encodes picks itself, not with the library's Luban-based
     * compressor.
     */
    public PictureSelectionModel compress(boolean compress) {
        return put(PictureSelectorActivity.EXTRA_COMPRESS, compress);
    }

    /** 同步/异步压缩：这里总在工作线程上压缩 */
    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    /** 小于 size KB 的图片不压缩 */
    public PictureSelectionModel minimumCompressSize(int size) {
        return put(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, size);
    }

    /** 列表缩略图的加载尺寸 */
    public PictureSelectionModel glideOverride(int width, int height) {
        put(PictureSelectorActivity.EXTRA_OVERRIDE_W, width);
        return put(PictureSelectorActivity.EXTRA_OVERRIDE_H, height);
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        ArrayList<String> paths = new ArrayList<>();
        if (selected != null) {
            for (LocalMedia m : selected) {
                paths.add(m.getPath());
            }
        }
        intent.putStringArrayListExtra(PictureSelectorActivity.EXTRA_SELECTED, paths);
        return this;
    }

    /** 只列出不超过 second 秒的视频 */
    public PictureSelectionModel videoMaxSecond(int second) {
        return put(PictureSelectorActivity.EXTRA_VIDEO_MAX_SECOND, second);
    }

    /** 录像参数：这里没有相机 */
    public PictureSelectionModel videoQuality(int quality) {
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int second) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    public void openExternalPreview(int position, List<LocalMedia> medias) {
        intent.putExtra(PictureSelectorActivity.EXTRA_MODE, PictureSelectorActivity.MODE_PREVIEW);
        intent.putExtra(PictureSelectorActivity.EXTRA_POSITION, position);
        intent.putExtra(PictureSelectorActivity.EXTRA_PREVIEW_LIST,
                new ArrayList<>(medias == null ? new ArrayList<LocalMedia>() : medias));
        activity.startActivity(intent);
    }
}
