/*
 * Reads a product id from the intent and, when present, fetches that product's details and renders
 * their HTML description in a WebView with JavaScript off. Image and embed tags are given
 * width-fitting styles and protocol-relative sources are rewritten to http before loading. Every
 * failure, from a missing id to a bad response, ends in a toast. initData must run before
 * initView, which checks the id it sets.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.GoodsDetailsBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexGoodscontentActivity extends BaseActivity {

    @BindView(R.id.layout_parent)
    LinearLayout layoutParent;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.blur)
    ImageView blur;
    private String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initView reads the id that initData stores.
        initData();
        initView();

    }

    private void initData() {
        id = getIntent().getStringExtra("id");
    }

    private void initView() {
        // Bound here rather than in onCreate; it must precede the listener below, which uses blur.
        ButterKnife.bind(this);

        blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without an id nothing is fetched; the close listener is already attached, so the user
        // can still leave.
        if (TextUtils.isEmpty(id)){
            showToast("商品相关信息不存在无法获取商品信息");
            return;
        }
        WebSettings webSetting = wv.getSettings();
        webSetting.setJavaScriptEnabled(false);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                /**
                 * 当返回true或false时，会影响到是继续进行网络请求还是拦截网络请求。
                 * 返回false,则自动请求网络,返回true，则必须自已处理请求。
                 * */
                return false;
            }
        });
        getGoodsDetailsData();
    }

    //获取商品详情数据
    private void getGoodsDetailsData() {
        // The id is sent as the only query parameter, gid.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("gid", id);

        OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=goods")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("商品信息获取异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String code = object.getString("return_code");
                            // Success is the string "success" in return_code.
                            if (TextUtils.equals(code, "success")) {
                                // The whole response is parsed again with Gson to reach the nested
                                // content.
                                GoodsDetailsBean bean = new Gson().fromJson(response, GoodsDetailsBean.class);
                                if (bean.getData() == null) {
                                    showToast("商品信息不存在");
                                    return;
                                }
                                String goodsContent = bean.getData().getContent();
                                // Null content becomes empty, so the WebView is left untouched.
                                if (goodsContent == null) {
                                    goodsContent = "";
                                }

                                if (!TextUtils.isEmpty(goodsContent)) {
                                    String content = "";
                                    content = goodsContent
                                            .replace("<img", "<img style='max-width:100%;height:auto;margin-right:0%'")
                                            .replace("<embed", "<embed style='max-width:100%;height:auto;margin-right:0%'")
                                            .replace("src=\"//", "src=\"http://");

                                    // Loaded as an HTML string with an empty base URL, UTF-8
                                    // encoding and no history URL.
                                    wv.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
                                }
                            } else {
                                showToast("这件商品不存在或已下架");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("商品信息获取异常");
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_goodscontent;
    }
}
