/*
 * Shows a user's invite details under two tabs: a reward panel with two commission totals and a
 * commission list, and a pull-to-refresh, paged list of invited friends. After onCreate binds the
 * views, initView wires the title-bar withdrawal action, the tab clicks and the refresh and
 * load-more handlers, then starts two independent requests, getData for the friend list and
 * myCommission for the reward panel. getData, onRefresh and onLoadMoreRequested share the page
 * counter and the friend adapter. Refresh and load-more disable the swipe layout, and the getData
 * callbacks enable it again. tabClickResponse only restyles the tabs and swaps which panel is
 * visible.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.InvitemingxiFriendmingxiAdapter;
import com.branelix.youpin.adapter.InvitemingxiInviterewardAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.InvitemingxiFriendmingxiListBean;
import com.branelix.youpin.bean.MyCommissionBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.utils.toast.ToastUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for clicks on the two tab views and for load-more requests from the friend-list adapter.
 */
public class MyInviteDetailedActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_inviteRewardBottomModule)
    View ll_inviteRewardBottomModule;

    @BindView(R.id.textview_tab1)
    TextView textview_tab1;
    @BindView(R.id.textview_tab2)
    TextView textview_tab2;

    @BindView(R.id.textview_onTheWay_money)
    TextView textview_onTheWay_money;
    @BindView(R.id.textview_earned_money)
    TextView textview_earned_money;
    @BindView(R.id.rv_inviteReward)
    RecyclerView rv_inviteReward;

    private Context context;

    private InvitemingxiFriendmingxiAdapter adapter;
    private VaryViewHelper helper;
    /**
     * One-based page counter: load-more raises it, refresh resets it to 1, and getData lowers it
     * again when a response brings no items.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind fills every @BindView field, so it must run before initView and before any request
        // callback touches a view.
        ButterKnife.bind(this);
        context = this;
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        titleBar.setTitle("我的邀请明细");
        titleBar.leftBack(this);
        titleBar.setRightText("提现");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moneyToBank();
            }
        });

        textview_tab1.setOnClickListener(this);
        textview_tab2.setOnClickListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        // Wraps the swipe layout so the helper can swap in the loading, error or data view over
        // the friend list.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disabling the swipe while a refresh runs keeps a second pull from starting
                // another request; the getData callbacks enable it again.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // The list is emptied and page reset before the request so the reply rebuilds the
                // list from page 1 instead of appending to old rows; -2 skips the full-screen
                // loading view because the refresh spinner is already showing.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter must exist before getData runs, since both getData callbacks and onRefresh
        // use it.
        adapter = new InvitemingxiFriendmingxiAdapter();
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        initHeadView();
        page = 1;
        // -1 makes getData show the loading view for the first fetch.
        getData(-1);

        // Fills the reward panel independently of the friend-list request.
        myCommission();
    }

    /**
     * Sends the stored cookie with the withdrawal request and shows the reply's "msg" field as a
     * toast. A network error is only printed.
     */
    private void moneyToBank(){
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=ucenter&action=recommend_withdraw_act")
                .tag(this)
                .addHeader("Cookie", MyApplication.getInstance().getBaseSharePreference().readCookie())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            LogUtils.e("moneyToBank =============", response);
                            // If the body is not JSON or has no "msg" member, this line or the
                            // next throws, and the catch shows a fixed toast instead.
                            JsonObject object = new Gson().fromJson(response, JsonObject.class);
                            ToastUtils.showShortToast(object.get("msg").getAsString());
                        }catch(Exception e){
                            e.printStackTrace();
                            showToast("提现异常");
                        }

                    }
                });
    }

    private void initHeadView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_invite_detailed;
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored.
        switch (v.getId()) {
            case R.id.textview_tab1:
                tabClickResponse(0);
                break;
            case R.id.textview_tab2:
                tabClickResponse(1);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 rows loaded means the first page was short, so no further page is
        // requested and the end footer is shown. For example, 7 rows end the list, while 10 rows
        // raise page to 2 and fetch again.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * isFirstGet -1, used by the first load and the error-view retry, shows the loading view; any
     * other value, such as -2 from refresh or load-more, leaves the current view in place.
     */
    private void getData(final int isFirstGet) {
        if (-1 == isFirstGet) {
            helper.showLoadingView();
        }
        Map<String, String> params = new HashMap<>();
        String userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        params.put("user_id", userId);
        LogUtils.e("MyInviteDetailedActivity", "getData.userId=" + userId);
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=theapi&action=invite_list")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error view's retry calls getData(-1) again with page unchanged.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                        // Stops the spinner and re-enables pull and load-more so the user can
                        // retry after a failure.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The data view is shown before the body is parsed, so it stays visible
                        // even when return_code is not "success".
                        helper.showDataView();
                        LogUtils.e("MyInviteDetailedActivity", "getData.onResponse=" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String return_code = object.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                List<InvitemingxiFriendmingxiListBean> items = FastJsonUtils.getObjectsList(object.getString("data"), InvitemingxiFriendmingxiListBean.class);
                                if (page > 1) {
                                    items = null;
                                }
                                // An empty result undoes the load-more increment: a load-more at
                                // page 2 that returns nothing drops page back to 1 and shows the
                                // end footer. An empty first page drops page to 0 and skips the
                                // footer.
                                if (items == null || items.size() <= 0) {
                                    page--;
                                    if (page != 0) {
                                        adapter.loadMoreEnd(false);
                                    }
                                } else {
                                    // loadMoreComplete lets the adapter ask for the next page when
                                    // the user reaches the bottom again.
                                    adapter.addData(items);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // A reply without a "message" field throws JSONException here,
                                // which is only printed.
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // These steps run after every response, including a non-success code or a
                        // parse failure, so pull and load-more are always enabled again once a
                        // reply arrives.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Index 0 highlights tab1 and shows the reward panel while hiding the friend list; index 1
     * does the opposite. Any other index leaves both tabs unhighlighted and takes the friend-list
     * branch.
     */
    private void tabClickResponse(int index) {
        Resources res = getResources();
        int selectedTextColor = res.getColor(R.color.white);
        int unselectedTextColor = res.getColor(R.color.color_616161);
        textview_tab1.setBackgroundResource(index == 0 ? R.color.color_2A2A32 : R.color.white);
        textview_tab2.setBackgroundResource(index == 1 ? R.color.color_2A2A32 : R.color.white);
        textview_tab1.setTextColor(index == 0 ? selectedTextColor : unselectedTextColor);
        textview_tab2.setTextColor(index == 1 ? selectedTextColor : unselectedTextColor);
        if (index == 0) {
            ll_inviteRewardBottomModule.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            ll_inviteRewardBottomModule.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends an empty parameter map, and a failed request leaves the reward panel unchanged. On
     * "success" the whole body is parsed again with Gson into MyCommissionBean to fill the two
     * totals and the commission list.
     */
    private void myCommission() {
        Map<String, String> params = new LinkedHashMap<>();
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=ucenter&action=recommend_commission")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("MyInviteDetailedActivity", "myCommission.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success")) {
                                Gson gson = new Gson();
                                MyCommissionBean bean = gson.fromJson(response, MyCommissionBean.class);
                                String pendingAmount = bean.getData().getGetOrderCommissionTotal().getPending_amount();
                                String finishAmount = bean.getData().getGetOrderCommissionTotal().getFinish_amount();
                                // A null or empty amount is shown as "--", so the label reads
                                // "--元" instead of only the currency suffix.
                                if (TextUtils.isEmpty(pendingAmount)) {
                                    pendingAmount = "--";
                                }
                                if (TextUtils.isEmpty(finishAmount)) {
                                    finishAmount = "--";
                                }
                                textview_onTheWay_money.setText(pendingAmount + "元");
                                textview_earned_money.setText(finishAmount + "元");
                                createInviteRewardRv(bean.getData().getCommissionList());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * A null list is replaced with an empty one, so the panel shows an empty list. Each call
     * builds a new local adapter, separate from the friend-list adapter field.
     */
    private void createInviteRewardRv(List<MyCommissionBean.DataBean.CommissionListBean> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        rv_inviteReward.setLayoutManager(new LinearLayoutManager(this));
        InvitemingxiInviterewardAdapter adapter = new InvitemingxiInviterewardAdapter();
        adapter.addData(data);
        rv_inviteReward.setAdapter(adapter);
    }
}
