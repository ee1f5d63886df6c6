// Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelector (the served 2.7.3 differs
// from the API the app calls): opens PictureSelectorActivity to pick from the device's media store, or
// to preview a list.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * PictureSelector.create(activity).openGallery(type)...forResult(code)，
 * 结果用 PictureSelector.obtainMultipleResult(data) 取。
 */
public class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, PictureSelectorActivity.MODE_GALLERY, mimeType);
    }

    /**
     * Opens a mode whose screen only shows a toast and returns RESULT_CANCELED, where the library
     * launches the camera.
     */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, PictureSelectorActivity.MODE_CAMERA, mimeType);
    }

    /** 预览用的主题：这个替身的预览页不换主题 */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity, PictureSelectorActivity.MODE_PREVIEW, 0);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        new PictureSelectionModel(activity, PictureSelectorActivity.MODE_PREVIEW, 0).openExternalPreview(position, medias);
    }

    /** 选择结果；没有结果时是空列表 */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<LocalMedia>();
    }
}
