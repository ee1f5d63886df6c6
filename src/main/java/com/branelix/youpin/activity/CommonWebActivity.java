/*
 * Shows a web page in a WebView, taking the title and the URL from the launching Intent.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.view.EaseTitleBar;

/**
 * 通用网页：标题和地址由启动方传入（"title"、"url"）
 */
public class CommonWebActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.common_webview)
    WebView mCommonWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.leftBack(this);
        mCommonWebview.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        mCommonWebview.setWebViewClient(new WebViewClient());
        mCommonWebview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }
}
