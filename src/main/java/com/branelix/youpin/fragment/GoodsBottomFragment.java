/*
 * Shows a product's lower detail section in one of three ways, chosen from the "content" argument.
 * Content that contains a '<' is treated as HTML, wrapped in a styled page and rendered in the web
 * view. Any other non-empty content is split on commas into image entries for the list adapter.
 * Empty content falls back to loading the url field with the stored user id appended, or to the
 * no-data text when url is empty too. initData reads content, which getArgumentData fills from the
 * arguments bundle, while setData applies the web view settings once.
 */
package com.branelix.youpin.fragment;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.GoodsDetailImageAdapter;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.view.slide.CustListView;
import com.branelix.youpin.view.slide.CustWebView;

import java.util.Arrays;
import java.util.List;



public class GoodsBottomFragment extends BaseFragment {

    @BindView(R.id.cusWebView)
    CustWebView webView;

    @BindView(R.id.listView)
    CustListView listView;

    @BindView(R.id.no_data)
    TextView noData;

    private String content;
    private String url;
    private GoodsDetailImageAdapter mAdapter;

    /**
     * Guards setData so that the web view settings and the client are applied only on the first
     * call that finds webView bound.
     */
    private boolean hasInited = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_bottom;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when the bundle has no "content" key, which initData treats the same as
            // empty content.
            content = bundle.getString("content");
        }
    }

    @Override
    protected void initData() {
        super.initData();

        if (!TextUtils.isEmpty(content)) {

            // A single '<' anywhere is enough to choose the HTML path, so "a.jpg,b.jpg" goes to
            // the image list but "<p>a.jpg</p>" goes to the web view.
            if (content.contains("<")) {
                webView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                loadContentFill(content);
            } else {
                String[] images = content.split(",");
                // split drops trailing empty strings, so content "," yields zero images and
                // reaches the no-data branch, while "a.jpg," yields one image.
                if (images.length > 0) {
                    webView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    noData.setVisibility(View.GONE);

                    initAdapter(images);
                } else {
                    webView.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (TextUtils.isEmpty(url)) {
                webView.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                // The user id is appended with '&', so url must already carry a query string: for
                // example "...?id=5" becomes "...?id=5&newuid=42". An empty stored id still adds
                // "&newuid=".
                webView.loadUrl(url + "&newuid=" + MyApplication.getInstance().getBaseSharePreference().readUserId());
            }

        }

    }

    public void initAdapter(String[] images) {
        mAdapter=new GoodsDetailImageAdapter(getActivity());
        // Arrays.asList returns a fixed-size list backed by the images array.
        List<String> stringList = Arrays.asList(images);
        listView.setAdapter(mAdapter);
        mAdapter.setList(stringList);
    }

    public void setData() {
        if (null != webView) {
            if (!hasInited) {
                hasInited = true;
                // Despite its name, this holds the screen density in dpi: high density picks FAR,
                // medium picks MEDIUM, and every other density picks CLOSE.
                int width = getResources().getDisplayMetrics().densityDpi;
                if (width == DisplayMetrics.DENSITY_HIGH) {
                    webView.getSettings().setDefaultZoom(ZoomDensity.FAR);
                } else if (width == DisplayMetrics.DENSITY_MEDIUM) {
                    webView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
                } else {
                    webView.getSettings().setDefaultZoom(ZoomDensity.CLOSE);
                }

                webView.setHorizontalScrollBarEnabled(false);
                webView.setVerticalScrollBarEnabled(false);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(false);
                webSettings.setBlockNetworkImage(false);
                webSettings.setDefaultTextEncodingName("UTF-8");
                webSettings.setSupportZoom(true);
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                webSettings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setDisplayZoomControls(false);

                // The custom client is attached only when url is set, so SSL handling and image
                // resizing apply only in that case.
                if (!TextUtils.isEmpty(url)) {
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                            // cancel aborts the load on any certificate error instead of
                            // proceeding.
                            handler.cancel();
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            super.onPageFinished(view, url);
                            String screenWidth = UIUtils.getScreenWidth() + "";
                            // Defines a script that caps every image wider than the body's client
                            // width at that width, keeping its original width in oldwidth; the
                            // next call runs it.
                            view.loadUrl("javascript:function ResizeImages() {var myimg,oldwidth;var maxwidth = document.body.clientWidth;for(i=0;i <document.images.length;i++){myimg = document.images[i];if(myimg.width > maxwidth){oldwidth = myimg.width;myimg.width = maxwidth;}}}");
                            view.loadUrl("javascript:ResizeImages();");
                        }
                    });
                }
                webView.getSettings().setDomStorageEnabled(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }

            }
        }
    }

    /**
     * A null base URL leaves relative links and image paths in content with no site to resolve
     * against. The img rule scales images down to the web view width.
     */
    private void loadContentFill(String content) {
        String head = "<html><head><style>* " +
                "{font-size:15px}" +
                "{color:#212121;}" +
                "img{max-width: 100%; width:auto; height: auto;}</style></head><body>";
        String foot = "</body></html>";
        String data = head + content + foot;
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }


}
