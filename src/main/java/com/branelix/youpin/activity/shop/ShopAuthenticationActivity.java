/*
 * Collects shop verification data for either a person (name, ID number and two ID-card photos) or
 * an enterprise (company name, legal person, licence number and licence photo), uploads the chosen
 * photos one at a time, and then submits the form. Tab clicks set tabCheckItemIndex and switch
 * which input rows are visible, and both the submit checks and the upload chain read that index.
 * Photo paths come back from two picker activities through onActivityResult. Submitting shows a
 * progress dialog and calls toService with the front ID-card path. Each successful upload starts
 * the next one, until saveData sends the form with the returned image URLs and closes the screen.
 */
package com.branelix.youpin.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.branelix.youpin.R;
import com.branelix.youpin.activity.AddGuaranteePhotoActivity;
import com.branelix.youpin.activity.AddPersonalIdActivity;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    private View v_tab1Underline;
    private View v_tab2Underline;
    private TextView tv_prompt1;
    private View rl_name_tab1;
    private EditText et_name_tab1;
    private View rl_iDNumber_tab1;
    private EditText et_iDNumber_tab1;
    private View rl_businessName_tab2;
    private EditText et_businessName_tab2;
    private View rl_businessLicenseNumber_tab2;
    private EditText et_BusinessLicenseNumber_tab2;
    private View rl_legalPersonName_tab2;
    private EditText et_legalPersonName_tab2;
    private TextView tv_frontOfIDCard;
    private TextView tv_backOfIDCard;
    private TextView sure_submit;
    private TextView tv_businessLicense_tab2;
    private View rl_businessLicense_tab2;
    private int tabCheckItemIndex = 0;    // tab 逻辑 0 为tab1   1 为tab2 跟tab的序号无关

    @Override public int getLayoutId() {
        return R.layout.shop_activity_authentication;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EaseTitleBar title_bar = (EaseTitleBar) findViewById(R.id.title_bar);
        title_bar.leftBack(this);
        title_bar.setTitle("店铺认证");
        // initData is empty, so all setup happens in initView. No tab is applied here, so the rows
        // shown at start are the ones the layout declares while tabCheckItemIndex stays 0.
        initData();
        initView();
    }

    private void initView() {
        // Only the tabs, the photo buttons and the submit button get click listeners; the row
        // containers are kept only so they can be shown or hidden, and the edit texts only so
        // their input can be read.
        View tv_tab1 = findViewById(R.id.tv_tab1);
        v_tab1Underline = findViewById(R.id.v_tab1Underline);
        View tv_tab2 = findViewById(R.id.tv_tab2);
        v_tab2Underline = findViewById(R.id.v_tab2Underline);
        tv_tab1.setOnClickListener(this);
        tv_tab2.setOnClickListener(this);

        tv_prompt1 = (TextView) findViewById(R.id.tv_prompt1);
        rl_name_tab1 = findViewById(R.id.rl_name_tab1);
        rl_iDNumber_tab1 = findViewById(R.id.rl_iDNumber_tab1);
        rl_businessName_tab2 = findViewById(R.id.rl_businessName_tab2);
        rl_legalPersonName_tab2 = findViewById(R.id.rl_legalPersonName_tab2);
        rl_businessLicenseNumber_tab2 = findViewById(R.id.rl_BusinessLicenseNumber_tab2);
        rl_businessLicense_tab2 = findViewById(R.id.rl_businessLicense_tab2);

        et_name_tab1 = (EditText) findViewById(R.id.et_name_tab1);
        et_iDNumber_tab1 = (EditText) findViewById(R.id.et_iDNumber_tab1);
        et_businessName_tab2 = (EditText) findViewById(R.id.et_businessName_tab2);
        et_legalPersonName_tab2 = (EditText) findViewById(R.id.et_legalPersonName_tab2);
        tv_frontOfIDCard = (TextView) findViewById(R.id.tv_frontOfIDCard);
        tv_backOfIDCard = (TextView) findViewById(R.id.tv_backOfIDCard);
        et_BusinessLicenseNumber_tab2 = (EditText) findViewById(R.id.et_BusinessLicenseNumber_tab2);
        tv_businessLicense_tab2 = (TextView) findViewById(R.id.tv_businessLicense_tab2);
        sure_submit = (TextView) findViewById(R.id.sure_submit);

        tv_frontOfIDCard.setOnClickListener(this);
        tv_backOfIDCard.setOnClickListener(this);
        tv_businessLicense_tab2.setOnClickListener(this);
        sure_submit.setOnClickListener(this);
    }

    private void initData() {
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Each tab click reapplies the full set of visibilities, so clicking the tab that is
            // already active produces the same state again.
            case R.id.tv_tab1:
                createPageUiAndTabData(0);
                break;
            case R.id.tv_tab2:

                createPageUiAndTabData(1);
                break;
            case R.id.tv_frontOfIDCard:
            // Both ID-card buttons open the same picker and pass the current paths, which are null
            // before the first pick. Request code 123 pairs with the check in onActivityResult.
            case R.id.tv_backOfIDCard:
                Intent idPhoto = new Intent(this, AddPersonalIdActivity.class);
                idPhoto.putExtra("img1", idCardImg1);
                idPhoto.putExtra("img2", idCardImg2);
                startActivityForResult(idPhoto, 123);
                break;
            case R.id.tv_businessLicense_tab2:

                // Request code 666 pairs with the licence branch in onActivityResult.
                Intent addSecurity = new Intent(this, AddGuaranteePhotoActivity.class);
                addSecurity.putExtra("licenseImg", licenseImg);
                startActivityForResult(addSecurity, 666);

                break;
            case R.id.sure_submit:
                //客户端 做校验
                if (tabCheckItemIndex == 0) {
                    if (TextUtils.isEmpty(et_name_tab1.getText().toString())) {
                        showToast("请填写真实姓名");
                        return;
                    }
                    if (TextUtils.isEmpty(et_iDNumber_tab1.getText().toString())) {
                        showToast("请填写身份证号");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(et_businessName_tab2.getText().toString())) {
                        showToast("请填写企业名称");
                        return;
                    }
                    if (TextUtils.isEmpty(et_legalPersonName_tab2.getText().toString())) {
                        showToast("请填写法人信息");
                        return;
                    }
                    if (TextUtils.isEmpty(et_BusinessLicenseNumber_tab2.getText().toString())) {
                        showToast("请填写营业执照号");
                        return;
                    }
                }


                // The chain starts with the front ID-card path on both tabs. The progress dialog
                // is hidden only when an upload fails or when saveData receives a response.
                CustomProgress.show(ShopAuthenticationActivity.this, getResources().getString(R.string.personal_upload), true, null);
                toService(idCardImg1);
                break;
        }
    }

    //这里要做数据展示逻辑
    private void createPageUiAndTabData(int currentTabIndes) {
        tabCheckItemIndex = currentTabIndes;
        if (currentTabIndes == 0) {
            v_tab1Underline.setVisibility(View.VISIBLE);
            v_tab2Underline.setVisibility(View.INVISIBLE);
            tv_prompt1.setText("填写个人身份信息");

            rl_name_tab1.setVisibility(View.VISIBLE);
            rl_iDNumber_tab1.setVisibility(View.VISIBLE);

            rl_businessName_tab2.setVisibility(View.GONE);
            rl_legalPersonName_tab2.setVisibility(View.GONE);
            rl_businessLicenseNumber_tab2.setVisibility(View.GONE);
            rl_businessLicense_tab2.setVisibility(View.GONE);
        } else {
            v_tab1Underline.setVisibility(View.INVISIBLE);
            v_tab2Underline.setVisibility(View.VISIBLE);
            tv_prompt1.setText("填写企业认证信息");

            rl_name_tab1.setVisibility(View.GONE);
            rl_iDNumber_tab1.setVisibility(View.GONE);

            rl_businessName_tab2.setVisibility(View.VISIBLE);
            rl_legalPersonName_tab2.setVisibility(View.VISIBLE);
            rl_businessLicenseNumber_tab2.setVisibility(View.VISIBLE);
            rl_businessLicense_tab2.setVisibility(View.VISIBLE);

        }
    }

    /**
     * These hold the local file paths returned by the pickers and stay null until a pick succeeds.
     * toService compares its argument with these paths to decide which upload has just finished.
     */
    private String idCardImg1;
    private String idCardImg2;
    private String licenseImg;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the paired result codes are accepted; any other result leaves the stored paths and
        // the labels unchanged. One picker returns both sides of the card, so both labels are set
        // together.
        if (requestCode == 123 && resultCode == 321) {

            idCardImg1 = data.getStringExtra("img1");
            idCardImg2 = data.getStringExtra("img2");
            tv_backOfIDCard.setText("已上传");
            tv_frontOfIDCard.setText("已上传");
        }
        if (requestCode == 666 && resultCode == 999) {
            licenseImg = data.getStringExtra("licenseImg");
            tv_businessLicense_tab2.setText("已上传");
        }
    }

    /**
     * Uploads one local image under upload_dir "shop_auth" and uses the callback to choose the
     * next step. On the enterprise tab the order is: front ID path, then back ID path, then
     * licence path, then saveData("1"). On the personal tab the back ID upload leads straight to
     * saveData("0"), so the licence is never uploaded there.
     */
    public void toService(final String uri) {

        // If the path does not point to an existing file, the method returns without sending a
        // request, and no callback runs.
        File file1 = new File(uri);
        if (!file1.exists()) {

            return;
        }
        // The file name sent is the text after the last slash, so "/sdcard/DCIM/a.jpg" becomes
        // "a.jpg". A path with no slash gives lastIndexOf -1, and adding 1 gives 0, so the whole
        // string is sent.
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=memberapi&action=uploadImgs")
                .addParams("upload_dir", "shop_auth")
                .addFile("file", uri.substring(uri.lastIndexOf("/") + 1), file1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("图片文件上传失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // The next step is chosen by comparing the uploaded path with
                            // idCardImg1, then idCardImg2, then licenseImg, and the first match
                            // wins. Each match stores the returned URL before moving on.
                            if (TextUtils.equals("0", object.optString("error_code").toString())) {

                                JSONObject data = object.getJSONObject("data");
                                String imgurl = data.getString("imgurl");
                                if (!TextUtils.isEmpty(imgurl)) {
                                    if (uri.equals(idCardImg1)) {
                                        uploadImg1 = imgurl;
                                        toService(idCardImg2);
                                    } else if (uri.equals(idCardImg2)) {
                                        uploadImg2 = imgurl;
                                        if (tabCheckItemIndex == 0) {
                                            saveData("0");
                                        } else {
                                            toService(licenseImg);
                                        }

                                    } else if (uri.equals(licenseImg)) {
                                        uploadLicense = imgurl;
                                        saveData("1");
                                    }
                                }
                            } else {
                                // A non-zero error_code shows the server message and ends the
                                // chain. A missing "data" or "imgurl" throws, is caught below and
                                // also ends it. An empty imgurl ends it without any message.
                                showToast(object.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * These hold the server URLs of uploaded images; toService fills them and saveData reads them.
     * On the personal tab uploadLicense keeps whatever value it had before.
     */
    private String uploadImg1;
    private String uploadImg2;
    private String uploadLicense;

    /**
     * @param type 0 身份证认证 1营业执照认证
     */
    private void saveData(String type) {
        OkHttpUtils.post().url("https://api.example/index.php?controller=memberapi&action=shopAuth")
                .tag(this)
                .params(S_RequestParams.goAuthentication(type, uploadImg1, uploadImg2, uploadLicense, TextUtils.equals("0", type) ? et_name_tab1.getText().toString() : et_businessName_tab2.getText().toString()
                        , et_legalPersonName_tab2.getText().toString(), et_iDNumber_tab1.getText().toString(), et_BusinessLicenseNumber_tab2.getText().toString()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast(getResources().getString(R.string.net_request_time_out));

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is hidden before parsing. On success a
                        // RefreshEvent("realName") is posted so subscribers can reload. finish
                        // runs after both the success and the failure toast, but only if the body
                        // parses as JSON; otherwise the screen stays open.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("error_code").equals("0")) {
                                showToast(getResources().getString(R.string.personal_save_success));
                                EventBus.getDefault().post(new RefreshEvent("realName"));
                            } else {
                                showToast(getResources().getString(R.string.personal_save_fail));
                            }
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideKeyboard();

    }
}
