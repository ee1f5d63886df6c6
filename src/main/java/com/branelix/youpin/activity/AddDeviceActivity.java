/*
 * Lets the user register a device by number, typed in or filled from a scan; the add button posts
 * it with the text of the second field to the addDevice.do endpoint. Scanning first asks
 * PermissionGen for camera and storage access under request code 110. The success handler opens
 * ScanActivity for a result, and onActivityResult copies part of the returned text into the number
 * field. A success response broadcasts a TypeSetEvent and closes the screen; other answers show up
 * as toasts.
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

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.event.TypeSetEvent;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.device_back)
    EditText deviceBack;
    @BindView(R.id.device_number)
    EditText deviceNumber;
    @BindView(R.id.scan_add)
    ImageView scanAdd;
    @BindView(R.id.sure_add)
    Button sureAdd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields are null until this runs, so it must come before the listener setup
        // below.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle(getResources().getString(R.string.device));
        scanAdd.setOnClickListener(this);
        sureAdd.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_add:
                // Only requests access here; the scanner opens from doSomething() once
                // PermissionGen reports both permissions granted, otherwise doFailSomething()
                // shows a toast.
                PermissionGen.with(this)
                        .addRequestCode(110)
                        .permissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .request();
                break;
            case R.id.sure_add:
                // Only a zero-length entry is rejected; text made only of spaces passes and is
                // sent.
                if (TextUtils.isEmpty(deviceNumber.getText().toString())) {
                    showToast(getResources().getString(R.string.input_device));
                } else {
                    // The request is sent only when FastClickUtil.isSlowClick() returns true; a
                    // tap it rejects is dropped without any message.
                    if (FastClickUtil.isSlowClick()) {
                        AddDevice((deviceNumber.getText().toString()));
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No request or result code is checked, so any returned intent whose "result" extra has 15
        // or more characters is used.
        if (data != null){
            String result = data.getStringExtra("result");
            if (result != null && result.length() >= 15) {
                // Keeps 14 characters and drops the last one. A 20-character result gives
                // substring(5, 19), which is characters 5 through 18. Shorter results leave the
                // field unchanged.
                deviceNumber.setText(result.substring(result.length() - 15,result.length() - 1));
            }
        }
    }

    private void AddDevice(String no) {
        // The dialog is hidden again on both the error path and the response path.
        CustomProgress.show(AddDeviceActivity.this, getResources().getString(R.string.get_loading), true, null);
        // Sends the number plus the back field's text, which may be empty. The call is tagged with
        // the activity so OkHttpUtils can find it by that tag.
        OkHttpUtils.post().url("https://api.example/index.php?/deviceSync/addDevice.do").tag(this)
                .params(S_RequestParams.
                        addDevice(no, deviceBack.getText().toString())).
                build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast(getResources().getString(R.string.net_request_time_out));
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
                    JSONObject jsonObject = new JSONObject(response);
                    // optString yields an empty string when "ecode" is absent, so a missing code
                    // counts as failure. The else branch then shows the server's "msg", which is
                    // also empty if absent.
                    if (TextUtils.equals("200", jsonObject.optString("ecode"))) {
                        TypeSetEvent event = new TypeSetEvent();
                        event.setRefresh("refresh");
                        // TypeSetEvent subscribers receive the "refresh" value before this screen
                        // finishes.
                        EventBus.getDefault().post(event);
                        finish();
                        showToast(getResources().getString(R.string.add_success));
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that fails to parse reuses the time-out message instead of showing
                    // the raw text.
                    showToast(getResources().getString(R.string.net_request_time_out));
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system callback so PermissionGen can call the method annotated with the
        // matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 权限授予时
     */
    @PermissionSuccess(requestCode = 110)
    public void doSomething() throws InterruptedException {
        // Shows the loading dialog, blocks the calling thread for 100 ms and hides the dialog if
        // it is still up. It then opens ScanActivity with type "addDevice" if the click gate
        // allows; the scanned text comes back through onActivityResult.
        CustomProgress.show(this, getResources().getString(R.string.get_loading), false, null);
        Thread.sleep(100);
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
        if (FastClickUtil.isSlowClick()) {
            Intent intent = new Intent(AddDeviceActivity.this, ScanActivity.class);
            intent.putExtra("type","addDevice");
            startActivityForResult(intent,0x7b);
        }
    }

    @PermissionFail(requestCode = 110)
    public void doFailSomething() {
        showToast(getResources().getString(R.string.no_photo_permission));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideKeyboard();
    }
}
