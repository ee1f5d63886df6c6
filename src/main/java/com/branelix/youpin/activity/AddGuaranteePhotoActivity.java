/*
 * Lets the user pick one licence image by camera or gallery and returns its path to the caller.
 * Tapping the image asks for camera and storage permissions. When they are granted, a two-option
 * dialog starts PictureSelector with a 243:267 crop and compression. onActivityResult keeps the
 * compressed path in licenseImg and previews it. The confirm button returns licenseImg under the
 * extra "licenseImg" with result code 999, or shows a toast while it is empty. PictureSelector's
 * cache directory is cleared when the activity is destroyed.
 */
package com.branelix.youpin.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.interfaces.ChooseDialogFragmentDataCallback;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.PhotoUtil;
import com.branelix.youpin.utils.dialog.ChooseDialogFragment;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 添加营业执照
 */
public class AddGuaranteePhotoActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.sure_upload)
    Button sureUpload;
    /**
     * Created once in onCreate and reused; it is shown only from the permission success callback.
     */
    private ChooseDialogFragment chooseDialogFragment;
    /**
     * Path of the chosen image and the value the confirm button returns. It starts from the
     * launching intent's "licenseImg" extra, stays null if that extra is absent, and is replaced
     * by each accepted pick.
     */
    private String licenseImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_guarantee_photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before titleBar and the other views are used on the following lines.
        ButterKnife.bind(this);
        titleBar.setTitle("上传营业执照");
        titleBar.leftBack(this);
        //获取intent中的数据
        Intent intent = getIntent();
        if (null != intent) {
            licenseImg = intent.getStringExtra("licenseImg");
            // The first preview is loaded from the static PhotoUtil.mFilePath, not from
            // licenseImg; licenseImg is only displayed after a new pick.
            Glide.with(this).load(PhotoUtil.mFilePath).apply(GlideUtils.defaultOption()).into(imgFront);
        }
        imgFront.setOnClickListener(this);
        sureUpload.setOnClickListener(this);

        chooseDialogFragment = new ChooseDialogFragment();
        // Index 0 opens the camera and index 1 opens the gallery with its camera button hidden.
        // Both use request code PictureConfig.CHOOSE_REQUEST, so onActivityResult handles them the
        // same way.
        chooseDialogFragment.setDataCallback(new String[]{"拍照", "从手机相册选择"}, new ChooseDialogFragmentDataCallback() {
            @Override
            public void onClickOptions(int index) {
                switch (index) {
                    case 0:
                        PictureSelector.create(AddGuaranteePhotoActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .maxSelectNum(1)
                                .enableCrop(true)// 是否裁剪
                                .withAspectRatio(243, 267)// 裁剪比例
                                .compress(true)// 是否压缩
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case 1:
                        PictureSelector.create(AddGuaranteePhotoActivity.this)
                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                .maxSelectNum(1)// 最大图片选择数量
                                .enableCrop(true)// 是否裁剪
                                .withAspectRatio(243, 267)// 裁剪比例
                                .compress(true)// 是否压缩
                                .isCamera(false)// 是否显示拍照按钮
                                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult  code
                        break;
                }
            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system result to PermissionGen, which calls the method annotated with the
        // matching request code; without this, neither doSomething nor doFailSomething runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    //开启权限成功
    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        // If isSlowClick returns false, the grant is ignored and no dialog opens until the user
        // taps the image again.
        if (FastClickUtil.isSlowClick()) {
            //弹出拍照和相册选择弹窗
            chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
        }
    }


    //开启权限失败
    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        showToast("权限请务必恩准!");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 119 ties this request to doSomething and doFailSomething, so the picker
            // dialog opens only through the success path.
            case R.id.img_front:
                // 上传图片
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.sure_upload:
                if (FastClickUtil.isSlowClick()) {
                    // Confirming is refused until licenseImg is non-empty, whether it came from
                    // the extra or from a pick.
                    if (TextUtils.isEmpty(licenseImg)) {
                        showToast("请上传营业执照");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("licenseImg", licenseImg);
                    // The caller receives 999 rather than RESULT_OK, along with the path.
                    setResult(999, intent);
                    finish();
                }


                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored, and licenseImg keeps its previous
        // value.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = localMedias.get(0);
            // A pick is accepted only when it was both cropped and compressed. The compressed
            // file's path, not the original's, then becomes licenseImg; otherwise the previous
            // value stays.
            if (localMedia != null && localMedia.isCut() && localMedia.isCompressed()) {
                licenseImg= localMedia.getCompressPath();
                Glide.with(this).load(licenseImg).apply(GlideUtils.defaultOption()).into(imgFront);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears PictureSelector's cache directory for this context after the superclass teardown.
        PictureFileUtils.deleteCacheDirFile(this);
    }

}
