/*
 * Shows the back-office dashboard for the user's shop. On creation it posts a shop-info request
 * and switches the helper layout between loading, error and data states. A good response fills the
 * header views from the parsed ShopMessageBean, and a RefreshEvent whose message is "vip" runs the
 * same request again. setData saves two status strings, official and authentication, and the
 * authentication and shop-entrance clicks read them later, so those clicks follow the last good
 * response. Before any response both are null.
 */
package com.branelix.youpin.fragment.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.shop.ShopAgentSystemActivity;
import com.branelix.youpin.activity.shop.ShopAuthenticationActivity;
import com.branelix.youpin.activity.shop.ShopDataActivity;
import com.branelix.youpin.activity.shop.ShopGoodsManageActivity;
import com.branelix.youpin.activity.shop.ShopOpeningActivity;
import com.branelix.youpin.activity.shop.ShopOrderListActivity;
import com.branelix.youpin.activity.shop.ShopProfitActivity;
import com.branelix.youpin.activity.shop.ShopReceptionActivity;
import com.branelix.youpin.activity.shop.ShopRenovationActivity;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.bean.ShopMessageBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CircleImageView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopBackstageFragment extends BaseFragment {

    @BindView(R.id.ll_shopData)
    LinearLayout llShopData;
    @BindView(R.id.ll_shopOrder)
    LinearLayout llShopOrder;
    @BindView(R.id.ll_shopRevenue)
    LinearLayout llShopRevenue;
    @BindView(R.id.ll_shopRenovation)
    LinearLayout llShopRenovation;
    @BindView(R.id.ll_shopAgentSystem)
    LinearLayout llShopAgentSystem;
    @BindView(R.id.ll_shopGoodsManage)
    LinearLayout llShopGoodsManage;
    @BindView(R.id.ll_shopAuthentication)
    LinearLayout llShopAuthentication;
    @BindView(R.id.ll_shopFrontDeskPreview)
    LinearLayout llShopFrontDeskPreview;
    @BindView(R.id.ll_shopDataAnalysis)
    LinearLayout llShopDataAnalysis;
    @BindView(R.id.shop_tv_shopEntrance)
    LinearLayout shopTvShopEntrance;
    /**
     * Built in initData around helperLayout; it must exist before getData runs, because getData
     * switches it to the loading view first.
     */
    private VaryViewHelper helper;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;

    @BindView(R.id.shop_logo)
    CircleImageView shopLogo;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_type)
    TextView shopType;
    @BindView(R.id.shop_date_limit)
    TextView shopDateLimit;
    @BindView(R.id.shop_order_num)
    TextView shopOrderNum;
    @BindView(R.id.shop_order_account)
    TextView shopOrderAccount;
    @BindView(R.id.shop_date_open)
    TextView shopOpen;
    @BindView(R.id.type_status)
    TextView typeStatus;
    @BindView(R.id.has_auth)
    ImageView hasAuth;


    /**
     * The is_testshop value from the last response. setData treats "1" as an official shop, and
     * the shop-entrance click passes the value on unchanged as the "official" extra.
     */
    private String official;
    /**
     * The shop_auth_type value from the last response. "1" and "2" mark an authenticated shop
     * (individual and enterprise, per the click toasts); any other value, null included, counts as
     * not authenticated.
     */
    private String authentication;


    public static ShopBackstageFragment newInstance() {
        return new ShopBackstageFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.shop_fragment_backstage;
    }


    @Override
    public int getStatusBarColor() {
        return 0;
    }


    @Override
    protected void initData() {
        super.initData();
        // The helper has to be built before getData, which shows its loading view straight away.
        helper = new VaryViewHelper(helperLayout);
        getData(null);

    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only an event whose message is exactly "vip" reloads the shop info; every other message
        // is ignored.
        if (event.getMsg().equals("vip")) {
            getData(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops RefreshEvent delivery once the fragment is destroyed, so a reload cannot reach
        // views that are gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the shop-info request, adding seller_id only for a non-empty merchantId. A network
     * failure shows the error view. A response shows the data view first. setData then runs only
     * when error_code is "0" and data parses to a non-null bean; any other error_code toasts the
     * server message. Malformed JSON is only logged, and the views keep whatever they showed
     * before.
     */
    private void getData(String merchantId) {
        helper.showLoadingView();
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (!TextUtils.isEmpty(merchantId)) {
            params.put("seller_id", merchantId);
        }
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=shopapi&action=getShopInfo")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        helper.showDataView();
                        try {
                            JSONObject result = new JSONObject(response);
                            // getString throws JSONException when a key is missing, so a reply
                            // without error_code, data or message ends in the catch below.
                            if (TextUtils.equals(result.getString("error_code"), "0")) {
                                ShopMessageBean info = FastJsonUtils.parseObject(result.getString("data"), ShopMessageBean.class);
                                if (info != null) {
                                    setData(info);
                                }
                            } else {
                                showToast(result.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Puts the bean into the header views and saves official and authentication for onViewClicked.
     * Expiry turns shop_valid_time (yyyy-MM-dd HH:mm:ss) into a timestamp in seconds and compares
     * it with now in seconds. For example, valid 1700000000 against now 1699999000 shows the date,
     * while a value equal to now or earlier shows the expired text.
     */
    private void setData(ShopMessageBean info) {
        official = info.getIs_testshop();
        authentication = info.getShop_auth_type();
        // The auth badge shows only for type "1" or "2"; any other value hides it.
        if (TextUtils.equals("1", authentication) || TextUtils.equals("2", authentication))
           hasAuth.setVisibility(View.VISIBLE);
        else
           hasAuth.setVisibility(View.GONE);
        // Income and order count are shown as received, with a currency prefix and a unit suffix;
        // no number formatting is applied.
        shopOrderAccount.setText("¥ " + info.getShop_income());
        shopOrderNum.setText(info.getOrder_num() + "单");
        // Loads the logo into the circular image with the shared GlideUtils.options2 request
        // options.
        Glide.with(getActivity())
                .load(info.getLogo())
                .apply(GlideUtils.options2())
                .into(shopLogo);
        shopName.setText(info.getTrue_name());
        // Official shop: the action button offers renewal and the opening time is shown.
        if (TextUtils.equals("1", official)) {
            typeStatus.setText("续费");
            shopType.setText("正式店铺");
            shopOpen.setText("开通时间: " + info.getOpentime());
            // expiry timestamp is in seconds
            long valid= Long.parseLong(DateMethod.getDateToTimestamp(info.getShop_valid_time(), "yyyy-MM-dd HH:mm:ss"));
           // Dividing millis by 1000 puts now in seconds to match valid; a tie counts as expired.
           if ( valid> System.currentTimeMillis() / 1000)
                shopDateLimit.setText("到 " + info.getShop_valid_time());
            else
                shopDateLimit.setText("已过期");
        } else {
            // Trial shop: the action button offers an upgrade to an official shop, and the
            // opening-time text is cleared.
            typeStatus.setText("开通正式店铺");
            shopType.setText("试用店铺");
            shopOpen.setText("");
            long valid= Long.parseLong(DateMethod.getDateToTimestamp(info.getShop_valid_time(), "yyyy-MM-dd HH:mm:ss"));
            if (valid> System.currentTimeMillis() / 1000)
                shopDateLimit.setText("到 " + info.getShop_valid_time());
            else
                shopDateLimit.setText("已过期");
        }

    }


    /**
     * One handler for every bound row; it dispatches on the clicked view's id.
     */
    @OnClick({R.id.ll_shopData, R.id.ll_shopOrder, R.id.ll_shopRevenue, R.id.ll_shopRenovation,
            R.id.ll_shopAgentSystem, R.id.ll_shopGoodsManage, R.id.ll_shopAuthentication, R.id.ll_shopFrontDeskPreview,
            R.id.ll_shopDataAnalysis, R.id.shop_tv_shopEntrance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shopData:
                startActivity(ShopDataActivity.class);
                break;
            case R.id.ll_shopOrder:
                startActivity(ShopOrderListActivity.class);
                break;
            case R.id.ll_shopRevenue:
                startActivity(ShopProfitActivity.class);
                break;
            case R.id.ll_shopRenovation:
                startActivity(ShopRenovationActivity.class);
                break;
            case R.id.ll_shopAgentSystem:
                startActivity(ShopAgentSystemActivity.class);
                break;
            case R.id.ll_shopGoodsManage:
                startActivity(ShopGoodsManageActivity.class);

                break;
            case R.id.ll_shopAuthentication:
                // Uses the authentication value saved by setData: a shop already authenticated
                // gets a toast instead of the authentication screen.
                if (TextUtils.equals("1", authentication)) {
                    showToast("您已认证为个人用户!");
                } else if (TextUtils.equals("2", authentication)) {
                    showToast("您已认证为企业用户!");
                } else
                    startActivity(ShopAuthenticationActivity.class);
                break;
            case R.id.ll_shopFrontDeskPreview:
                startActivity(ShopReceptionActivity.class);
                break;
            case R.id.ll_shopDataAnalysis:

                break;
            case R.id.shop_tv_shopEntrance:
                // Built by hand instead of through startActivity(Class) so that the saved official
                // value can go along as an extra; it is null if no response has come yet.
                Intent intent = new Intent(getActivity(), ShopOpeningActivity.class);
                intent.putExtra("official", official);
                startActivity(intent);
                break;
        }
    }

}
