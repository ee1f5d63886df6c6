/*
 * Lets the user capture or pick an image and hand it to the cropper. takePhoto starts the camera,
 * which writes a timestamped JPEG under FileUtil.PIC. onResult, called from the host Activity's
 * result callback, turns a returned image into a crop request with the caller's aspect ratio.
 * Gallery results are cropped directly, while camera results are first compressed with Luban and
 * the compressed file is cropped. State passes between calls through the static photoPath and
 * mFilePath, so takePhoto must run before a TAKE_PICTURE result is handled, and only one capture
 * can be pending at a time.
 */
package com.branelix.youpin.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.branelix.youpin.view.CustomProgress;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

public class PhotoUtil {
    /**
     * Request codes that onResult switches on; takePhoto passes the literal 1, which equals
     * TAKE_PICTURE.
     */
    public static final int PHOTO_ZOOM = 0;    //相册中选取
    public static final int TAKE_PICTURE = 1;   //相机中选取
    /**
     * Holds a directory first and a full file path afterwards: each crop branch sets it to
     * FileUtil.IMG and then appends a millisecond-timestamped .jpg name, so it names the crop
     * output only after that append.
     */
    public static String mFilePath; // 裁剪结果输出文件路径
    /**
     * Full path of the camera output, set by takePhoto and read when the TAKE_PICTURE result
     * arrives; it stays set after use, so a later result reuses the last path.
     */
    public static String photoPath;

    public static void choosePhoto(Activity activity) {
    }

    public static void takePhoto(Activity activity) {
        photoPath = FileUtil.PIC;
        File tempFile = new File(photoPath);
        // The directory is created up front because the camera writes straight to the file path
        // given in EXTRA_OUTPUT.
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        // Timestamp naming, e.g. .../1459833600000.jpg, keeps successive captures from overwriting
        // each other unless two fall in the same millisecond.
        photoPath = photoPath + "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        tempFile = new File(photoPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(tempFile);
        } else {
            uri = FileProvider.getUriForFile(activity, "com.branelix.youpin.provider", tempFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1 is what routes the camera result to the compress-and-crop branch of
        // onResult.
        activity.startActivityForResult(intent, 1);
    }

    /**
     * sizeWidth and sizeHeight are used only as the crop frame's aspect ratio, so 1 and 1 give a
     * square crop; results with any other request code are ignored.
     */
    public static void onResult(final Activity activity, int requestCode, int resultCode, Intent data, final int sizeWidth, final int sizeHeight) {
        switch (requestCode) {
            case PHOTO_ZOOM:// 相册中照片选取
                // Only a result code of 23 with a non-null Intent is handled, and the picked
                // image's path is read from its "uri" string extra.
                if (resultCode == 23) {
                    if (data != null) {
                        String resultPath = data.getExtras().getString("uri");
                        Uri uri = Uri.fromFile(new File(resultPath));
                        mFilePath = FileUtil.IMG;
                        File f = new File(mFilePath);
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                        mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                        Uri ouputUri = Uri.fromFile(new File(mFilePath));
                        CropImage.activity(uri)
                                .setAspectRatio(sizeWidth, sizeHeight)//比例
                                .setCropShape(CropImageView.CropShape.RECTANGLE)//裁剪框
                                .setOutputUri(ouputUri)//结果输出到指定路径
                                .setAllowFlipping(false)//是否支持翻转（裁剪图片时可旋转图片的方向）
                                .start(activity);
                    }
                }
                break;
            case TAKE_PICTURE: // 相机中照片选取
                // -1 is Activity.RESULT_OK; a cancelled capture or an empty photoPath skips
                // compression entirely.
                if (resultCode == -1 && !TextUtils.isEmpty(photoPath)) {
                    Luban.compress(activity,new File(photoPath)).putGear(3).launch(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            CustomProgress.show(activity, "压缩中...", true, null);
                            // Resetting mFilePath to the directory here is what lets onSuccess
                            // append a single file name, so onSuccess depends on this having run
                            // first.
                            mFilePath = FileUtil.IMG;
                            File f = new File(mFilePath);
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                        }

                        @Override
                        public void onSuccess(File file) {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            Uri uri = Uri.fromFile(file);
                            mFilePath += "/" + String.valueOf(System.currentTimeMillis()) + ".jpg";
                            Uri ouputUri = Uri.fromFile(new File(mFilePath));
                            CropImage.activity(uri)
                                    .setAspectRatio(sizeWidth, sizeHeight)//比例
                                    .setCropShape(CropImageView.CropShape.RECTANGLE)//裁剪框
                                    .setOutputUri(ouputUri)//结果输出到指定路径
                                    .setAllowFlipping(false)//是否支持翻转（裁剪图片时可旋转图片的方向）
                                    .start(activity);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The failure toast is shown only when the progress dialog was still
                            // showing.
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                                Toast.makeText(activity, "获取图片失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }
}
