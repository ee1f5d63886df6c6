/*
 * Shows a news item in a WebView and lets the user share it, open its comment list and post
 * comments. onCreate reads the url, dataId and commentCount extras, appends the user id to the
 * url, configures and loads the WebView, and prepares two dialogs: the list dialog gets dataId as
 * an argument, and the input dialog gets this activity as its CommentDataCallback. A post goes
 * from the input dialog through sendComment to goComment, which sends an HTTP POST and on success
 * clears the draft and raises the counter in tvCommentNum. A CommentEvent with a non-empty message
 * raises the same counter.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.event.CommentEvent;
import com.branelix.youpin.interfaces.CommentDataCallback;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.CommentDialogFragment;
import com.branelix.youpin.utils.dialog.CommentListDialogFragment;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailsActivity extends BaseActivity implements PlatformActionListener, CommentDataCallback, View.OnClickListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.the_comment_text)
    TextView commentText;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    @BindView(R.id.tv_commentNum)
    TextView tvCommentNum;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.ll_comment_root)
    LinearLayout llCommentRoot;

    /**
     * Created once in onCreate and reused, so each tap shows the same dialog instance again.
     */
    private CommentListDialogFragment listDialogFragment;
    private CommentDialogFragment commentDialogFragment;
    /**
     * Page address from the extras; after onCreate it also carries the newuid suffix, and that
     * full value is what gets shared.
     */
    private String url;
    /**
     * Item id passed both to the comment list dialog and to each comment POST.
     */
    private String dataId;
    /**
     * Initial counter text; goComment and onEvent later parse tvCommentNum as an integer, so this
     * should be a decimal number.
     */
    private String commentCount;


    private SharePopupWindow sharePopupWindow;

    private boolean flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        commentCount = getIntent().getStringExtra("commentCount");
        url = getIntent().getStringExtra("url");
        dataId = getIntent().getStringExtra("dataId");
        titleBar.leftBack(this);
        listDialogFragment = new CommentListDialogFragment();
        Bundle bundle = new Bundle();
        // dataId reaches the list dialog only through this arguments bundle, set before any show
        // call.
        bundle.putString("dataId", dataId);
        listDialogFragment.setArguments(bundle);
        commentDialogFragment = new CommentDialogFragment();
        // Lets the input dialog read and write the draft and submit it through this activity's
        // CommentDataCallback methods.
        commentDialogFragment.setDialogFragmentDataCallback(this);

        //===webView==设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        WebSettings websetting = webView.getSettings();

        websetting.setJavaScriptEnabled(true);

        websetting.setUseWideViewPort(true);
        websetting.setLoadWithOverviewMode(true);
        // Appends with '&', so the incoming url is expected to already have a query string; e.g.
        // ...?id=5 becomes ...?id=5&newuid=<stored user id>.
        url = url + "&newuid=" + MyApplication.getInstance().getBaseSharePreference().readUserId();

        webView.loadUrl( url);
        //设置进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // Above 90 the bar is hidden without waiting for 100; e.g. 95 hides it, while 60
                // shows it filled to 60.
                if (newProgress > 90) {
                    progressBar.setAlpha((100 - newProgress) / 10);
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // The page's own title is ignored; the bar always shows the same string resource.
                titleBar.setTitle(getResources().getString(R.string.main_text4));
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any url containing tel: opens the dialer instead of loading; the number is
                // whatever follows the last colon, so tel:5551234 dials 5551234. Returning true
                // keeps the WebView from navigating; other urls fall back to the default handling.
                if (url.contains("tel:")) {
                    Uri uri = Uri.parse("tel:" + url.substring(url.lastIndexOf(":") + 1));
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }
        });

        ivShare.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        // rlComment opens the comment list and llComment opens the input dialog; see onClick.
        rlComment.setOnClickListener(this);
        llComment.setOnClickListener(this);

        tvCommentNum.setText(commentCount);

    }

    /**
     * Share results are ignored: these three PlatformActionListener callbacks are empty.
     */
    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable arg2) {
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.iv_share:
                // A new popup is built on every tap; its confirm and cancel callbacks do nothing.
                sharePopupWindow = new SharePopupWindow(NewsDetailsActivity.this, this, new SharePopupWindow.ShapePopupLisenter() {
                    @Override
                    public void no() {
                    }

                    @Override
                    public void ok() {
                    }
                });
                // Shares the url including the newuid suffix added in onCreate, titled with the
                // app name.
                sharePopupWindow.setShareData(url, getResources().getString(R.string.my_app_name),"","" );
                sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                PopupUtils.popBackground(this, sharePopupWindow);

                break;
            case R.id.ll_comment://显示评论输入框
                commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.rl_comment:
                listDialogFragment.show(getSupportFragmentManager(), "CommentListDialogFragment");
                break;

        }
    }


    @Override
    public String getCommentText() {
        // The draft lives in the on-screen commentText view, so these two callbacks expose it to
        // whatever holds this CommentDataCallback.
        return commentText.getText().toString();
    }

    @Override
    public void setCommentText(String content) {

        commentText.setText(content);
    }

    @Override
    public void sendComment(String content) {
        // Submission is delegated; the counter changes only once the server replies with success.
        goComment(content);

    }

    /**
     * 提交评论方法
     *
     * @param content
     */
    private void goComment(final String content) {

        // POSTs dataId and content; the tag ties the request to this activity instance.
        OkHttpUtils.post().url("https://api.example/index.php?controller=conpeopleapi&action=commentreplyadd")
                .tag(this)
                .params(S_RequestParams.goComment(dataId,content))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Any transport failure shows the time-out message, whatever the cause.
                        showToast(getResources().getString(R.string.net_request_time_out)+"!");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.e("====comment=====", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only an ecode equal to the string 200 counts as success; any other
                            // reply shows the server's msg text.
                            if (TextUtils.equals(jsonObject.optString("ecode"), "200")) {
                                showToast(getResources().getString(R.string.news_publish));
                                commentText.setText("");
                                // Increments the displayed count locally instead of reloading it,
                                // so 7 becomes 8. Requires the view text to be a decimal integer,
                                // otherwise parseInt throws.
                                int num = Integer.parseInt(tvCommentNum.getText().toString());
                                tvCommentNum.setText(String.valueOf(num + 1));
                            } else {
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is reported with the same message as
                            // a network error.
                            e.printStackTrace();
                            showToast(getResources().getString(R.string.net_request_time_out)+"!");
                        }

                    }
                });
    }

    //收到评论事件时评论数加一
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent event) {
        // Runs on the main thread, so touching tvCommentNum is allowed; events with an empty or
        // null message leave the count unchanged.
        if (!TextUtils.isEmpty(event.getMsg())) {
            int num = Integer.parseInt(tvCommentNum.getText().toString());
            tvCommentNum.setText(String.valueOf(num + 1));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops CommentEvent delivery once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
