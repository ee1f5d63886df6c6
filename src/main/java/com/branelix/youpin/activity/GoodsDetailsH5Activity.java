/*
 * Shows a product page from the H5 site in a WebView and turns special links clicked in that page
 * into native actions. Intent extras (id, pageType, and flashSalePid or integralNum for some
 * types) pick which page URL is built, and the user id comes from the app preferences; with no
 * stored user the activity opens login and closes. When the network is down, a Handler checks
 * again every second and builds the WebView once it is back. The WebViewClient routes each clicked
 * link to going back, the member center, the cart, an add-to-cart request, an order or exchange
 * confirmation screen, or a share popup that first fetches the product's name and image. Every
 * link parameter is read with linkParamValueGet, which only finds names that follow an '&'.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.GoodsDetailsBean;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.NetworkUtil;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailsH5Activity extends BaseActivity implements View.OnClickListener {
//商品详情
    private Context context;
    /**
     * Tag passed to every LogUtils.e call in this activity.
     */
    private final String logKeyName = "GoodsDetailsH5Activity";
    private WebView webView;
    private WebSettings webSettings;
    /**
     * After initData, id is never null: a missing extra becomes "". flashSalePid is read only for
     * pageType 1 and integralNum only for pageType 3 (default "0"), so both stay null for other
     * types. userId is set in initView.
     */
    private String id, flashSalePid, userId, integralNum;
    /**
     * Starts empty. initWebView assigns it per pageType and then appends the "&newuid=" suffix, so
     * a pageType outside 0..3 and -1 leaves only that suffix.
     */
    private String url = "";
    /**
     * 0 product details, 1 flash sale, 2 group buy, 3 points exchange, -1 a full URL given in the
     * "url" extra. The default when the extra is absent is 0.
     */
    private int pageType;
    /**
     * Switches the WebView area between its loading view and its data view. It is created in
     * initWebView, so it is null until the page is set up, and only the WebViewClient callbacks
     * registered there use it.
     */
    private VaryViewHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details_h5;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView, because initView's checks and URL building read id,
        // pageType and flashSalePid.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        initData();
        initView();
    }

    /**
     * Reads the intent extras into fields and replaces missing strings with defaults, so later
     * string calls on id never see null.
     */
    private void initData() {
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) id = "";
        LogUtils.e(logKeyName, "initData.id=" + id);
        // Only pageTypes 1 and 3 carry an extra value. Types 0, 2 and -1 need nothing beyond id,
        // or the url extra that initWebView reads itself.
        pageType = getIntent().getIntExtra("pageType", 0);
        if (pageType == 1) {
            flashSalePid = getIntent().getStringExtra("flashSalePid");
            if (TextUtils.isEmpty(flashSalePid)) flashSalePid = "";
        } else if (pageType == 3) {
            integralNum = getIntent().getStringExtra("integralNum");
            if (TextUtils.isEmpty(integralNum)) integralNum = "0";
        }
    }

    /**
     * Checks the preconditions in order: non-empty id, a flash-sale pid for type 1, then a
     * logged-in user. On the first two failures it only shows a toast and returns, so the activity
     * stays open with no page loaded and no retry scheduled.
     */
    private void initView() {
        if (TextUtils.isEmpty(id)) {
            showToast("商品相关信息不存在无法获取商品信息");
            return;
        }
        if (pageType == 1 && TextUtils.isEmpty(flashSalePid)) {
            showToast("商品相关信息不存在无法获取商品信息");
            return;
        }
        // An empty stored user id means nobody is logged in. The activity opens LoginActivity and
        // finishes, so it will not resume here after login.
        userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        if (TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // With no network, a message is posted for one second later. handler_isNetOkHandle keeps
        // re-posting it until the network returns, and onDestroy removes the pending message.
        if (Boolean.valueOf(NetworkUtil.isNetworkAvailable(context))) {
            initWebView();
        } else {
            showToast("网络不可用请检查您的网络!");
            handler_isNetOk.sendEmptyMessageDelayed(isNetOkHandlerWhat, isNetOkCheckTimeIntervalMs);
        }
    }

    /**
     * Reached either directly from initView or later from the network retry handler, so it must
     * not depend on anything beyond the fields initData and initView already set.
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.wv);
        helper = new VaryViewHelper(webView);

        // Nothing is cached, JavaScript and DOM storage are on for the H5 page, and network images
        // stay blocked until onProgressChanged reports 100, so the text renders first.
        webSettings = webView.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(false); //不设置应用缓存
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Example: pageType 0, id "12", userId "7" gives ".../#/ProductDetails?qid=12&uid=7",
        // which the append below turns into "...&uid=7&newuid=7".
        if (pageType == 0) {
            url = "https://h5.shop.example/#/ProductDetails?qid=" + id + "&uid=" + userId;
        } else if (pageType == 1) {
            url = "https://h5.shop.example/#/Xianshiindex?qid=" + id + "&uid=" + userId + "&pid=" + flashSalePid;
        } else if (pageType == 2) {
            url = "https://h5.shop.example/#/Group-details?id=" + id + "&uid=" + userId;
        } else if (pageType == 3) {
            url = "https://h5.shop.example/#/integralAndMoney?id=" + id + "&uid=" + userId + "&userpoint=" + integralNum;
        } else if (pageType == -1) {
            // A missing extra becomes the string "null". A '?' is added when the URL has none, so
            // the "&newuid=" suffix lands in a query: "page" becomes "page?" and then
            // "page?&newuid=7".
            url = String.valueOf(getIntent().getStringExtra("url"));
            url += url.contains("?") ? "" : "?";
        }
        // Reads the user id from preferences again rather than using userId. Both come from the
        // same readUserId call.
        url += "&newuid=" + MyApplication.getInstance().getBaseSharePreference().readUserId();
        LogUtils.e(logKeyName, "initWebView.url=" + url);

        // The clients are set before loadUrl so that the first load's onPageStarted and
        // onPageFinished already drive the loading and data views.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
    }

    /**
     * Clears every cookie in the WebView's CookieManager, then sets each non-empty ';'-separated
     * piece of the stored cookie string for the given URL and syncs. For example, "a=1;b=2" sets
     * "a=1" and "b=2".
     */
    private void webviewUrlAddCookie(String url) {
        String AllCookie = MyApplication.getInstance().getBaseSharePreference().readCookie();

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        String[] allCookies = AllCookie.split(";");
        for (int i = 0; i < allCookies.length; i++) {
            if ((allCookies[i] != null) && (!allCookies[i].equals(""))) {
                cookieManager.setCookie(url, "" + allCookies[i]);
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    private void setWebSetting(WebSettings webSettings) {
    }

    /**
     * Handles navigation and page lifecycle for the single WebView. shouldOverrideUrlLoading
     * returns true for every URL, so the WebView never loads a clicked link itself, and a link
     * that matches no action is dropped.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The link is checked against each action in turn, and the first match wins. Share
            // links must start with the share scheme, while the other actions only need their
            // marker somewhere in the URL.
            if (TextUtils.isEmpty(url)) url = "";
            LogUtils.e(logKeyName, "webViewClient.shouldOverrideUrlLoading.url=" + url);
            //yjyp://action=back//返回操作
            //yjyp://action=upmember//升级会员
            //yjyp://action=ShoppingCart//查看购物车
            if (url.startsWith("share://gediaoshuo")) {
                shareGetGoodsDetailsData(url);
                return true;
            }
            if (url.contains("yjyp://action=" + "back")) {
                finish();
                return true;
            }
            if (url.contains("yjyp://action=" + "upmember")) {
                startActivity(MyMemberCenterActivity.class);
                return true;
            }
            if (url.contains("yjyp://action=" + "ShoppingCart")) {
                startActivity(CartActivity.class);
                return true;
            }
            if (url.contains("yjyp://action=" + "joinCart")) {
                addcar(url);
                return true;
            }
            //立即购买
            String buyKey = "yjyp://action=" + "cart2";
            //团购、积分兑换
            String buyKeyGroup = "yjyp://action=" + "add";
            // Buy links need a "typenum" value, which is found only after an '&'. Routing: cart2
            // with 0 goes to buy, cart2 with 2 to buy_flashsale, add with 0 or 1 to buy_assemble,
            // add with 4 to buy_integral. Any other typenum does nothing.
            if (url.contains(buyKey) || url.contains(buyKeyGroup)) {
                // With the true flag, a missing or empty typenum comes back as "", which triggers
                // the toast below instead of a purchase.
                String typeNum = linkParamValueGet(url, "typenum", true);
                if (TextUtils.isEmpty(typeNum)) {
                    showToast("商品相关信息获取失败无法购买");
                    return true;
                }
                if (url.contains(buyKey) && typeNum.equals("0")) {//立即购买
                    buy(url);
                }
                if (url.contains(buyKey) && typeNum.equals("2")) {//立即购买
                    buy_flashsale(url);
                }
                if (url.contains(buyKeyGroup) && (typeNum.equals("1") || typeNum.equals("0"))) {//团购
                    buy_assemble(url);
                }
                if (url.contains(buyKeyGroup) && typeNum.equals("4")) {//积分兑换
                    buy_integral(url);
                }
            }
            return true;
        }

        // Each page start shows the helper's loading view. onPageFinished switches back to the
        // data view.
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            helper.showLoadingView();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            helper.showDataView();
            // The floating cart icon in the layout is hidden after every finished page load.
            findViewById(R.id.rl_carSuspensionIcon).setVisibility(View.GONE);

            super.onPageFinished(view, url);
        }

    };

    /**
     * onProgressChanged lifts the image block set in initWebView, and onShowFileChooser handles
     * file inputs without showing any picker.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Images load only once progress reaches 100, which undoes the
            // setBlockNetworkImage(true) from initWebView.
            if (newProgress == 100) {
                webSettings.setBlockNetworkImage(false);
            }
        }

        // 拦截文件选择，不弹出选择窗口
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return true;
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * 获取url上用的参数值,未获取到返回 ""
     *
     * @param param_value_UrlStr      参数值 比如 http://www.baidu.com?typeId=9&Name=啊啊啊&Type=0
     * @param paranName               http://www.baidu.com?typeId=9&Name=啊啊啊&Type=0 中的 Name
     * @param isUseUrlEncodeOrDecode  参数不存在时 true - 返回 "", false - 返回 "null param"
     */
    private String linkParamValueGet(String param_value_UrlStr, String paranName, boolean isUseUrlEncodeOrDecode) {
        // Returns the first occurrence of the parameter. The value is returned as written, with no
        // URL decoding, whatever the flag says.
        String res = "";
        paranName = TextUtils.isEmpty(paranName) ? "" : paranName;
        // Because the key must be preceded by '&', a parameter directly after '?' is not found.
        // For example, "x?gid=5" gives "" for gid, which is why share replaces '?' with '&' first.
        String keyName = "&" + paranName + "=";
        // Example: "x?a=1&gid=5&num=2" with name "gid" finds "&gid=", takes "5&num=2" and cuts at
        // the next '&' to give "5".
        int nIndx = param_value_UrlStr.indexOf(keyName);
        if (nIndx == -1) {
            if (!isUseUrlEncodeOrDecode) return "null param";
            return res;
        } else {
            String NeDStr = param_value_UrlStr.substring(nIndx);
            // A key at the very end, as in "...&gid=", has no value, so the result is "".
            if (NeDStr.length() == keyName.length()) return res;

            // The value runs to the next '&' or to the end of the string. An empty value, as in
            // "&gid=&num=2", starts with '&' and gives "".
            res = param_value_UrlStr.substring(nIndx + keyName.length());
            // A value containing '#' or other characters is not cut there, only at '&'.
            if (res.indexOf("&") != -1) {
                if (res.indexOf("&") == 0) {
                    res = "";
                } else {
                    String NeDStr2 = res.substring(0, res.indexOf("&"));
                    res = NeDStr2;
                }
            }
            return res;
        }
    }

    /**
     * The add-to-cart link must carry type, goods_id and goods_num, each non-empty. The first one
     * missing shows a failure toast and sends no request.
     */
    private void addcar(String url) {
        String type = linkParamValueGet(url, "type", true);
        if (type.equals("")) {
            showToast("商品相关信息获取失败无法加入购物车");
            return;
        }
        String goods_id = linkParamValueGet(url, "goods_id", true);
        if (goods_id.equals("")) {
            showToast("商品相关信息获取失败无法加入购物车");
            return;
        }
        String goods_num = linkParamValueGet(url, "goods_num", true);
        if (goods_num.equals("")) {
            showToast("商品相关信息获取失败无法加入购物车");
            return;
        }
        // LinkedHashMap keeps the insertion order, so the logged JSON lists goods_id, goods_num
        // and type in that order. The same map becomes the GET query parameters.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("goods_id", goods_id);
        param.put("goods_num", goods_num);
        param.put("type", type);
        String s = new Gson().toJson(param);
        LogUtils.e(logKeyName, "addcar.param " + s);
        // The request is tagged with this activity. The callbacks only show toasts: "success" as
        // return_code shows success, and anything else shows the server's "data" text or a
        // default.
        OkHttpUtils //
                .get()//
                .url("https://api.shop.example/index.php?controller=theapi&action=joinCart")//
                .tag(this)//
                .params(param)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("添加异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "return_code" is missing, so a
                            // missing code lands in the catch and shows the error toast, as
                            // unparseable JSON does.
                            String code = jsonObject.getString("return_code");
                            if (TextUtils.equals(code, "success")) {
                                LogUtils.e(logKeyName, "加车=" + response);
                                showToast("添加成功");
                            } else {
                                // optString returns "" when "data" is absent, and that empty
                                // result is replaced by the default failure text.
                                String data = jsonObject.optString("data");
                                data = TextUtils.isEmpty(data) ? "添加失败" : data;
                                showToast(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("添加异常");
                        }
                    }
                });
    }

    /**
     * Sends gid, num and type to the cart2 API. A non-empty response body is passed whole to
     * OrderSureActivity under an empty extra key, and an empty body only shows a toast.
     */
    private void sureOrder(final String goodId, final String number, final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("gid", goodId);
        params.put("num", number);
        params.put("type", type);
        LogUtils.e(logKeyName, "立即购买.param goodId=" + goodId + "&number=" + number + "&type=" + type);
        OkHttpUtils//
                .get()//
                .url("https://api.shop.example/index.php?controller=theapi&action=cart2")//
                .tag(this)//
                .params(params)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        showToast("购买异常");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e(logKeyName, "sureOrder=" + response);
                        // A null response becomes "" so that the emptiness check below covers both
                        // null and "".
                        response = TextUtils.isEmpty(response) ? "" : response;
                        if (TextUtils.isEmpty(response)) {
                            showToast("购买异常");
                            return;
                        }
                        // The order screen is opened from the HTTP callback using the stored
                        // activity context.
                        Intent intent = new Intent(context, OrderSureActivity.class);
                        intent.putExtra("", response);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Opens OrderSureActivity for an ordinary buy-now. gid, num and type must be present, and num
     * must parse as an int. Any failure shows the same toast and opens nothing.
     */
    private void buy(String url) {
        String goodId = linkParamValueGet(url, "gid", true);
        if (goodId.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String number = linkParamValueGet(url, "num", true);
        if (number.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String type = linkParamValueGet(url, "type", true);
        if (type.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String typenum = linkParamValueGet(url, "typenum", true);
        if (type.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        // shouldOverrideUrlLoading calls this only when typenum is "0", so the "0" default and the
        // parse below always give buyType 0 on that path.
        typenum = TextUtils.isEmpty(typenum) ? "0" : typenum;
        int type_ = Integer.parseInt(typenum);
        LogUtils.e(logKeyName, "立即购买.param goodId=" + goodId + "&number=" + number + "&type=" + type + "&buyType=" + type_);

        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("goodId", goodId);
        try {
            // Integer.valueOf rejects values such as "1.5", "abc" or anything past the int range.
            // The toast is shown and the method returns before startActivity.
            intent.putExtra("number", Integer.valueOf(number));
        } catch (Exception e) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        intent.putExtra("type", type);
        intent.putExtra("buyType", type_);
        startActivity(intent);
    }

    /**
     * Opens OrderSureActivity for a flash-sale buy with the same required fields as buy, plus the
     * optional z_id and z_type.
     */
    private void buy_flashsale(String url) {
        String goodId = linkParamValueGet(url, "gid", true);
        if (goodId.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String number = linkParamValueGet(url, "num", true);
        if (number.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String type = linkParamValueGet(url, "type", true);
        if (type.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String typenum = linkParamValueGet(url, "typenum", true);
        if (type.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        // The caller only arrives with typenum "2", so buyType is 2 here. The "2" default covers
        // only an empty value.
        typenum = TextUtils.isEmpty(typenum) ? "2" : typenum;
        int type_ = Integer.parseInt(typenum);

        // z_id and z_type are optional. When absent, linkParamValueGet returns "", and that empty
        // string is passed on in the extras.
        String z_id = linkParamValueGet(url, "z_id", true);
        String z_type = linkParamValueGet(url, "z_type", true);

        LogUtils.e(logKeyName, "立即购买.param goodId=" + goodId + "&number=" + number + "&type=" + type + "&buyType=" + type_);

        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("goodId", goodId);
        try {
            intent.putExtra("number", Integer.valueOf(number));
        } catch (Exception e) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        intent.putExtra("type", type);
        intent.putExtra("buyType", type_);
        // The values are already strings. Appending "" leaves them unchanged.
        intent.putExtra("z_id", z_id + "");
        intent.putExtra("z_type", z_type + "");
        startActivity(intent);
    }

    /**
     * Opens OrderSureActivity for a group buy. A numeric groupId means joining an existing group,
     * and then buyType is forced to 1.
     */
    private void buy_assemble(String url) {
        String goodId = linkParamValueGet(url, "gid", true);
        if (goodId.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String number = linkParamValueGet(url, "num", true);
        if (number.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String type = linkParamValueGet(url, "type", true);
        if (type.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        // groupId starts empty, so the lookup below always runs.
        String groupId = "";
        if (TextUtils.isEmpty(groupId)) {
            // Long.valueOf rejects "", so a missing or non-numeric groupId leaves groupId empty
            // and the link's own typenum (0 or 1) is kept.
            String g = linkParamValueGet(url, "groupId", true);
            try {
                Long.valueOf(g);
                groupId = g;
            } catch (Exception e) {
                groupId = "";
            }
            if (!TextUtils.isEmpty(groupId)) {//参团
                // Example: "...&typenum=0&groupId=88" drops "&typenum=0" and appends "&typenum=1",
                // so the order opens with buyType 1 and groupId "88".
                url = url.replace("&typenum=1", "").replace("&typenum=0", "") + "&typenum=1";
            }
        }
        String typenum = linkParamValueGet(url, "typenum", true);
        // The caller has already required typenum 0 or 1, so the "1" default applies only if the
        // rewrite above left no value.
        typenum = TextUtils.isEmpty(typenum) ? "1" : typenum;
        if (type.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        // parseInt is safe on this path because typenum is "0" or "1" here.
        int type_ = Integer.parseInt(typenum);
        LogUtils.e(logKeyName, "立即购买.param goodId=" + goodId + "&number=" + number + "&type=" + type + "&buyType=" + type_ + "&groupId=" + groupId);
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("goodId", goodId);
        try {
            intent.putExtra("number", Integer.valueOf(number));
        } catch (Exception e) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        intent.putExtra("type", type);
        intent.putExtra("buyType", type_);
        intent.putExtra("groupId", groupId);
        LogUtils.e("===========", "团购购买");
        startActivity(intent);
    }

    /**
     * Opens ExchangeEnsureActivity for a points exchange, with the same required gid, num and type
     * and the same int check on num as the other buy paths.
     */
    private void buy_integral(String url) {
        String goodId = linkParamValueGet(url, "gid", true);
        if (goodId.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String number = linkParamValueGet(url, "num", true);
        if (number.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String type = linkParamValueGet(url, "type", true);
        if (type.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        String typenum = linkParamValueGet(url, "typenum", true);
        if (type.equals("")) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        // shouldOverrideUrlLoading reaches here only with typenum "4", so buyType is 4. The "3"
        // default is not used on that path.
        typenum = TextUtils.isEmpty(typenum) ? "3" : typenum;
        int type_ = Integer.parseInt(typenum);
        LogUtils.e(logKeyName, "立即购买.param =" + goodId + "&number=" + number + "&type=" + type + "&buyType=" + type_);

        // Points exchanges go to a different confirmation screen from the other buy paths, with
        // the same extra keys.
        Intent intent = new Intent(context, ExchangeEnsureActivity.class);
        intent.putExtra("goodId", goodId);
        try {
            intent.putExtra("number", Integer.valueOf(number));
        } catch (Exception e) {
            showToast("商品相关信息获取失败无法购买");
            return;
        }
        intent.putExtra("type", type);
        intent.putExtra("buyType", type_);
        startActivity(intent);
    }

    /**
     * Clears the WebView's cache, history, form data and find matches, then cancels any pending
     * network retry so that initWebView cannot run after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is null when initView returned early or the network retry never succeeded, so
        // the null check is needed before the clears.
        if (webView != null) {
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.clearMatches();
        }
        /**保证Activity被销毁的时候同时记得清除掉**/
        handler_isNetOk.removeMessages(isNetOkHandlerWhat);
    }

    /**
     * Back first steps through the WebView's history and closes the activity only when there is
     * nothing to go back to, or no WebView was created.
     */
    @Override
    public void onBackPressed() {
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * The "what" value of the network retry message. onDestroy removes exactly this value.
     */
    private final int isNetOkHandlerWhat = 0;
    /**
     * Delay between network checks: 1000 ms, one check per second while offline.
     */
    private final long isNetOkCheckTimeIntervalMs = 1000;
    /**
     * 网络是否连接的处理Handler
     */
    private Handler handler_isNetOk = new Handler() {
        // Every message it receives triggers a network check, whatever its "what" value is.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The check either builds the WebView or posts the next delayed message, so at most
            // one retry is pending at a time.
            handler_isNetOkHandle();
        }
    };

    /**
     * 网络是否连接
     * 错误重试
     */
    private void handler_isNetOkHandle() {
        // Unlike the first check in initView, a retry shows no toast. It loads the page as soon as
        // the network is reported available.
        if (Boolean.valueOf(NetworkUtil.isNetworkAvailable(context))) {
            initWebView();
        } else {
            handler_isNetOk.sendEmptyMessageDelayed(isNetOkHandlerWhat, isNetOkCheckTimeIntervalMs);
        }
    }

    /**
     * 请求服务器取分享商品数据
     * 分享
     */
    private void shareGetGoodsDetailsData(final String url) {
        // Fetches the product by the activity's own id, not by anything in the share link. Every
        // outcome, error or bad data included, still calls share with a fallback title and an
        // empty image.
        Map<String, String> params = new LinkedHashMap<>();
        // The "gid" parameter always carries the activity's id. The link's own id is read later,
        // inside share.
        params.put("gid", id);
        OkHttpUtils//
                .get()//
                .url("https://api.shop.example/index.php?controller=theapi&action=goods")//
                .tag(this)//
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    // A failed request falls back to the default title and no image, so the user
                    // can still share.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        share(url, "商品分享", "");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("return_code");
                            if (TextUtils.equals(code, "success")) {
                                // Gson parses the whole response into GoodsDetailsBean. A missing
                                // data object triggers the fallback below, and parse errors are
                                // caught by the general catch.
                                GoodsDetailsBean goodsDetailsBean = new Gson().fromJson(response, GoodsDetailsBean.class);
                                GoodsDetailsBean.DataBean data = goodsDetailsBean.getData();
                                if (data == null) {
                                    share(url, "商品分享", "");
                                    return;
                                }
                                String name = data.getName();
                                String s = data.getImg();
                                // An empty image becomes "" and an empty name becomes the default
                                // share title, before share applies any overrides from the link.
                                s = TextUtils.isEmpty(s) ? "" : s;
                                name = TextUtils.isEmpty(name) ? "商品分享" : name;
                                share(url, name, s);
                            } else {
                                share(url, "商品分享", "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            share(url, "商品分享", "");
                        }
                    }
                });
    }

    /**
     * Builds the shared product URL and title from the share link, falling back to the fetched
     * values. It then shows the share popup anchored to the WebView.
     */
    private void share(String url, String shareTitle, String shareImg) {

        url = url.replace("?", "&");

        String shareId = linkParamValueGet(url, "id", true);
        // A missing or non-integer id in the link, such as "" or "4a", falls back to the
        // activity's product id.
        try {
            Integer.valueOf(shareId);
        } catch (Exception e) {
            shareId = id;
        }
        // The toast appears only if both the link id and the activity id are empty.
        if (TextUtils.isEmpty(shareId)) {
            showToast("商品相关信息不存在无法分享");
            return;
        }
        //分享链接
        final String shareUrl = "http://h5.shop.example/#/ProductDetails?id=" + shareId + "&shareId=" + MyApplication.getInstance().getBaseSharePreference().readUserId()
                + "&shareName=" + Uri.encode(MyApplication.getInstance().getBaseSharePreference().readRealname()) + "&isShare=1";

        //链接上带的图片和名称优先
        String shareImgUrl1 = linkParamValueGet(url, "img", true);
        // The image and name from the link take priority, as written and not decoded. The shared
        // URL carries the sharer's user id and the URL-encoded real name, plus isShare=1.
        String shareTitle1 = linkParamValueGet(url, "name", true);

        // An empty link image keeps the fetched image. An empty link name becomes the default
        // title, which then hands over to the fetched title.
        shareImgUrl1 = TextUtils.isEmpty(shareImgUrl1) ? "" : shareImgUrl1;
        shareTitle1 = TextUtils.isEmpty(shareTitle1) ? "商品分享" : shareTitle1;
        if (!TextUtils.isEmpty(shareImgUrl1)) {
            shareImg = shareImgUrl1;
        }
        // Example: a link name "Tea" wins over a fetched name "Green Tea". With no link name, the
        // fetched title is used. A link name equal to the default title also falls back to the
        // fetched one.
        String name__ = shareTitle1.equals("商品分享") ? shareTitle : shareTitle1;
        // The share result callbacks and the popup's ok and no buttons have empty bodies, so
        // nothing follows a completed, cancelled or failed share.
        SharePopupWindow share = new SharePopupWindow(this, new PlatformActionListener() {
            @Override
            public void onCancel(Platform platform, int i) {
                //取消分享
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //分享完成
            }

            @Override
            public void onError(Platform platform, int i, Throwable t) {
                //分享失败
            }
        }, new SharePopupWindow.ShapePopupLisenter() {
            @Override
            public void no() {

            }

            @Override
            public void ok() {

            }
        });
        // The same title is given twice to setShareData, and the image goes through
        // BaseContent.getCompleteImageUrl first.
        share.setShareData(shareUrl, name__, name__, BaseContent.getCompleteImageUrl(shareImg));

        // The popup is anchored to the WebView at bottom center. webView must exist here, which
        // holds because share links can only come from the loaded page.
        share.showAtLocation(webView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        PopupUtils.popBackground(this, share);
    }

}
