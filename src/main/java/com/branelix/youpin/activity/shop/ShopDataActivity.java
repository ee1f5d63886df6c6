/*
 * Shows one shop's profile, fetched from the shop-info endpoint: logo, name, id, auth level,
 * location, contact numbers, description and QR image. The seller id comes from the launching
 * intent, and the data is fetched again in every onResume. A successful load stores the parsed
 * bean in data and fills the views. The right title-bar button passes that bean to the edit
 * screen, and tapping the QR image opens a QR screen with the stored image paths and the displayed
 * texts.
 */
package com.branelix.youpin.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.bean.ShopMessageBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CircleImageView;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are not private because the generated binding class assigns them directly when
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.shop_logo)
    CircleImageView shopLogo;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_qr)
    ImageView shopQr;
    @BindView(R.id.shop_level)
    TextView shopLevel;
    @BindView(R.id.shop_id)
    TextView shopId;
    @BindView(R.id.shop_location)
    TextView shopLocation;
    @BindView(R.id.shop_wx)
    TextView shopWx;
    @BindView(R.id.shop_qq)
    TextView shopQq;
    @BindView(R.id.shop_intro)
    TextView shopIntro;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * sellId comes from the intent extra "sellId"; shopQrUrl and logo are copied from the latest
     * bean in setData for use by the QR click.
     */
    private String sellId, shopQrUrl, logo;
    private Activity context;
    private VaryViewHelper helper;
    /**
     * The last successfully parsed shop bean; it is null until the first response with error_code
     * "0".
     */
    private ShopMessageBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any bound view is used, since titleBar is touched on the
        // following lines.
        ButterKnife.bind(this);
        context = this;
        sellId = getIntent().getStringExtra("sellId");
        titleBar.leftBack(this);
        titleBar.setTitle("店铺资料");
        titleBar.setRightText("修改");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopDataActivity.this, ShopDataEditActivity.class);
                Bundle bundle = new Bundle();
                // The bean goes out as a Parcelable under "data", in whatever state it holds when
                // the button is tapped.
                bundle.putParcelable("data", data);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        helper = new VaryViewHelper(scrollView);
        shopQr.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also fetches again each time the user comes back to
        // this screen, for example from the edit screen.
        getData(sellId);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.shop_qr) {
            Intent intent = new Intent(context, ShopQRCodeActivity.class);
            intent.putExtra("shopIcon", logo);
            intent.putExtra("shopQrUrl", shopQrUrl);
            // Name, id and description are read from the TextViews, so they carry whatever setData
            // last displayed.
            intent.putExtra("shopName", shopName.getText().toString());
            intent.putExtra("shopId", shopId.getText().toString());
            intent.putExtra("shopDes", shopIntro.getText().toString());
            startActivity(intent);
        }
    }

    private void getData(String sellerId) {
        helper.showLoadingView();
        Map<String, String> map = new LinkedHashMap<>();
        // An empty or missing sellId sends the request with no parameters at all.
        if (!TextUtils.isEmpty(sellerId)) {
            map.put("seller_id", sellerId);
        }
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=shopapi&action=getShopInfo")
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----数据----", response);
                        try {
                            JSONObject j = new JSONObject(response);
                            // getString throws JSONException when error_code is absent, and the
                            // catch turns that into the error view.
                            if (TextUtils.equals(j.getString("error_code"), "0")) {
                                helper.showDataView();
                                // If parsing yields null, the data view stays shown and the views
                                // keep their previous contents.
                                data = FastJsonUtils.parseObject(j.getString("data"), ShopMessageBean.class);
                                if (data != null) {
                                    setData(data);
                                }
                            } else {
                                // Any other code shows the error view plus a toast with the
                                // server's message.
                                helper.showErrorView(null);
                                showToast(j.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(null);
                        }
                    }
                });
    }

    private void setQRcode(Bitmap bitmap) {
        String contents = "欢迎您关注" + data.getTrue_name();
        Bitmap qrCode = new QREncode.Builder(this)
                .setColor(getResources().getColor(R.color.black))
                .setParsedResultType(ParsedResultType.TEXT)
                .setContents(contents)
                .setMargin(0)
                .build()
                .encodeAsBitmap();
        shopQr.setImageBitmap(qrCode);
    }

    private void setData(ShopMessageBean bean) {
        shopQrUrl = bean.getShop_qrcode();
        logo = bean.getLogo();
        // Glide gets the application context, so these loads are not bound to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(BaseContent.getCompleteImageUrl(shopQrUrl)).apply(GlideUtils.defaultOption()).into(shopQr);
        Glide.with(getApplicationContext()).load(BaseContent.getCompleteImageUrl(logo)).apply(GlideUtils.options2()).into(shopLogo);
        shopName.setText(bean.getTrue_name());
        shopId.setText(bean.getRand_id());
        shopQq.setText(bean.getServer_num());
        // Auth type "0" shows 认证店铺 and "1" shows 个人认证. Every other value, null included, shows
        // 企业认证; TextUtils.equals compares null without throwing.
        shopLevel.setText(TextUtils.equals(bean.getShop_auth_type(), "0") ? "认证店铺" : TextUtils.equals(bean.getShop_auth_type(), "1") ? "个人认证" : "企业认证");
        shopWx.setText(bean.getWechat_num());
        shopIntro.setText(bean.getShop_desc());
        shopLocation.setText(bean.getAreaword() + bean.getAddress());
    }

    @Override
    public int getLayoutId() {
        // This layout must hold every id bound above, or binding fails when that view is looked
        // up.
        return R.layout.shop_activity_data;
    }
}
