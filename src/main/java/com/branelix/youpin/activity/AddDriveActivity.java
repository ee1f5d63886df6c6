/*
 * Lets the user take or pick a photo for either the front or the back image slot and shows the
 * cropped result in that slot. A tap on a slot records which one in type, then asks PermissionGen
 * for camera and storage access under code 119. When access is granted, doSomething() opens a
 * two-option dialog whose choice starts PhotoUtil's camera or gallery flow. Results return through
 * onActivityResult, where the crop outcome is matched to the slot by type and every result is also
 * passed to PhotoUtil.onResult. toService() uploads a file with the parameters from
 * S_RequestParams.SingleUserId() and saves any returned data.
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
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.interfaces.ChooseDialogFragmentDataCallback;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FileUtil;
import com.branelix.youpin.utils.PhotoUtil;
import com.branelix.youpin.utils.dialog.ChooseDialogFragment;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AddDriveActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_behind)
    ImageView imgBehind;
    @BindView(R.id.sure_upload)
    Button button;
    private ChooseDialogFragment chooseDialogFragment;
    /**
     * Holds 1 for the front slot and 2 for the back; the default 0 makes a crop result update
     * neither image. The value must be stored because both slots share request code 119 and the
     * same success handler.
     */
    private int type;
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_drive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("上传驾驶证");
        titleBar.leftBack(this);
        imgFront.setOnClickListener(this);
        imgBehind.setOnClickListener(this);
        button.setOnClickListener(this);
        chooseDialogFragment = new ChooseDialogFragment();
        // Position 0 calls PhotoUtil.takePhoto and 1 calls PhotoUtil.choosePhoto, in the order of
        // the two labels; any other position does nothing.
        chooseDialogFragment.setDataCallback(new String[]{"拍照", "从手机相册选择"}, new ChooseDialogFragmentDataCallback() {

            @Override
            public void onClickOptions(int position) {
                switch (position) {
                    case 0:
                        PhotoUtil.takePhoto(AddDriveActivity.this);
                        break;
                    case 1:
                        PhotoUtil.choosePhoto(AddDriveActivity.this);
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 权限授予时
     */
    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        // Runs only after all three permissions are granted, and the click gate can still drop the
        // dialog.
        if (FastClickUtil.isSlowClick()) {
            chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
        }
    }

    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        showToast("权限请务必恩准!");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_front:
                // Set before the permission request, so it still names the chosen slot when the
                // crop result arrives.
                type = 1;
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .request();
                break;
            case R.id.img_behind:
                type = 2;
                PermissionGen.with(this)
                        .addRequestCode(119)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .request();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the crop result touches the image views. They load the path held in
        // PhotoUtil.mFilePath rather than reading one from result.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // Only RESULT_OK updates a slot. The error code below shows a toast, and any other
            // code, such as a cancelled crop, does nothing.
            if (resultCode == RESULT_OK) {
                if (type == 1){
                    Glide.with(this).load(PhotoUtil.mFilePath).into(imgFront);
                }
                if (type == 2){
                    Glide.with(this).load(PhotoUtil.mFilePath).into(imgBehind);
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                showToast("图片裁剪失败");
            }
        }
        // Runs for every request code, including the crop result handled above, with 243 and 162
        // passed through to PhotoUtil.
        PhotoUtil.onResult(this, requestCode, resultCode, data, 243, 162);
    }

    /**
     * Returns quietly when no file exists at the path, before any dialog appears. The part name is
     * the text after the last '/': "/a/b/c.jpg" gives "c.jpg", and a path with no slash is sent
     * whole because lastIndexOf returns -1.
     */
    public void toService(String likePath, String key) {
        File file = new File(likePath);
        if (!file.exists()) {
            return;
        }
        CustomProgress.show(this, "上传中...", true, null);
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=memberapi&action=uploadImgs")
                .params(S_RequestParams.SingleUserId())
                .addFile(key, likePath.substring(likePath.lastIndexOf("/") + 1), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both callbacks hide the dialog first; only a failure also shows a retry
                        // toast.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("上传失败,请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws if "msg" is missing, and the catch below swallows
                            // that, so neither the toast nor the save happens.
                            showToast(jsonObject.getString("msg"));
                            String data = jsonObject.optString("data");
                            if (!TextUtils.isEmpty(data)){
                                // A non-empty "data" string is saved through saveAvatar, and a
                                // RefreshEvent("image") is posted so subscribers can react.
                                MyApplication.getInstance().getBaseSharePreference().saveAvatar(data);
                                EventBus.getDefault().post(new RefreshEvent("image"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs FileUtil.deleteAllDir() every time this activity is destroyed, which on Android
        // includes recreation after a configuration change.
        FileUtil.deleteAllDir();
    }
}
