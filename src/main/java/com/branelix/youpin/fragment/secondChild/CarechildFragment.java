/*
 * Shows one paged, searchable list of cared-for users in a RecyclerView inside a
 * SwipeRefreshLayout. The four factory arguments select the list and go into every list request.
 * The page counter is shared between first load, swipe refresh, load-more and SearchEvent reloads.
 * Each of these changes page or clears the adapter before calling getData. getData's callbacks
 * then append rows, step page back when nothing usable returns, and re-enable refresh and
 * load-more. Tapping a row opens its details; tapping its shop icon first asks the server whether
 * that user has a live shop.
 */
package com.branelix.youpin.fragment.secondChild;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.FriendDetailsActivity;
import com.branelix.youpin.activity.shop.ShopReceptionActivity;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.CareCommonBean;
import com.branelix.youpin.event.SearchEvent;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class CarechildFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Built in initView; the refresh, search and network callbacks all read it, so none of them
     * can run before initView.
     */
    private CareFragmentAdapter mAdapter;
    private String care, special, shop, type;
    /**
     * Next page to request, starting at 1; incremented before a load-more request and decremented
     * again when that page fails or is empty.
     */
    private int page = 1;
    /**
     * Null until the first SearchEvent arrives, then the search text or "" after a type-1 event;
     * sent with every list request.
     */
    private String keyword;
    /**
     * Switches the swipe layout between the list and an empty-state view.
     */
    private VaryViewHelper helper;

    /**
     * The four strings are stored in the arguments Bundle so getArgumentData can read them back
     * after the fragment is recreated.
     */
    public static CarechildFragment getInstance(String care,
                                                String special,
                                                String shop,
                                                String type) {
        CarechildFragment fragment = new CarechildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("care", care);
        bundle.putString("special", special);
        bundle.putString("shop", shop);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.care_common_child_layout;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle bundle = getArguments();
        // With no arguments the four fields stay null.
        if (bundle != null) {
            care = bundle.getString("care");
            special = bundle.getString("special");
            shop = bundle.getString("shop");
            type = bundle.getString("type");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more stay off until getData's onError or onResponse turns them
                // back on, so no second request for the same list starts in between.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);
                // The rows are cleared and page reset to 1 before the fetch, so the response
                // rebuilds the list from its first page.
                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                if (!CustomProgress.dialogIshowing()) {
                    CustomProgress.show(getActivity(), "加载中...", true, null);
                }
                //填充各位置的数据
                getData();
            }
        });
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A care value of "1" makes the adapter prefer set_remark for names; any other value makes
        // it prefer set_remark2.
        mAdapter = new CareFragmentAdapter(TextUtils.equals("1", care));
        mAdapter.setLoadMoreView(getLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getActivity(), FriendDetailsActivity.class);
                Bundle bundle=new Bundle();
                // FriendDetailsActivity gets the same care flag as the adapter, plus the tapped
                // row's bean as a Parcelable.
                bundle.putBoolean("flag", TextUtils.equals("1",care));
                bundle.putParcelable("bean", mAdapter.getData().get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that FastClickUtil does not report as slow are dropped, which limits
                // repeated shop-status requests from quick taps.
                if (FastClickUtil.isSlowClick()) {
                    isExitData(mAdapter.getData().get(position).getUser_id());
                }
            }
        });
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(getActivity(), "加载中...", true, null);
        }
        getData();
    }

    /**
     * Asks the server about the user's shop. It opens ShopReceptionActivity only when error_code
     * is "0", exist_status is "1" and is_expires is "no", e.g. status "1" with expires "yes" gives
     * the expired-shop toast. A failed request or a non-zero error_code leaves the screen
     * unchanged.
     */
    private void isExitData(String user_id) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("user_id", user_id);
        OkHttpUtils.get()
                .url("https://shop-api.example/index.php?controller=shopapi&action=getShopExistStatus")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                String exist_status = object.getJSONObject("data").optString("exist_status");
                                String is_testshop = object.getJSONObject("data").optString("is_testshop");
                                String is_expires = object.getJSONObject("data").optString("is_expires");
                                if (TextUtils.equals("1", exist_status)) {

                                    if (TextUtils.equals("no", is_expires)) {
                                        Intent intent = new Intent(getActivity(), ShopReceptionActivity.class);
                                        // The reception screen is keyed by the seller_id from the
                                        // response, not by the user_id that was sent.
                                        intent.putExtra("shopId", object.getJSONObject("data").optString("seller_id"));
                                        startActivity(intent);
                                    } else {
                                        showToast("当前用户店铺已过期!");
                                    }

                                } else {
                                    showToast("当前用户暂无店铺!");
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this fragment from the default EventBus so SearchEvents stop reaching it after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(SearchEvent busEvent) {
        // Type 2 is a search: keep the text, clear the list and reload page 1 behind a progress
        // dialog.
        if (busEvent != null && busEvent.getType() == 2) {
            this.keyword = busEvent.getStr();
            mAdapter.getData().clear();
            page = 1;
            mAdapter.notifyDataSetChanged();
            if (!CustomProgress.dialogIshowing()) {
                CustomProgress.show(getActivity(), "获取中...", true, null);
            }
            getData();
        } else if (busEvent != null && busEvent.getType() == 1) {
            this.keyword = "";
            mAdapter.getData().clear();
            page = 1;
            mAdapter.notifyDataSetChanged();
            getData();
        }
    }

    /**
     * 网络请求获取收藏列表数据
     */
    private void getData() {
        // Posts the current page and keyword with the four factory arguments, then appends the
        // returned rows. Page 1 holds the whole list, so the same method serves first load,
        // refresh, search and load-more.
        OkHttpUtils.post()
                .url("https://care-api.example/index.php?controller=conpeopleapi&action=favoritelist")
                .tag(this)
                .params(S_RequestParams.getCaresList(care, special, shop, type, String.valueOf(page), keyword))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        // The null check covers a response that arrives after ButterKnife's unbind
                        // has cleared the view fields.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        // Only a load-more page is rolled back, e.g. a failed request for page 3
                        // sets page to 2 so the next load-more retries page 3.
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                        mAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=============", response);
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // A non-zero error_code on page 1 adds no rows and changes neither
                            // page nor the empty view.
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                List<CareCommonBean> careCommonBeanList = FastJsonUtils.getObjectsList(object.getString("data"), CareCommonBean.class);
                                if (careCommonBeanList != null && careCommonBeanList.size() > 0) {
                                    helper.showDataView();
                                    mAdapter.addData(careCommonBeanList);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    // An empty page rolls page back. For page 1 it becomes 0, so
                                    // the empty view shows and page is reset to 1; for page 4 it
                                    // becomes 3 and load-more is marked finished.
                                    page--;
                                    if (page <= 0) {
                                        helper.showEmptyView(null);
                                        page = 1;
                                    } else {
                                        helper.showDataView();
                                        mAdapter.loadMoreEnd(false);
                                    }
                                }
                            } else if (page > 1) {
                                page--;
                                mAdapter.loadMoreFail();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every response, including unparseable ones, so refresh and
                        // load-more always come back on.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is turned off while a page loads; getData's callbacks turn it back on.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
            // With fewer than 10 rows loaded, the list is treated as complete and no further page
            // is requested, e.g. 7 rows ends load-more at once.
            if (mAdapter.getData().size() < 10) {
                mAdapter.loadMoreEnd(false);
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                page++;
                getData();
            }
        }
    }

    @Override
    public int getStatusBarColor() {
        // Gives BaseFragment 0 for its status-bar color hook.
        return 0;
    }
}
