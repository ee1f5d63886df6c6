/*
 * Collects front and back photos of an identity card and returns their file paths to the caller.
 * Paths passed in as img1 and img2 extras are shown first. Tapping a side stores it in type and
 * requests camera and storage permissions under code 119; once granted, PictureSelector offers the
 * camera or gallery with cropping and compression. A cropped and compressed result replaces the
 * path for that side. Confirming with both paths set finishes with result code 321 and the paths
 * as extras; leaving any other way clears the picker's cache.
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.interfaces.ChooseDialogFragmentDataCallback;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.dialog.ChooseDialogFragment;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 添加身份证
 */
public class AddPersonalIdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;


    @BindView(R.id.activity_authentication_iv_front)
    ImageView imgFront;//正面

    @BindView(R.id.activity_authentication_iv_behind)
    ImageView imgBehind;//反面

    @BindView(R.id.activity_authentication_btn)
    Button button;

    //1正面2反面
    private int type;
    private ChooseDialogFragment chooseDialogFragment;
    /**
     * These start as the extras from the launching intent and are replaced by compressed file
     * paths. Either stays null until a picture is supplied, and the confirm button then refuses to
     * finish.
     */
    private String img1;
    private String img2;
    /**
     * Set only just before finishing with the paths, so onDestroy keeps the cached files those
     * paths point to.
     */
    private boolean resultReturned;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_person_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.setTitle("完善身份信息");
        titleBar.leftBack(this);

        Intent intent = getIntent();
        if (intent != null) {
            img1 = intent.getStringExtra("img1");
            img2 = intent.getStringExtra("img2");
            Glide.with(this).load(img1).apply(GlideUtils.defaultOption()).into(imgFront);
            Glide.with(this).load(img2).apply(GlideUtils.defaultOption()).into(imgBehind);
        }

        imgFront.setOnClickListener(this);
        imgBehind.setOnClickListener(this);
        button.setOnClickListener(this);

        chooseDialogFragment = new ChooseDialogFragment();
        chooseDialogFragment.setDataCallback(new String[]{"拍照", "从手机相册选择"},
                new ChooseDialogFragmentDataCallback() {
                    @Override
                    public void onClickOptions(int id) {
                        // Both options ask for one image, cropped to a 430:287 aspect ratio and
                        // compressed, under request code 188. The gallery option also hides the
                        // camera entry inside the gallery.
                        switch (id) {
                            case 0:
                                PictureSelector.create(AddPersonalIdActivity.this)
                                        .openCamera(PictureMimeType.ofImage())
                                        .maxSelectNum(1).enableCrop(true)//是否裁剪
                                        .withAspectRatio(430, 287).compress(true).forResult(188);
                                break;
                            case 1:
                                PictureSelector.create(AddPersonalIdActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(1).enableCrop(true)//是否裁剪
                                        .withAspectRatio(430, 287).compress(true)
                                        .isCamera(false).forResult(188);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_authentication_btn:
                // The paths are checked only when FastClickUtil.isSlowClick returns true. Front is
                // checked before back, so when both are missing only the front message shows.
                if (FastClickUtil.isSlowClick()) {
                    if (TextUtils.isEmpty(img1)) {
                        showToast("请上传身份证正面");
                        return;
                    }

                    if (TextUtils.isEmpty(img2)) {
                        showToast("请上传身份证反面");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("img1", img1);
                    intent.putExtra("img2", img2);
                    // The caller receives 321 as the result code rather than RESULT_OK, with img1
                    // and img2 as extras.
                    setResult(321, intent);
                    resultReturned = true;
                    finish();
                }

                break;
            case R.id.activity_authentication_iv_behind:
                //保存反面照片
                type = 2;
                // type must be set before the request, because the picker result arrives later and
                // only type tells which view and path to update.
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
            case R.id.activity_authentication_iv_front:
                //保存正面照片
                type = 1;
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing the result on lets PermissionGen call doSomething or doFailSomething for code
        // 119.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        //拍照或者从手机相册选择
        if (FastClickUtil.isSlowClick()) {
            chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
        }
    }

    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        showToast("权限请务必恩准!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 188 with RESULT_OK is handled. A cancelled pick leaves the earlier path and
        // image in place.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // maxSelectNum(1) limits the pick to one item, so only the first entry is read. A
            // result that is not both cropped and compressed changes nothing.
            LocalMedia media = selectList.get(0);
            if (media != null && media.isCut() && media.isCompressed()) {
                if (type == 1) {
                    //正面
                    img1 = media.getCompressPath();
                    Glide.with(this).load(img1).apply(GlideUtils.defaultOption()).into(imgFront);
                }
                if (type == 2) {
                    img2 = media.getCompressPath();
                    Glide.with(this).load(img2).apply(GlideUtils.defaultOption()).into(imgBehind);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 未返回结果时清理缓存,包括裁剪和压缩后的图片
        if (!resultReturned) {
            // Skipped after a confirmed result, so the returned paths still point to existing
            // files.
            PictureFileUtils.deleteCacheDirFile(this);
        }
    }
}
