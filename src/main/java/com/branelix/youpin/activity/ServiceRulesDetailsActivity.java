/*
 * Shows one help entry. The title comes from the Intent, and the body is fetched by POSTing the
 * "id" extra and rendered as HTML in the WebView. A code other than "0" shows the server's message
 * and a network failure shows a toast. A body that fails to parse only prints a stack trace.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * 咨询客服里的帮助条目详情：标题由启动方传入（"title"），正文按 "id" 从 memberapi/getHelpDetail 取 HTML。
 */
public class ServiceRulesDetailsActivity extends BaseActivity {
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_rules_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.leftBack(this);
        webView = findViewById(R.id.webView);
        getData(getIntent().getStringExtra("id"));
    }

    private void getData(String helpId) {
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=memberapi&action=getHelpDetail")
                .tag(this)
                .addParams("id", helpId == null ? "" : helpId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("获取详情失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("ServiceRulesDetails", response);
                        try {
                            JSONObject j = new JSONObject(response);
                            // error_code is compared as a string. A numeric 0 in the JSON also
                            // passes, because optString turns it into "0".
                            if (j.optString("error_code").equals("0")) {
                                String content = j.getJSONObject("data").optString("content");
                                // The content is HTML text, not a URL, so it is loaded as data
                                // with the text/html type and utf-8 encoding.
                                webView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
                            } else {
                                showToast(j.optString("message"));
                            }
                        } catch (JSONException e) {
                            // JSON errors only print the trace, so the page stays blank and no
                            // toast is shown.
                            e.printStackTrace();
                        }
                    }
                });
    }
}
