/*
 * Shows the privacy policy page in a JavaScript-enabled WebView under a title bar with a back
 * action.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.view.EaseTitleBar;

public class UserPrivacyAgreementActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    private Context context;
    private WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        titleBar.setTitle("示例隐私政策");
        titleBar.leftBack(this);

        // initData is empty, so only initView has an effect; it runs after binding and after the
        // title bar is set.
        initData();
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initView() {
        // The WebView is found by hand rather than through Butter Knife, so this id is not checked
        // at bind time.
        wv = (WebView) findViewById(R.id.wv);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
        wv.loadUrl("http://site.example/yszc.html");
    }

    private void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacyagreement;
    }
}
