/*
 * Loads the customer service contact (name, phone, WeChat and QR code image) with one GET when the
 * screen is created, and fills the views. Tapping the phone text opens the dialer with that
 * number. Dialing reads the number back from the phone view instead of keeping it in a field.
 * Network errors, a non-success code and unparsable JSON each end in a toast.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 专属客服：从 theapi/kf 取客服的名字、电话、微信和二维码，点电话拨号。
 */
public class MyExclusiveKefuActivity extends BaseActivity {
    private TextView kefuName, kefuTel, kefuWechat;
    private ImageView kefuQrcode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_exclusive_kefu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("专属客服");
        titleBar.leftBack(this);
        kefuName = findViewById(R.id.kefu_name);
        kefuTel = findViewById(R.id.kefu_tel);
        kefuWechat = findViewById(R.id.kefu_wechat);
        kefuQrcode = findViewById(R.id.kefu_qrcode);
        kefuTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = kefuTel.getText().toString();
                // Skips the tap while the text is empty. ACTION_DIAL only prefills the dialer and
                // does not place the call.
                if (!TextUtils.isEmpty(tel)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                }
            }
        });
        getData();
    }

    private void getData() {
        // Tagged with this activity, so OkHttpUtils can cancel the request by that tag.
        OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=kf")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取客服信息失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyExclusiveKefu", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success means a return_code of exactly "success". A body without the
                            // key never matches, so it falls through to the message toast.
                            if (TextUtils.equals(jsonObject.optString("return_code"), "success")) {
                                // getJSONObject throws when data is absent or is not an object.
                                // That lands in the catch, which shows the failure toast.
                                JSONObject data = jsonObject.getJSONObject("data");
                                kefuName.setText(data.optString("name"));
                                kefuTel.setText(data.optString("mobile"));
                                kefuWechat.setText(data.optString("wechat"));
                                Glide.with(MyExclusiveKefuActivity.this)
                                        .load(BaseContent.getCompleteImageUrl(data.optString("qrcode")))
                                        .into(kefuQrcode);
                            } else {
                                showToast(jsonObject.optString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("获取客服信息失败");
                        }
                    }
                });
    }
}
