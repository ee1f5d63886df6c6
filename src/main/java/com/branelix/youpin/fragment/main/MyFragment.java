/*
 * Shows the account page: a profile header, balance and points, several list counts, order
 * shortcuts and a list of service rows, each of which opens another page once a login check
 * passes. refreshData runs when the fragment becomes visible (resumed while not hidden, or
 * unhidden) or when a RefreshEvent arrives. With no saved user id it resets every figure to its
 * default and sends no request. Otherwise it starts the userinfo request and five paged list
 * counts, and each callback fills its own views asynchronously, but only while userName is still
 * bound. The balance and point fields are set from the userinfo reply and shared with
 * onViewClicked, which passes them on to the transfer and points pages.
 */
package com.branelix.youpin.fragment.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.branelix.youpin.BuildConfig;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.AddDeviceActivity;
import com.branelix.youpin.activity.AfterSaleActivity;
import com.branelix.youpin.activity.BlueToothActivity;
import com.branelix.youpin.activity.CostInformationActivity;
import com.branelix.youpin.activity.OaStaffListActivity;
import com.branelix.youpin.activity.WorkActivity;
import com.branelix.youpin.activity.AddBankActivity2;
import com.branelix.youpin.activity.CareListActivity;
import com.branelix.youpin.activity.CartActivity;
import com.branelix.youpin.activity.IncomeActivity;
import com.branelix.youpin.activity.InviteActivity;
import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.activity.MessageCenterActivity;
import com.branelix.youpin.activity.MoreLanguageActivity;
import com.branelix.youpin.activity.MyAddressActivity;
import com.branelix.youpin.activity.MyBalancebillActivity;
import com.branelix.youpin.activity.MyCodeownerActivity;
import com.branelix.youpin.activity.MyCollectActivity;
import com.branelix.youpin.activity.MyCommonProblemActivity;
import com.branelix.youpin.activity.MyDiscountActivity;
import com.branelix.youpin.activity.MyExclusiveKefuActivity;
import com.branelix.youpin.activity.MyFabuActivity;
import com.branelix.youpin.activity.MyFeedbackActivity;
import com.branelix.youpin.activity.MyGoodsShareRecordActivity;
import com.branelix.youpin.activity.MyIntegralActivity;
import com.branelix.youpin.activity.MyMemberCenterActivity;
import com.branelix.youpin.activity.MyOrderListActivity;
import com.branelix.youpin.activity.MyRechargeActivity;
import com.branelix.youpin.activity.MyTixianActivity;
import com.branelix.youpin.activity.MyZhuanzengActivity;
import com.branelix.youpin.activity.NotificationSwitchActivity;
import com.branelix.youpin.activity.ObtainMoneyActivity;
import com.branelix.youpin.activity.PersonCenterActivity;
import com.branelix.youpin.activity.SafetyCenterActivity;
import com.branelix.youpin.activity.ScanActivity;
import com.branelix.youpin.activity.circle.CircleActivity;
import com.branelix.youpin.activity.shop.ShopContactKeFuActivity;
import com.branelix.youpin.activity.shop.ShopDataEditActivity;
import com.branelix.youpin.activity.shop.ShopBackstageActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.AlignTextView;
import com.branelix.youpin.view.CircleImageView;
import com.youth.banner.Banner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * “我的”：头像、昵称、ID、VIP 标识；余额、格（积分）、收藏、优惠券、购物车数；订单各状态入口；
 * 钱包（充值、提现、转赠、账单）、会员中心、格子铺、商家入口、动态/关注/分享；帮助、客服、设置。
 * 数据来自 theapi/userinfo，以及购物车、收藏、优惠券列表的条数。
 */
public class MyFragment extends BaseFragment {

