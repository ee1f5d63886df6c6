/*
 * Lets the user add another kind of identity document by entering a document name and number and
 * choosing front and back photos. Tapping a photo records the side in type and asks for camera and
 * storage permissions under request code 119. Once they are granted, a choice dialog hands off to
 * PhotoUtil to take or pick a picture, and onActivityResult shows the result on the side that type
 * names. The confirm button checks that name and number are filled and posts the name. On success
 * the values are stored in preferences and the screen finishes with RESULT_OK.
 */
package com.branelix.youpin.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.PhotoUtil;
import com.branelix.youpin.utils.dialog.ChooseDialogFragment;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加其它证件
 */
public class AddOtherActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.name_id)
    EditText nameId;

    @BindView(R.id.card_edittext)
    EditText cardEdittext;

    @BindView(R.id.activity_authentication_iv_front)
    ImageView imgFront;//正面

    @BindView(R.id.activity_authentication_iv_behind)
    ImageView imgBehind;//反面

    @BindView(R.id.sure_add_button)
    Button button;

    private ChooseDialogFragment chooseDialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.setTitle("添加其它证件");
        titleBar.leftBack(this);

        imgFront.setOnClickListener(this);
        imgBehind.setOnClickListener(this);
        button.setOnClickListener(this);

        chooseDialogFragment = new ChooseDialogFragment();
        chooseDialogFragment.setDataCallback(new String[]{"拍照", "从手机相册选择"},
                new ChooseDialogFragmentDataCallback() {
                    @Override
                    public void onClickOptions(int id) {
                        // The id is the index into the options array: 0 takes a photo with the
                        // camera and 1 picks one from the gallery. Any other index is ignored.
                        switch (id) {
                            case 0:
                                PhotoUtil.takePhoto(AddOtherActivity.this);
                                break;
                            case 1:
                                PhotoUtil.choosePhoto(AddOtherActivity.this);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    //1正面2反面
    private int type;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure_add_button:
                // The checks run in order, so an empty name is reported before an empty number.
                // saveData runs only when both are filled, and text made only of spaces counts as
                // filled.
                if (TextUtils.isEmpty(nameId.getText().toString())) {
                    showToast("请输入证件名称!");
                    return;
                }

                if (TextUtils.isEmpty(cardEdittext.getText().toString())) {

                    showToast("请输入证件编号!");
                    return;
                }
                saveData();
                break;
            case R.id.activity_authentication_iv_behind:
                //保存反面照片
                type = 2;
                // type must be set before the request, because the photo result arrives later and
                // type is the only record of which side it belongs to. Both sides share request
                // code 119.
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
        // PermissionGen invokes the methods annotated with request code 119 below only because the
        // result is passed on to it here.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Runs when the 119 request is granted. If FastClickUtil.isSlowClick returns false, nothing is
     * shown and the photo must be tapped again.
     */
    @PermissionSuccess(requestCode = 119)
    public void doSomething() {
        //拍照或者从手机相册选择
        if (FastClickUtil.isSlowClick()) {
            chooseDialogFragment.show(getSupportFragmentManager(), "ChooseDialogFragment");
        }
    }

    /**
     * Called instead of doSomething when the 119 request is denied, so no dialog appears.
     */
    @PermissionFail(requestCode = 119)
    public void doFailSomething() {
        showToast("权限请务必恩准!");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 203 is handled as a crop result. On RESULT_OK the image at
        // PhotoUtil.mFilePath goes into the front view when type is 1 or the back view when type
        // is 2; any other type shows nothing.
        if (requestCode == 203) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                if (type == 1) {
                    Glide.with(this).load(PhotoUtil.mFilePath).into(imgFront);
                }
                if (type == 2) {
                    Glide.with(this).load(PhotoUtil.mFilePath).into(imgBehind);
                }
            } else if (resultCode == 204) {
                result.getError();
            }
        }
        // This call runs after the crop branch for every request code, so PhotoUtil also receives
        // camera and gallery results.
        PhotoUtil.onResult(this, requestCode, resultCode, data, 430, 287);
    }

    /**
     * Uploads the file as a multipart field named by type, using the text after the last slash as
     * the file name, e.g. "/a/b/front.jpg" is sent as front.jpg. A missing file returns before any
     * progress dialog or request.
     */
    public void toService(String path, String type) {
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        CustomProgress.show(this, "上传中...", true, null);
        PostFormBuilder formBuilder = OkHttpUtils.post().url("https://api.example/index.php?controller=memberapi&action=uploadImgs");
        formBuilder.params(S_RequestParams.SingleUserId())
                .addFile(type, path.substring(path.lastIndexOf("/") + 1), file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }

                        try {
                            // msg is toasted first; if it is absent, getString throws and the
                            // catch skips the rest. A non-empty data string is saved as the avatar
                            // and announced with a RefreshEvent tagged "image".
                            JSONObject object = new JSONObject(response);
                            showToast(object.getString("msg"));
                            String imgUrl = object.optString("data");
                            if (!TextUtils.isEmpty(imgUrl)) {
                                MyApplication.getInstance().getBaseSharePreference().saveAvatar(imgUrl);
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
        FileUtil.deleteAllDir();
    }


    private void saveData() {
        // Only nameId's text is sent, as the third argument to S_RequestParams.ChangePersonMessage
        // with the first two null. The number is used only locally after success.
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=memberapi&action=modifyUserInfo")
                .tag(this)
                .params(S_RequestParams.ChangePersonMessage(null, null, nameId.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("保存失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("--------", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success means ecode equals the string "200". A missing ecode gives
                            // an empty string and falls through to the else branch, which toasts
                            // msg.
                            if (jsonObject.optString("ecode").equals("200")) {
                                showToast("保存成功");
                                // The number, the name and an authentication value of "0" are
                                // written before RESULT_OK is set and the screen closes.
                                MyApplication.getInstance().getBaseSharePreference().saveIdNumber(cardEdittext.getText().toString());
                                MyApplication.getInstance().getBaseSharePreference().saveRealname(nameId.getText().toString());
                                MyApplication.getInstance().getBaseSharePreference().saveAuthentication("0");
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }
}
