/*
 * Sets up a screen that only shows a title and a back action in its title bar, after binding views
 * with ButterKnife. It also holds a POST request routine with a callback that logs the raw
 * response. When "return_code" equals "success", that callback reads the string "xx" from the
 * "data" object. Parse errors are only printed, and request errors are ignored.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come after super.onCreate and before titleBar is used, since the field is
        // null until bound.
        ButterKnife.bind(this);
        context = this;

        titleBar.setTitle("模板页面");
        titleBar.leftBack(this);

    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen, supplied through the getLayoutId override.
        return R.layout.activity_template;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

    private void postNetRequestTemplateMethod() {

        OkHttpUtils
                .post()
                .url("")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("TemplateActivity.postNetRequestTemplateMethod", response);

                        try {
                            JSONObject jsonObjectData = new JSONObject(response);
                            // The body must be a JSON object whose "return_code" is the string
                            // "success". Any other value skips the "data" read.
                            if (TextUtils.equals("success", jsonObjectData.getString("return_code"))) {

                                JSONObject jsonObject = jsonObjectData.getJSONObject("data");

                                String xx = jsonObject.getString("xx");

                            }
                        } catch (JSONException e) {
                            // A missing key or malformed body ends up here and is only printed,
                            // with nothing shown to the user.
                            e.printStackTrace();
                        }
                    }
                });

    }

}
