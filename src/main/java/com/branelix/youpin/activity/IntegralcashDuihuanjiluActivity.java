/*
 * Shows the points exchange history as a list with pull-to-refresh and load more. onCreate binds
 * the views and then builds the title bar, refresh layout and adapter in initView, which fetches
 * the first page. getData sends a GET request, and its callback appends the records in reversed
 * order or shows an empty or error state. The callback then re-enables refresh and load more. The
 * page counter is shared by three paths: refresh resets it to 1, load more increments it and an
 * empty reply decrements it.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.IntegralcashDuihuanjiluAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.IntegralcashDuihuanjiluListBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：积分---兑换记录
 */
public class IntegralcashDuihuanjiluActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private VaryViewHelper helper;
    /**
     * This is a 1-based page counter; if an empty reply brings it back to 0, the very first page
     * had no records.
     */
    private int page = 1;

    private IntegralcashDuihuanjiluAdapter adapter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must happen before initView, which reads titleBar, mSwipeRefreshLayout and
        // mRecyclerView.
        ButterKnife.bind(this);
        context = this;
        initData();
        initView();
    }

    private void initView() {
        titleBar.setTitle("兑换记录");
        titleBar.leftBack(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        // The helper swaps the refresh layout's content among loading, data, empty and error
        // views.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load more are both disabled while a request is in flight, and the
                // callback re-enables them on every outcome.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // Clearing the data and resetting page before the silent request makes the reply
                // replace the list instead of appending to it.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IntegralcashDuihuanjiluAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        initHeadView();
        page = 1;
        getData(-1);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // With fewer than 10 items loaded, the list counts as complete and no request is made. For
        // example, 7 items end load more at once and re-enable refresh.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * @param loadtype -1 shows the loading view first, -2 loads silently (refresh / load more)
     */
    private void getData(final int loadtype) {
        // Only loadtype -1 shows the loading view; -2 keeps the current content on screen during
        // the request.
        if (-1 == loadtype) {
            helper.showLoadingView();
        }
        HashMap<String, String> params = new HashMap<>();

        OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=userPointExchange")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The retry action of the error view reloads with the loading view shown.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData(-1);
                            }
                        });
                        // Refresh and load more are restored so the user can try again after a
                        // network error.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String result, int id) {
                        // The data view is shown before parsing, so a failure code still leaves
                        // the list visible.
                        helper.showDataView();
                        try {
                            JSONObject json = new JSONObject(result);
                            // A return_code other than "success" only toasts the server's message
                            // and leaves the list as it was.
                            if (TextUtils.equals(json.getString("return_code"), "success")) {
                                List<IntegralcashDuihuanjiluListBean> goodmanagelist = FastJsonUtils.getObjectsList(json.getString("data"), IntegralcashDuihuanjiluListBean.class);
                                if (null != goodmanagelist && 0 < goodmanagelist.size()) {
                                    // show newest entries first
                                    List<IntegralcashDuihuanjiluListBean> list = new ArrayList<>();
                                    // The loop copies the records back to front, so a reply [a, b,
                                    // c] is appended as [c, b, a].
                                    for (int i = goodmanagelist.size() - 1; i >= 0; i--) {
                                        list.add(goodmanagelist.get(i));
                                    }
                                    adapter.addData(list);
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty reply steps page back. After a refresh, page goes
                                    // from 1 to 0 and the empty view is shown. From page 3 it goes
                                    // to 2 and load more ends.
                                    page--;
                                    if (0 == page) {
                                        helper.showEmptyView(null);
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                showToast(json.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that is not valid JSON, or lacks return_code, data or
                            // message, shows the error view and marks the load more as failed.
                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getData(-1);
                                }
                            });
                            adapter.loadMoreFail();
                        }
                        // Every parsed or failed response reaches these lines, which stop the
                        // spinner and re-enable refresh and load more.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    private void initData() {
    }

    @Override
    public int getLayoutId() {
        // The activity's layout resource is handed to BaseActivity through this override.
        return R.layout.activity_integralcash_duihuanjilu;
    }

    private void initHeadView() {
    }

    @Override
    public void onClick(View view) {
    }
}
