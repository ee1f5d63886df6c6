/*
 * Shows a list of fan entries from the partf_pplist endpoint in a swipe-to-refresh RecyclerView
 * with load-more paging. onCreate binds the views. initView then wires the refresh listener and
 * the adapter, and starts the first getData with the loading view. Pull-to-refresh clears the
 * adapter and refetches page 1. Reaching the list end calls onLoadMoreRequested, which may raise
 * page before fetching. The page counter, the adapter's list and the swipe layout's enabled state
 * are changed by the response callbacks, which turn refresh and load-more back on when each
 * request ends.
 */
package com.branelix.youpin.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.circle.CircleFansnumAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.circle.CirclePllmsFansnumListBean;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝数量
 */
public class CircleFansnumListActivity extends BaseActivity implements
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private CircleFansnumAdapter adapter;
    private Context context;
    /**
     * Page of the last request: 1 at start, raised by load-more and lowered again when a response
     * brings no rows, so 0 marks an empty first page.
     */
    private int page;
    private VaryViewHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_fansnum_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        page = 1;

        initData();
        initView();
    }

    private void initData() {

    }


    private void initView() {
        titleBar.setTitle("粉丝数量");
        titleBar.leftBack(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both gestures stay off until getData's callback turns them back on, so a refresh
                // and a load-more never overlap.
                mSwipeRefreshLayout.setEnabled(false);//刷新时禁止刷新
                adapter.setEnableLoadMore(false);//刷新时禁止加载

                //清空数据,然后重新加载
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 skips the full-screen loading view, since the swipe spinner already shows
                // progress.
                getData(-2);//加载数据
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleFansnumAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        initHeadView();

        //处理数据
        page = 1;
        // -1 covers the list with the loading view for the first fetch.
        getData(-1);
    }

    private void initHeadView() {
    }

    /* 加载更多事件    */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);//加载时禁止刷新
        // Fewer than 10 rows means the first page was short, so paging ends without a request; 7
        // rows end here, while 12 rows raise page to 2 and fetch.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);//允许刷新
        } else {
            page++;
            getData(-2);//加载数据
        }
    }


    /**
     * 获取数据
     */
    private void getData(final int type) {
        //-1 时显示加载中视图
        if (-1 == type) {
            helper.showLoadingView();
        }

        // The map is sent empty, so the request carries no page value.
        Map<String, String> param = new HashMap<>();
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=partf_pplist")
                .tag(this)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("CircleFansnumListA", "getData.response=" + response);
                        // The data view is shown before parsing, so a failure status or a JSON
                        // error still leaves the list visible, with a toast.
                        helper.showDataView();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("return_code"), "success")) {
                                CirclePllmsFansnumListBean bean = new Gson().fromJson(response, CirclePllmsFansnumListBean.class);
                                List<CirclePllmsFansnumListBean.DataBean> data = bean.getData();

                                // Rows from any page after the first are dropped, so a load-more
                                // always reaches the else branch below: page 2 falls back to 1 and
                                // the list is marked fully loaded.
                                if (page > 1) data = null;//只使用第一页的数据
                                if (data != null && data.size() > 0) {
                                    adapter.addData(data);
                                    adapter.loadMoreComplete();
                                } else {
                                    // Undoes the increment for a page that brought nothing;
                                    // reaching 0 means the very first fetch was empty, so the
                                    // empty view replaces the list.
                                    page -= 1;
                                    if (page == 0) {
                                        helper.showEmptyView(null);
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }

                            } else {
                                showToast("请求失败");
                            }
                        } catch (JSONException e) {
                            showToast("请求异常");
                            e.printStackTrace();
                        }
                        // Runs after success, failure status and parse error alike, and releases
                        // what onRefresh or onLoadMoreRequested disabled.
                        mSwipeRefreshLayout.setRefreshing(false);//刷新完毕中止刷新
                        mSwipeRefreshLayout.setEnabled(true);//允许刷新
                        adapter.setEnableLoadMore(true);//数据添加完毕允许加载
                    }
                });
    }


    @Override
    public void onClick(View v) {

    }
}
