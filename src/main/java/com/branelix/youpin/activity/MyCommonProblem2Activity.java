/*
 * Shows one article as HTML in a WebView, with its name and a formatted publish time, taking the
 * data from one of two sources chosen by the boolean extra "isUseInteface". When that extra is
 * true, the article id extra is posted to the article_content action and the JSON reply fills the
 * screen. The id defaults to "55", the same value as
 * MyCommonProblemActivity.CommonProblemArticleid. When it is false, name, content, dateline and
 * pageTitle come straight from the Intent, as MyCommonProblemActivity sends them. Both paths
 * rewrite img tags and turn a seconds timestamp into text in the same way. onCreate runs initData
 * before initView because initView reads isUseInteface and aiticleId.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommonProblem2Activity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_webview_title)
    TextView tvWebviewTitle;
    /**
     * pageTitle, name, content and dateline are filled only on the Intent path, and aiticleId only
     * on the network path.
     */
    private String pageTitle;
    private String name;
    private String content;
    private String dateline;
    private String aiticleId;
    private boolean isUseInteface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {
        // A missing extra reads as false, so callers that send only text extras, such as
        // MyCommonProblemActivity, get the Intent path.
        isUseInteface = getIntent().getBooleanExtra("isUseInteface", false);
        if (isUseInteface) {
            aiticleId = getIntent().getStringExtra("aiticleId");
            // isEmpty covers both a missing extra (null) and an empty one, and both fall back to
            // the common-problems id.
            if (TextUtils.isEmpty(aiticleId)) {
                aiticleId = "55";//默认加载常见问题
            }
        } else {
            pageTitle = getIntent().getStringExtra("pageTitle");
            name = getIntent().getStringExtra("name");
            content = getIntent().getStringExtra("content");
            dateline = getIntent().getStringExtra("dateline");

            // getStringExtra returns null for a missing key, so these checks turn null into an
            // empty string before setText and the checks in getData see it.
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            if (TextUtils.isEmpty(dateline)) {
                dateline = "";
            }
        }
    }

    private void initView() {
        if (isUseInteface) {
            // On the network path the title starts as the generic one and changes only when the id
            // matches a known id; for example "56" gives the novice-guide title, while "60" keeps
            // the generic title.
            String title = "详情";
            if (aiticleId.equals(MyCommonProblemActivity.CommonProblemArticleid)) {
                title = "常见问题";
            } else if (aiticleId.equals(MyCommonProblemActivity.NoviceGuideArticleid)) {
                title = "新手指引";
            } else if (aiticleId.equals(MyCommonProblemActivity.InviteActivityRuleArticleid)) {
                title = "活动规则";
            }
            titleBar.setTitle(title);
        } else {
            // The Intent path shows whatever pageTitle the caller sent, which
            // MyCommonProblemActivity computes from its own article id.
            titleBar.setTitle(pageTitle);
        }
        titleBar.leftBack(this);
        WebSettings webSettings = wv.getSettings();
        //表示支持js脚本
        webSettings.setJavaScriptEnabled(true);
        //设置点击网页里面的链接还是在当前界面打开
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        // Only one fill path runs here; the network path fills the views later, when the reply
        // arrives.
        if (isUseInteface) {
            getData_net();
        }else{
            getData();
        }
    }



    private void getData() {
        // With empty content nothing is loaded, so the WebView stays blank while the title and
        // time are still set.
        if (!TextUtils.isEmpty(content)) {
            // String.replace is case-sensitive and replaces every occurrence, so each lowercase
            // "<img" tag gets an inline style that caps its width at the page width and keeps its
            // aspect ratio, while uppercase tags are left as they are.
            content = content.replace("<img", "<img style='max-width:100%;height:auto;margin-right:0%'");
            wv.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
        }
        tvWebviewTitle.setText(name);
        if (!TextUtils.isEmpty(dateline)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //此格式只有24小时才能转换，否则只有12小时的时间格式。
            Calendar calendar = Calendar.getInstance();
            // dateline holds whole seconds, and appending three zeros multiplies it by 1000 to get
            // milliseconds; for example "1700000000" becomes 1700000000000. A value that is not
            // all digits makes parseLong throw NumberFormatException.
            calendar.setTimeInMillis(Long.parseLong(dateline + "000"));
            Date date = calendar.getTime();
            // The time is formatted in the device's default time zone.
            tvTime.setText(format.format(date));
        }
    }

    private void getData_net() {
        //通过 articleid 文章id,获取文章内容
        Map<String, String> params = new LinkedHashMap<>();
        // The id is sent as the form parameter "articleid" in the POST body.
        params.put("articleid", aiticleId);
        // The request is tagged with this activity, which is the key OkHttpUtils uses to cancel
        // requests by tag.
        OkHttpUtils
                .post()
                .url("https://api.example/index.php?controller=theapi&action=article_content")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, and the views keep whatever the
                        // layout gives them.
                        showToast("请求异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString and getJSONObject throw JSONException when a key is
                            // missing, which lands in the catch below and shows the parse-error
                            // toast.
                            String return_code = jsonObject.getString("return_code");
                            // Any return_code other than "success" is reported with the same toast
                            // as a network failure.
                            if (TextUtils.equals(return_code, "success")) {
                                JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                                String name = dataJsonObject.getString("name");
                                String content = dataJsonObject.getString("content");
                                String dateline = dataJsonObject.getString("dateline");
                                if (TextUtils.isEmpty(name)) {
                                    name = "";
                                }
                                if (TextUtils.isEmpty(content)) {
                                    content = "";
                                }
                                if (TextUtils.isEmpty(dateline)) {
                                    dateline = "";
                                }

                                // From here the reply is rendered exactly as getData renders the
                                // Intent extras.
                                if (!TextUtils.isEmpty(content)) {
                                    content = content.replace("<img", "<img style='max-width:100%;height:auto;margin-right:0%'");
                                    wv.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
                                }
                                tvWebviewTitle.setText(name);
                                if (!TextUtils.isEmpty(dateline)) {
                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //此格式只有24小时才能转换，否则只有12小时的时间格式。
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(Long.parseLong(dateline + "000"));
                                    Date date = calendar.getTime();
                                    tvTime.setText(format.format(date));
                                }
                            } else {
                                showToast("请求异常");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("数据解析异常");
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that holds the four views bound by ButterKnife in onCreate.
        return R.layout.activity_my_common_problem2;
    }
}