    /**
     * ButterKnife binds these views from R.layout.fragment_my. Every async callback checks
     * userName to learn whether the views are still bound.
     */
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.layout2)
    LinearLayout layout2;
    @BindView(R.id.layout3)
    LinearLayout layout3;
    @BindView(R.id.layout_eva)
    LinearLayout layoutEva;
    @BindView(R.id.layout4)
    LinearLayout layout4;
    @BindView(R.id.layout_wallet)
    LinearLayout layoutWallet;
    @BindView(R.id.layout_cart)
    LinearLayout layoutCart;
    @BindView(R.id.fragment_my_bank)
    LinearLayout fragmentMyBank;
    @BindView(R.id.align_text4)
    AlignTextView alignText4;
    @BindView(R.id.fragment_my_help)
    LinearLayout fragmentMyHelp;
    @BindView(R.id.align_text5)
    AlignTextView alignText5;
    @BindView(R.id.fragment_my_contact)
    LinearLayout fragmentMyContact;
    @BindView(R.id.align_text6)
    AlignTextView alignText6;
    @BindView(R.id.fragment_my_setting)
    View fragmentMySetting;
    @BindView(R.id.my_layout)
    LinearLayout myLayout;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.store_num)
    TextView storeNum;
    @BindView(R.id.cart_num)
    TextView cartNum;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.linear_common_problem)
    View linearCommonProblem;
    @BindView(R.id.linear_novice_guide)
    View linear_novice_guide;
    @BindView(R.id.textview_tixian)
    View textviewTixian;
    @BindView(R.id.textview_recharge)
    View textviewRecharge;
    @BindView(R.id.textview_zhuanzeng)
    View textviewZhuanzeng;
    @BindView(R.id.linear_goods_codenumber)
    View linearGoodsCodenumber;
    @BindView(R.id.textview_userId)
    TextView textview_userId;
    @BindView(R.id.textview_fans_number)
    TextView textview_fans_number;
    @BindView(R.id.textview_coupon_number)
    TextView textview_coupon_number;
    @BindView(R.id.textview_share_number)
    TextView textview_share_number;
    @BindView(R.id.textview_integral_number)
    TextView textview_integral_number;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.textview_income)
    TextView textview_income;
    @BindView(R.id.textview_goods_codenumber)
    TextView textview_goods_codenumber;
    @BindView(R.id.linear_memberCenter)
    View linear_memberCenter;
    @BindView(R.id.tv_merchant_tab)
    View tv_merchant_tab;
    @BindView(R.id.image_msg)
    View image_msg;
    @BindView(R.id.linear_cart)
    View linear_cart;
    @BindView(R.id.linear_my_integral)
    View linear_my_integral;
    @BindView(R.id.linear_fans_number)
    View linear_fans_number;
    @BindView(R.id.linear_share_number)
    View linear_share_number;
    @BindView(R.id.linear_guanzhu_number)
    View linear_guanzhu_number;
    @BindView(R.id.linear_my_fabu)
    View linear_my_fabu;
    @BindView(R.id.all_order)
    LinearLayout allOrder;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.textview_orderNumber1)
    TextView textview_orderNumber1;
    @BindView(R.id.textview_orderNumber2)
    TextView textview_orderNumber2;
    @BindView(R.id.textview_orderNumber3)
    TextView textview_orderNumber3;
    @BindView(R.id.textview_orderNumber4)
    TextView textview_orderNumber4;
    @BindView(R.id.textview_orderNumber5)
    TextView textview_orderNumber5;
    @BindView(R.id.textview_guanzhu_number)
    TextView textview_guanzhu_number;
    @BindView(R.id.image_headicon_vip)
    ImageView image_headicon_vip;
    @BindView(R.id.textview_carNumber)
    TextView textview_carNumber;
    @BindView(R.id.textview_msgNoreadNumber)
    TextView textview_msgNoreadNumber;
    @BindView(R.id.ll_balance)
    View ll_balance;

    /**
     * This is the last balance text shown. It is "0" when the user is logged out or the value is
     * missing. refreshData and getUserInfo set it, and the transfer entry passes it on as the
     * "balance" extra.
     */
    private String balance = "0";
    /**
     * This is the last points text shown, set the same way as balance. The points entry passes it
     * on as the "integralNum" extra.
     */
    private String point = "0";

    /**
     * “更多服务”里的条目：名称和要打开的页面，按顺序加进 myLayout。
     */
    private static final String[] moreNames = {"账户安全", "收货地址", "邀请好友", "收款码", "格调圈", "多语言", "推送开关", "意见反馈",
            "费用信息", "组织架构", "考勤", "添加设备", "蓝牙", "扫一扫"};
    /**
     * Each entry must match moreNames at the same index, because initView pairs index i of both
     * arrays. The 14 names therefore need 14 classes in the same order, and a shorter array throws
     * while the rows are being built.
     */
    private static final Class[] moreClasses = {SafetyCenterActivity.class, MyAddressActivity.class, InviteActivity.class,
            ObtainMoneyActivity.class, CircleActivity.class, MoreLanguageActivity.class, NotificationSwitchActivity.class,
            MyFeedbackActivity.class, CostInformationActivity.class,
            OaStaffListActivity.class, WorkActivity.class,
            AddDeviceActivity.class, BlueToothActivity.class, ScanActivity.class};

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void initView() {
        // The banner is bound but nothing fills it here, so it is kept out of the layout.
        banner.setVisibility(View.GONE);
        text1.setText("待付款");
        text2.setText("待发货");
        text3.setText("待收货");
        text4.setText("退款/售后");
        for (int i = 0; i < moreNames.length; i++) {
            // The row is inflated with myLayout as parent so it gets layout params, but it is not
            // attached yet (false). addView below attaches it with full width.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_my_more, myLayout, false);
            row.setText(moreNames[i]);
            // The class is copied into a final local on each pass, so each row's listener opens
            // its own page and never reads the loop index later.
            final Class target = moreClasses[i];
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Login is checked when the row is tapped, not when rows are built, so the
                    // rows work after sign-in without being rebuilt. Every target receives the
                    // same "type" extra.
                    if (checkLogin()) {
                        // 扫一扫：ScanActivity 在 type "fragment" 下把收款码交给付款页
                        startActivity(new Intent(getActivity(), target).putExtra("type", "fragment"));
                    }
                }
            });
            myLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment can still be resumed along with its activity, and this check skips the
        // reload in that case. onHiddenChanged covers the case where the fragment is shown again
        // without a resume.
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
    }

    /**
     * Reloads whenever a RefreshEvent is posted. No threadMode is given, so EventBus delivers the
     * event on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        refreshData();
    }

    private void refreshData() {
        // userName is null while the views are not bound, so nothing is touched then.
        if (userName == null) {
            return;
        }
        // The unread count comes from local preferences, not from the server. The badge hides at 0
        // or below, but its text is still set.
        int noRead = MyApplication.getInstance().getBaseSharePreference().readMsgNoreadNum();
        textview_msgNoreadNumber.setVisibility(noRead > 0 ? View.VISIBLE : View.GONE);
        textview_msgNoreadNumber.setText(String.valueOf(noRead));
        // An empty saved user id means the user is logged out. Every figure goes back to its
        // default, including balance and point, so the transfer and points pages receive "0". No
        // request is sent.
        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            userName.setText("登录/注册");
            textview_userId.setText("");
            image_headicon_vip.setVisibility(View.GONE);
            circleImageView.setImageResource(R.drawable.img_touxiang);
            balance = "0";
            point = "0";
            tv_balance.setText(balance);
            textview_integral_number.setText(point);
            textview_carNumber.setText("0");
            cartNum.setText("0");
            storeNum.setText("0");
            textview_coupon_number.setText("0");
            textview_goods_codenumber.setText("0");
            textview_income.setText("");
            return;
        }
        // When logged in, one profile request and five independent list counts run in parallel,
        // and each writes its own views when it finishes, in any order. The cart endpoint nests
        // its rows under data.data and fills two views. The income call sums the amount field
        // instead of counting rows.
        getUserInfo();
        getListCount("https://api.shop.example/index.php?controller=theapi&action=cart_list", true, null, textview_carNumber, cartNum);
        getListCount("https://shop.example/index.php?controller=theapi&action=favourite_list", false, null, storeNum);
        getListCount("https://shop.example/index.php?controller=theapi&action=my_ticket", false, null, textview_coupon_number);
        getListCount("https://shop.example/index.php?controller=theapi&action=codemaster_list", false, null, textview_goods_codenumber);
        getListCount("https://shop.example/index.php?controller=theapi&action=mazhu_log", false, "amount", textview_income); // 收益：码主利润
    }

    /**
     * Loads the profile using the saved cookie. A "success" return_code fills the name, ID,
     * avatar, VIP badge, points and balance, and saves points, balance and VIP state to
     * preferences. Any other code, or a network error, leaves the header as it was.
     */
    private void getUserInfo() {
        OkHttpUtils.get()
                .url(BuildConfig.BASE_URL + "index.php?controller=theapi&action=userinfo")
                .tag(this)
                .addHeader("Cookie", MyApplication.getInstance().getBaseSharePreference().readCookie())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("MyFragment", "getUserInfo.onError=" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyFragment", "getUserInfo.response=" + response);
                        // The reply can arrive after the views have been unbound.
                        if (userName == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!TextUtils.equals(jsonObject.optString("return_code"), "success")) {
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            String trueName = data.optString("true_name");
                            // Falls back to the mobile number when true_name is empty.
                            userName.setText(TextUtils.isEmpty(trueName) ? data.optString("mobile") : trueName);
                            textview_userId.setText("ID:" + data.optString("user_id"));
                            Glide.with(MyFragment.this).load(BaseContent.getCompleteImageUrl(data.optString("head_ico")))
                                    .into(circleImageView);
                            String groupId = data.optString("group_id");
                            // An empty group_id, "0" or the text "null" (what optString returns
                            // for a JSON null) means no VIP. Any other value, for example "2",
                            // shows the badge.
                            boolean isVip = !(TextUtils.isEmpty(groupId) || groupId.equals("0") || groupId.equals("null"));
                            image_headicon_vip.setVisibility(isVip ? View.VISIBLE : View.GONE);
                            // Missing or empty values show as "0". The same strings stay in the
                            // fields for the click handler.
                            point = TextUtils.isEmpty(data.optString("point")) ? "0" : data.optString("point");
                            balance = TextUtils.isEmpty(data.optString("balance")) ? "0" : data.optString("balance");
                            textview_integral_number.setText(point);
                            tv_balance.setText(balance);
                            // Saving these values lets other code read them from preferences
                            // without another request.
                            MyApplication.getInstance().getBaseSharePreference().savePoint(point);
                            MyApplication.getInstance().getBaseSharePreference().saveAccount(balance);
                            MyApplication.getInstance().getBaseSharePreference().saveIsVip(isVip);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 取一个列表接口的各页（一页满 10 条就再取下一页），把条数写到 targets 上。nested：列表在 data.data 里（购物车）。
     * sumOf 给出字段名时写的是该字段之和（两位小数，收益），后台无记录（答 fail）时不显示数字。
     */
    private void getListCount(final String url, final boolean nested, final String sumOf, final TextView... targets) {
        // An anonymous callback carries the paging state (page, count, sum), so each getListCount
        // call has its own counters. request hands this same object to OkHttpUtils for every page.
        new StringCallback() {
            int page = 1, count;
            double sum;

            void request() {
                OkHttpUtils.get()
                        .url(url)
                        .tag(MyFragment.this)
                        .addParams("page", String.valueOf(page))
                        .build()
                        .execute(this);
            }

            // Network errors are ignored. The views keep their previous text and counting stops.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                if (userName == null) {
                    return;
                }
                // For a sum, the first page blanks the views, so they stay blank if page 1 fails.
                // Plain counts keep their previous text in that case.
                if (sumOf != null && page == 1) {
                    for (TextView target : targets) {
                        target.setText("");
                    }
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray array = null;
                    if (TextUtils.equals(jsonObject.optString("return_code"), "success")) {
                        array = nested ? jsonObject.getJSONObject("data").optJSONArray("data")
                                : jsonObject.optJSONArray("data");
                    } else if (page == 1) {
                        return;
                    }
                    int rows = array == null ? 0 : array.length();
                    count += rows;
                    // Missing or non-numeric fields add 0. For example, amounts 12.5 and 3 give
                    // sum 15.5, shown as "15.50". Locale.US keeps the dot as the decimal
                    // separator.
                    for (int i = 0; sumOf != null && i < rows; i++) {
                        sum += array.getJSONObject(i).optDouble(sumOf, 0);
                    }
                    // A page of 10 or more rows triggers a request for the next page. For example,
                    // 23 items arrive as 10, 10 and 3, so pages 1 to 3 are fetched and 23 is
                    // shown. Exactly 20 items need a third request, which returns 0 rows or a
                    // failure, before 20 is shown.
                    if (rows >= 10) {
                        page++;
                        request();
                        return;
                    }
                    // Every target gets the same text, for example both cart views.
                    for (TextView target : targets) {
                        target.setText(sumOf == null ? String.valueOf(count) : String.format(java.util.Locale.US, "%.2f", sum));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.request();
    }

    /**
     * Returns true when a user id is saved. Otherwise it opens LoginActivity and returns false, so
     * the caller stops.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * index selects the tab of MyOrderListActivity: 0 for all orders, and 1 to 4 for the order
     * shortcuts in onViewClicked.
     */
    private void toOrderList(int index) {
        Intent intent = new Intent(getActivity(), MyOrderListActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    /** 商家入口：先问后台是否已开店（与商品详情页相同的接口），已开店进店铺后台，否则去建店 */
    private void toMerchant() {
        // No login check happens here, because onViewClicked checks before calling this. A network
        // error opens nothing.
        OkHttpUtils.get().url(BaseContent.isShopExit).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // A reply without a data object throws, the exception is caught, and nothing
                    // opens.
                    JSONObject data = new JSONObject(response).getJSONObject("data");
                    MyApplication.getInstance().getBaseSharePreference().saveHasShop(data.optString("exist_status"));
                    MyApplication.getInstance().getBaseSharePreference().saveShopId(data.optString("seller_id"));
                    MyApplication.getInstance().getBaseSharePreference().saveIsOutTime(data.optString("is_expires"));
                    // Only an exist_status of "1" counts as having a shop. Any other value,
                    // including empty, opens ShopDataEditActivity. Both targets receive flag true,
                    // and the three shop fields are saved to preferences before navigating.
                    boolean has = TextUtils.equals(data.optString("exist_status"), "1");
                    // 未开店：如商品详情页，先建店（试用店铺），再在后台开通正式店铺
                    startActivity(new Intent(getActivity(), has ? ShopBackstageActivity.class : ShopDataEditActivity.class).putExtra("flag", true));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void toArticle(String articleId) {
        Intent intent = new Intent(getActivity(), MyCommonProblemActivity.class);
        // The article id travels under the key "aiticleId", so the receiving page must read that
        // exact key.
        intent.putExtra("aiticleId", articleId);
        startActivity(intent);
    }

    public void onViewClicked(View view) {
        // Every entry, including the wallet and order shortcuts, first requires login. A tap while
        // logged out opens the login page instead.
        if (!checkLogin()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            // The profile header and the settings entry open the same page.
            case R.id.info_layout:
            case R.id.fragment_my_setting:
                startActivity(PersonCenterActivity.class);
                break;
            // The order shortcuts map to list tabs 0 to 4. The after-sale entry opens its own page
            // instead.
            case R.id.all_order:
                toOrderList(0);
                break;
            case R.id.layout1:
                toOrderList(1);
                break;
            case R.id.layout2:
                toOrderList(2);
                break;
            case R.id.layout3:
                toOrderList(3);
                break;
            case R.id.layout_eva:
                toOrderList(4);
                break;
            case R.id.layout4:
                startActivity(AfterSaleActivity.class);
                break;
            case R.id.layout_wallet:
                startActivity(IncomeActivity.class);
                break;
            case R.id.ll_balance:
                startActivity(MyBalancebillActivity.class);
                break;
            // Three different views all open the cart.
            case R.id.layout_cart:
            case R.id.linear_cart:
            case R.id.layout_cart_num:
                startActivity(CartActivity.class);
                break;
            case R.id.layout_store_num:
                startActivity(MyCollectActivity.class);
                break;
            case R.id.layout_discount_num:
                startActivity(MyDiscountActivity.class);
                break;
            case R.id.fragment_my_bank:
                startActivity(AddBankActivity2.class);
                break;
            case R.id.fragment_my_help:
                startActivity(ShopContactKeFuActivity.class);
                break;
            case R.id.fragment_my_contact:
                startActivity(MyExclusiveKefuActivity.class);
                break;
            case R.id.linear_common_problem:
                toArticle(MyCommonProblemActivity.CommonProblemArticleid);
                break;
            case R.id.linear_novice_guide:
                toArticle(MyCommonProblemActivity.NoviceGuideArticleid);
                break;
            case R.id.textview_tixian:
                startActivity(new Intent(getActivity(), MyTixianActivity.class));
                break;
            case R.id.textview_recharge:
                startActivity(new Intent(getActivity(), MyRechargeActivity.class));
                break;
            case R.id.textview_zhuanzeng:
                // The transfer page receives the balance last loaded by getUserInfo, or "0".
                intent = new Intent(getActivity(), MyZhuanzengActivity.class);
                intent.putExtra("balance", balance);
                startActivity(intent);
                break;
            case R.id.linear_goods_codenumber:
                startActivity(MyCodeownerActivity.class);
                break;
            case R.id.linear_memberCenter:
                startActivity(MyMemberCenterActivity.class);
                break;
            case R.id.tv_merchant_tab:
                // The merchant entry waits for the shop check to return before opening anything.
                toMerchant();
                break;
            case R.id.image_msg:
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.linear_my_integral:
                // The points page receives point as "integralNum".
                intent = new Intent(getActivity(), MyIntegralActivity.class);
                intent.putExtra("integralNum", point);
                startActivity(intent);
                break;
            // Fans and follows both open CareListActivity.
            case R.id.linear_fans_number:
            case R.id.linear_guanzhu_number:
                startActivity(CareListActivity.class);
                break;
            case R.id.linear_share_number:
                startActivity(MyGoodsShareRecordActivity.class);
                break;
            case R.id.linear_my_fabu:
                startActivity(MyFabuActivity.class);
                break;
        }
    }
}
