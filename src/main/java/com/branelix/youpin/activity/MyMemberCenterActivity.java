/*
 * Shows the VIP member-center screen: the user's name and avatar, the user's current membership
 * status, and a list of member groups, and opens the payment screen for a chosen group. Three GET
 * requests feed it. User info is fetched once from onCreate. On every onResume the user's current
 * group is fetched, and so is the group list, at once on the first resume and one second later
 * after that. The two later requests share membersDataList_user and memberGroupListPending: if the
 * group list arrives before the membership, it sets the flag and stops, and the membership
 * callback calls memberGroupListGet again. Non-members reach MyMembercenterPayActivity from the
 * open button or a group tap, with money, group_id and a false isXufei as extras; members who tap
 * a group get a toast.
 */
package com.branelix.youpin.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.MembercenterMemberzuAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.MyMembercenterMembersListBean;
import com.branelix.youpin.bean.MyUserInfoBean;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.shop.NoScrollLinearLayoutManager;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的 - 用户:'VIP会员'
 * 会员中心的首页
 */
public class MyMemberCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate; used for Glide, the intents and the layout manager.
     */
    private Context context;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.textview_userName)
    TextView textview_userName;
    @BindView(R.id.textview_userNameBottomText)
    TextView textview_userNameBottomText;
    @BindView(R.id.rv_memberGroup)
    RecyclerView rv_memberGroup;
    @BindView(R.id.textview_open)
    View textview_open;
    @BindView(R.id.tv_dearUsers)
    TextView tv_dearUsers;
    @BindView(R.id.textview_memberGroupRvBottomText)
    TextView textview_memberGroupRvBottomText;
    @BindView(R.id.iv_userHeadicon)
    ImageView iv_userHeadicon;
    @BindView(R.id.textview_immediatelyOpenSellprice)
    TextView textview_immediatelyOpenSellprice;
    @BindView(R.id.textview_immediatelyOpenOriginalprice)
    TextView textview_immediatelyOpenOriginalprice;
    @BindView(R.id.textview_open_text)
    TextView textview_open_text;

    /**
     * Counts onResume calls; the value 1 marks the first resume, which loads the group list
     * without delay.
     */
    private int onResumeExenum = 0;
    /**
     * True when memberGroupListGet ran before the user's membership was known;
     * getUserCurrentMemberinfo clears it and runs the group list again.
     */
    private boolean memberGroupListPending = false;
    /**
     * Empty until getUserCurrentMemberinfo succeeds. After that it holds at least one entry, a
     * blank one for non-members, so size 0 means the membership is not loaded yet.
     */
    private List<MyMembercenterMembersListBean.DataBean> membersDataList_user = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_member_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's decor view, so it must run before titleBar
        // or any other bound field is used.
        ButterKnife.bind(this);
        context = this;
        //标题栏
        titleBar.setTitle("VIP会员首页");
        titleBar.leftBack(this);
        initView();
    }

    private void initView() {
        NoScrollLinearLayoutManager noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(context);
        noScrollLinearLayoutManager.setScrollEnabled(false);
        // The manager is set here, before memberGroupListGet attaches an adapter.
        rv_memberGroup.setLayoutManager(noScrollLinearLayoutManager);
        //获取用户信息
        getUserInfo();

        //沉浸式布局初始化
        newlayoutAloneInit();

    }

    @Override
    public void onClick(View v) {
        // Reads the clicked id and does nothing else; the open button and the list items have
        // their own listeners.
        v.getId();
    }


    /**
     * post 网络请求 <模板方法>
     */
    private void postNetRequestTemplateMethod() {
        // Posts to an empty URL. On a "success" return_code it reads data.xx into a local only, so
        // nothing on screen changes.
        OkHttpUtils.post().url("")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("TemplateActivity.postNetRequestTemplateMethod", response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                String xx = data.getString("xx");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the profile with no parameters and fills in the name and avatar. Every failure shows
     * the re-login toast and moves to the login screen: a network error, a return_code other than
     * "success", a JSON error or any other exception. A success with null data returns without
     * touching the views.
     */
    private void getUserInfo() {
        String url_getUserInfo = "https://api.shop.example/index.php?controller=theapi&action=userinfo";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        OkHttpUtils.get().url(url_getUserInfo)
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("登录失效请重新登录");
                        //登录失效请重新登录
                        loginInvalidDelayedJumpLogin();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyFragment","getUserInfo.response="+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                MyUserInfoBean myUserInfoBean = new Gson().fromJson(response, MyUserInfoBean.class);
                                MyUserInfoBean.DataBean dataBean = myUserInfoBean.getData();
                                if(dataBean==null){
                                    return ;
                                }
                                //姓名(true_name 显示用户名称)
                                String true_name = dataBean.getTrue_name();
                                // A null or empty name is shown as empty text.
                                true_name = TextUtils.isEmpty(true_name) ? "" : true_name;
                                textview_userName.setText(true_name);

                                //头像
                                String userHeadicon = dataBean.getHead_ico();
                                userHeadicon = TextUtils.isEmpty(userHeadicon) ? "" : userHeadicon;
                                // Glide runs only for a non-empty URL; otherwise the ImageView
                                // keeps what it already shows.
                                if (!TextUtils.isEmpty(userHeadicon)) {
                                    Glide.with(context).load(userHeadicon).into(iv_userHeadicon);
                                }

                            } else {
                                showToast("登录失效请重新登录");
                                //登录失效请重新登录
                                loginInvalidDelayedJumpLogin();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("登录失效请重新登录");
                            //登录失效请重新登录
                            loginInvalidDelayedJumpLogin();
                        } catch (Exception e) {
                            showToast("登录失效请重新登录");
                            //登录失效请重新登录
                            loginInvalidDelayedJumpLogin();
                        }
                    }
                });
    }

    /**
     * 登录失效延迟跳转登录界面
     */
    private void loginInvalidDelayedJumpLogin() {
        // Leaves the toast on screen for 2000 ms, then starts LoginActivity. finish() removes this
        // activity, so Back does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //进入登录界面,结束掉之前的活动
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume gives a delay of 0; the second and later resumes give 1000 ms.
        onResumeExenum++;
        //获取用户当前会员信息
        getUserCurrentMemberinfo();
        //首次进入立即加载会员组, 再次进入延迟一秒加载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                memberGroupListGet();
            }
        }, onResumeExenum <= 1 ? 0 : 1000);
    }

    /**
     * 获取会员组列表
     */
    private void memberGroupListGet() {
        // Builds a new adapter on each successful call, so a repeated resume replaces the list
        // instead of adding to it. The open button is hidden first and shown again only when the
        // membership is loaded and its first id is empty. Errors and non-success codes leave the
        // previous list and button as they were.
        String url = "https://api.shop.example/index.php?controller=theapi&action=user_group_list";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        OkHttpUtils.get().url(url)
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyMemberCenterActivity", "memberGroupListGet.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                MyMembercenterMembersListBean myMembercenterMembersListBean = new Gson().fromJson(response, MyMembercenterMembersListBean.class);
                                List<MyMembercenterMembersListBean.DataBean> membersData = myMembercenterMembersListBean.getData();
                                // A missing data array becomes an empty list, so the adapter and
                                // the size checks never see null.
                                List<MyMembercenterMembersListBean.DataBean> membersDataList_app = membersData == null ? new ArrayList<>() : membersData;

                                MembercenterMemberzuAdapter membercenterMemberzuAdapter = new MembercenterMemberzuAdapter();
                                membercenterMemberzuAdapter.addData(membersDataList_app);
                                rv_memberGroup.setAdapter(membercenterMemberzuAdapter);
                                textview_open.setVisibility(View.GONE);

                                // The listener captures this call's list and adapter, so taps act
                                // on the data now shown.
                                membercenterMemberzuAdapter.setOnItemClickListener(new MembercenterMemberzuAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClickResponse(int position, String sell_price) {
                                        appMemberGroupItemClickResponse(position, sell_price
                                                , membercenterMemberzuAdapter
                                                , membersDataList_app);
                                    }
                                });

                                //初始化 立即开通会员组, 顺延的布局 起始状态 是文案, 还有价格, 点击事件
                                if (membersDataList_app.size() > 0) {
                                    String group_id_app = membersDataList_app.get(0).getId();
                                    String discount = membersDataList_app.get(0).getDiscount();
                                    String time = membersDataList_app.get(0).getTime();
                                    String price = membersDataList_app.get(0).getPrice();
                                    discount = TextUtils.isEmpty(discount) ? "" : discount;
                                    time = TextUtils.isEmpty(time) ? "" : time;
                                    price = TextUtils.isEmpty(price) ? "-" : price;
                                    String sellprice;
                                    try {
                                        // The sell price is the discount percent times the price,
                                        // with two decimals and a dot separator. Discount "80" and
                                        // price "100" give 0.8 × 100 = 80.0, shown as "80.00". An
                                        // empty discount, or the "-" used for an empty price,
                                        // makes Double.valueOf throw, so the price shows "-".
                                        sellprice = "" + new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.valueOf(discount) / 100 * Double.valueOf(price));
                                    } catch (Exception e) {
                                        sellprice = "-";
                                    }

                                    // Shortens the period to a unit. "+1 year" → "+1 年" → "1 年" →
                                    // "1年" → "年", and "+6 month" → "6 month" → "6month" → "6月".
                                    // The "1年" replacement comes after spaces are removed so that
                                    // it can match. With the example price this gives
                                    // "立即开通￥80.00/年".
                                    time = time.replace("year", "年");
                                    time = time.replace("+", "");
                                    time = time.replace(" ", "");
                                    time = time.replace("1年", "年");
                                    time = time.replace("month", "月");
                                    String textChangaged = "立即开通￥" + sellprice + "/" + time;
                                    textview_open_text.setText(textChangaged);

                                    // Membership is not loaded yet: record that the button still
                                    // needs setting up, and let getUserCurrentMemberinfo run this
                                    // method again.
                                    if (membersDataList_user.size() == 0) {
                                        memberGroupListPending = true;
                                        return;
                                    }
                                    String memberId = membersDataList_user.get(0).getId();
                                    // A non-empty id means the user already holds a group, so the
                                    // button stays hidden.
                                    if (!TextUtils.isEmpty(memberId)) {
                                        //当前用户已经是会员,直接返回
                                        return;
                                    }
                                    textview_open.setVisibility(View.VISIBLE);
                                    String finalSellprice = sellprice;
                                    textview_open.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String group_id = group_id_app;
                                            if (TextUtils.isEmpty(group_id)) {
                                                showToast("相关数据获取异常,无法执行");
                                                return;
                                            }
                                            String sellPrice = finalSellprice;
                                            // "-" marks a price that could not be computed.
                                            if (sellPrice.equals("-")) {
                                                showToast("相关数据获取异常,无法执行");
                                                return;
                                            }

                                            Intent intent = new Intent(context, MyMembercenterPayActivity.class);
                                            intent.putExtra("money", Double.parseDouble(finalSellprice));
                                            intent.putExtra("group_id", group_id);
                                            intent.putExtra("isXufei", false);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * app 会员组点击事件响应
     */
    private void appMemberGroupItemClickResponse(int position, String sell_price, MembercenterMemberzuAdapter membercenterMemberzuAdapter, List<MyMembercenterMembersListBean.DataBean> membersDataList_app) {
        // Marks the tapped group as the only checked one and redraws the list. If the membership
        // is not loaded yet, it hides the open button and stops. A non-member goes straight to the
        // payment screen with the tapped group's id and price; a member gets a toast. In both
        // cases the open button is then rebound to the tapped group, so a later tap on it uses
        // that group instead of the first one.
        for (int i = 0; i < membersDataList_app.size(); i++) {
            //重置
            membersDataList_app.get(i).setIsCheck(0);
        }
        //设置对应的
        membersDataList_app.get(position).setIsCheck(1);
        membercenterMemberzuAdapter.notifyDataSetChanged();
        Log.e("=========",""+membersDataList_user.size()+"size");
        if (membersDataList_user.size()==0){
            textview_open.setVisibility(View.GONE);
            return;
        }
            String id = membersDataList_user.get(0).getId();
            String group_name = membersDataList_user.get(0).getGroup_name();
            String discount = membersDataList_user.get(0).getDiscount();
            String time = membersDataList_user.get(0).getTime();
            String price = membersDataList_user.get(0).getPrice();
            String end_time = membersDataList_user.get(0).getEnd_time();
            group_name = TextUtils.isEmpty(group_name) ? "" : group_name;
            discount = TextUtils.isEmpty(discount) ? "" : discount;
            time = TextUtils.isEmpty(time) ? "" : time;
            price = TextUtils.isEmpty(price) ? "" : price;
            end_time = TextUtils.isEmpty(end_time) ? "" : end_time;

            String group_id = membersDataList_app.get(position).getId();
            if (TextUtils.isEmpty(id)) {
                //用户还不是会员
                if (TextUtils.isEmpty(group_id)) {
                    showToast("相关数据获取异常,无法执行");
                    return;
                }
                // sell_price comes from the adapter's click callback; "-" means it is not ready.
                if (sell_price.equals("-")) {
                    showToast("数据加载中");
                    return;
                }

                double money = Double.parseDouble(sell_price);

                Intent intent = new Intent(context, MyMembercenterPayActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("group_id", group_id);
                intent.putExtra("isXufei", false);
                startActivity(intent);


            } else {
                //用户已经是会员
                showToast("您已经是会员 !");
            }
        // Captured by the listener below so that it keeps the tapped group's id.
        String finalGroup_id = group_id;
        textview_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String group_id = finalGroup_id;
                if (TextUtils.isEmpty(group_id)) {
                    showToast("相关数据获取异常,无法执行");
                    return;
                }
                if (sell_price.equals("-")) {
                    showToast("数据加载中");
                    return;
                }

                double money = Double.parseDouble(sell_price);

                Intent intent = new Intent(context, MyMembercenterPayActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("group_id", group_id);
                intent.putExtra("isXufei", false);
                startActivity(intent);

            }
        });
    }

    /**
     * 获取用户当前会员信息
     */
    private void getUserCurrentMemberinfo() {
        // Loads the user's current groups into membersDataList_user. An empty result is padded
        // with one blank entry, so index 0 can always be read and an empty id means "not a
        // member". It then reruns a pending group-list load and updates the status text and
        // greeting. Network errors and non-success codes leave the list and the pending flag
        // unchanged.
        String url = "https://api.shop.example/index.php?controller=theapi&action=myGroup";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        OkHttpUtils.get().url(url)
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyMemberCenterActivity","getUserCurrentMemberinfo.response="+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                MyMembercenterMembersListBean myMembercenterMembersListBean = new Gson().fromJson(response, MyMembercenterMembersListBean.class);
                                membersDataList_user = myMembercenterMembersListBean.getData();
                                if (membersDataList_user == null) {
                                    membersDataList_user = new ArrayList<>();
                                }
                                // The blank DataBean has no id, which the checks below and in
                                // memberGroupListGet read as "not a member".
                                if (membersDataList_user.size() == 0) {
                                    //为size=0添加一个初始对象
                                    membersDataList_user.add(new MyMembercenterMembersListBean.DataBean());
                                }
                                // Runs after the list is made non-empty, so the rerun passes the
                                // size check in memberGroupListGet.
                                if (memberGroupListPending) {
                                    memberGroupListPending = false;
                                    memberGroupListGet();
                                }
                                String memberId = membersDataList_user.get(0).getId();
                                String group_name = membersDataList_user.get(0).getGroup_name();
                                String discount = membersDataList_user.get(0).getDiscount();
                                String time = membersDataList_user.get(0).getTime();
                                String price = membersDataList_user.get(0).getPrice();
                                String end_time = membersDataList_user.get(0).getEnd_time();
                                group_name = TextUtils.isEmpty(group_name) ? "" : group_name;
                                discount = TextUtils.isEmpty(discount) ? "" : discount;
                                time = TextUtils.isEmpty(time) ? "" : time;
                                price = TextUtils.isEmpty(price) ? "" : price;
                                // "--" stands in for a missing end time and is shown as it is
                                // below.
                                end_time = TextUtils.isEmpty(end_time) ? "--" : end_time;

                                //会员到期时间 | 未激活会员
                                textview_userNameBottomText.setVisibility(View.VISIBLE);
                                // An empty id means no membership: show the inactive label and the
                                // text under the group list.
                                if (TextUtils.isEmpty(memberId)) {
                                    textview_userNameBottomText.setText("未激活");
                                    textview_memberGroupRvBottomText.setVisibility(View.VISIBLE);
                                    tv_dearUsers.setText("尊敬的悦享用户");
                                } else {
                                    //只保留日期部分
                                    try {
                                        if (!end_time.equals("--")) {
                                            //非默认字符串
                                            String[] split = end_time.split(" ");
                                            // Keeps the text before the first space, so a date
                                            // followed by a time shows only the date; a value
                                            // without a space is kept whole.
                                            end_time = split[0];
                                        }
                                    } catch (Exception e) {

                                    }
                                    textview_userNameBottomText.setText(end_time + "到期");
                                    textview_memberGroupRvBottomText.setVisibility(View.GONE);
                                    tv_dearUsers.setText("尊敬的悦享VIP用户");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 新布局生成的初始化方法
     */
    private void newlayoutAloneInit() {
        // Lets the content draw under the status bar. fullScreen sets up the window, and then the
        // decor view gets the layout-fullscreen and layout-stable flags; on KitKat these are added
        // to the translucent-status flag.
        fullScreen(this);

        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
    }

    /**
     * 沉浸式状态栏 - 全屏
     */
    private void fullScreen(Activity activity) {

        // Below KitKat nothing changes. From Lollipop the status bar is made transparent; on
        // KitKat only a translucent status bar is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // setStatusBarColor takes effect only when the window draws the system bar
                // backgrounds, so this flag is added before the colour is set.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(layoutParams);
            }
        }
    }


    /**
     * app 会员组ui创建 - 无会员组
     */
    private void appMemberGroupUiNoRvCreate(List<MyMembercenterMembersListBean.DataBean> membersDataList_app) {

    }

}
