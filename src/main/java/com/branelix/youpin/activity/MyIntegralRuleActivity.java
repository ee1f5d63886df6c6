/*
 * Loads the point rules from the server as HTML and shows them in a WebView with JavaScript turned
 * off. onCreate binds the title bar, then runs initView so the WebView exists, and only then calls
 * getData, whose reply writes into that WebView. Failures reach the user only as toasts.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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

public class MyIntegralRuleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    private Context context;
    /**
     * Looked up by id in initView rather than bound, and used by the reply handler, so it must be
     * set before getData runs.
     */
    private WebView wv_comDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;

        titleBar.setTitle("格规则");
        titleBar.leftBack(this);
        initView();
        getData();
    }

    private void initView() {
        wv_comDetails = (WebView) findViewById(R.id.wv);
        wv_comDetails.getSettings().setJavaScriptEnabled(false);
        wv_comDetails.setWebViewClient(new MyWebViewClient());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_integral_rule;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void getData() {
        OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=integralrule")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("数据获取异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyIntegralRuleActivity.getData", response);
                        try {
                            JSONObject jo = new JSONObject(response);
                            if (TextUtils.equals(jo.getString("return_code"), "success")) {
                                jo = jo.getJSONObject("data");
                                String content = jo.getString("content");
                                // An empty content leaves the WebView blank. So does the text
                                // null, which is also what getString returns for a JSON null
                                // value.
                                if (TextUtils.isEmpty(content)) {
                                    return;
                                }
                                if (content.equals("null")) {
                                    return;
                                }
                                //在网页加的文本加上样式，图像自适应
                                content = content.replace("<img", "<img style='max-width:100%;height:auto;margin-right:0%'");
                                // After the replace above, <img src=a> reads <img
                                // style='max-width:100%;height:auto;margin-right:0%' src=a>. The
                                // empty base URL and null history URL load the markup with no page
                                // address behind it.
                                wv_comDetails.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
                            } else {
                                showToast("数据获取失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("数据获取异常");
                        }
                    }
                });
    }


    /**
     * Returning false lets the WebView load a tapped link itself instead of handing it to another
     * app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
