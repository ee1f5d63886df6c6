/*
 * Shows an introduction page: a title taken from the pageTitle extra, plus a name and HTML content
 * loaded from the gds_article_content endpoint into a WebView. onCreate binds the views, sets the
 * title, hooks up the phone text view and starts getData. Tapping the phone line strips its label
 * and calls callBefore. callBefore dials at once if the phone permission is already held;
 * otherwise it requests the permission and dials when PermissionUtil reports consent.
 */
package com.branelix.youpin.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.shop.PermissionUtil;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 格调圈介绍
 */
public class CircleIntroduceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private Context context;
    private String pageTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.wv)
    WebView wv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_introduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;

        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("pageTitle");

        // A missing or empty extra falls back to the default title.
        titleBar.setTitle(TextUtils.isEmpty(pageTitle) ? "格调圈介绍" : pageTitle);
        titleBar.leftBack(this);

        initView();

        //处理数据
        getData();
    }


    private void initView() {
        tv_tel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // initView registers only tv_tel, so this switch handles just that id.
        switch (v.getId()) {
            case R.id.tv_tel:
                // Only the number is passed on: a text of 服务热线：12345 gives 12345.
                callBefore(tv_tel.getText().toString().replace("服务热线：", ""));
                break;
        }
    }

    private void postNetRequestTemplateMethod() {
        OkHttpUtils.post()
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
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("return_code"), "success")) {
                                JSONObject object_data = object.getJSONObject("data");
                                object_data.getString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 申请入驻
     * @param view
     */
    public void apply_click(View view) {
        // Starts CircleApplyActivity with no extras.
        Intent intent =new Intent(context,CircleApplyActivity.class);
        startActivity(intent);
    }


    private void getData() {
        // Blanks the WebView first, so older content isn't shown while the request runs, or
        // afterwards if the content is empty.
        wv.loadData("","text/html; charset=UTF-8", null);

        Map<String, String> param = new LinkedHashMap<>();
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=gds_article_content")
                .tag(this)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("CircleIntroduceA", "getData.response=" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("return_code"), "success")) {
                                JSONObject object_data = object.getJSONObject("data");
                                // JSONObject.get throws JSONException when a key is absent, so a
                                // reply without name or content lands in the catch and shows 请求异常.
                                String name = object_data.get("name") == null ? "" : object_data.get("name").toString();
                                String content = object_data.get("content") == null ? "" : object_data.get("content").toString();

                                tv_name.setText(name);

                                // Empty content leaves the blank page set at the start of getData,
                                // with the name already shown.
                                if (TextUtils.isEmpty(content)) return;
                                wv.getSettings().setJavaScriptEnabled(true);
                                wv.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        // Returning false makes this WebView load tapped links
                                        // itself instead of passing them to another app.
                                        return false;
                                    }
                                });
                                // Adds an inline style to every img tag so images shrink to the
                                // view width: <img src=a.png> becomes <img
                                // style='max-width:100%;height:auto;margin-right:0%' src=a.png>.
                                content = content.replace("<img", "<img style='max-width:100%;height:auto;margin-right:0%'");
                                wv.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
                            } else {
                                showToast("请求异常");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("请求异常");
                        } catch (Exception e) {
                            showToast("请求异常");
                        }
                    }
                });
    }

    private void callBefore(final String tel) {
        // An empty number does nothing, not even a permission prompt.
        if (TextUtils.isEmpty(tel)) return;
        //已有拨号权限则直接拨号,否则先申请权限
        if (PermissionUtil.permissionWhetherAllowed(CircleIntroduceActivity.this, PermissionUtil.PHONE)) {
            call(tel);
        } else {
            PermissionUtil.req(CircleIntroduceActivity.this, PermissionUtil.PHONE);
            // The listener is set right after the request; the grant outcome reaches
            // PermissionUtil through onRequestPermissionsResult below.
            PermissionUtil.setOnResultListener(new PermissionUtil.ResultListener() {
                @Override
                public void onAgree() {//同意
                    call(tel);
                }

                @Override
                public void onRefuse() {//拒绝
                    showToast("您拒绝了拨打电话的权限,需要时您可以在设置中自行开启");
                }
            });
        }
    }

    private void call(String phone) {
        Intent intent = new Intent();
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }


    /**
     * ----------------- 权限处理 start ----------------
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is how PermissionUtil gets the grant outcome for the request made in
        // callBefore.
        PermissionUtil.onResult(requestCode, grantResults);
    }
    /**
     * ----------------- 权限处理 end ----------------
     */
}
