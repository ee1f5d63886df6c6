/*
 * Shows a paged bill list from the aclog_list action of the shop API in a RecyclerView inside a
 * SwipeRefreshLayout. onCreate builds the views, then loads page 1 behind a full-screen loading
 * view. Pull-to-refresh clears the adapter and reloads page 1, and scrolling to the end asks for
 * the next page. getData sends the request, appends the parsed MyBalancebillListBean items, and
 * switches VaryViewHelper between loading, data, empty and error views. While a request runs,
 * refresh and load-more are disabled, and each callback enables them again.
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
import com.branelix.youpin.adapter.MyBanlancebillAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.MyBalancebillListBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单界面
 */
public class MyBalancebillActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    /**
     * Created in initView; the refresh and load-more handlers use it, so they must not fire before
     * initView has run.
     */
    private MyBanlancebillAdapter adapter;
    /**
     * Wraps the swipe layout to swap in loading, error and empty views; getData needs it, so it is
     * created before the first getData call.
     */
    private VaryViewHelper helper;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_balancebill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;

        initData();
        initView();
    }

    private void initView() {
        titleBar.setTitle("账单");
        titleBar.leftBack(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are disabled so a second request cannot start before this
                // one returns. page is reset to 1, and -2 avoids the full-screen loading view
                // because the refresh spinner is already shown.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyBanlancebillAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        initHeadView();

        page = 1;
        getData(-1);
    }

    private void initHeadView() {
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // With fewer than 10 items in total, no further page is requested. For example, 7 items
        // end the list, while 10 items move on to page 2.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * Current page. It is raised before a load-more request and lowered again when the response
     * brings no items.
     */
    private int page = 1;

    /**
     * @param loadType -1时显示loading界面
     */
    private void getData(final int loadType) {
        if (-1 == loadType) helper.showLoadingView();

        HashMap<String, String> map = new HashMap<>();
        OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=aclog_list").tag(this).params(map).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The error view's retry reloads with the full-screen loading view and leaves page
                // as it is.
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
                // The data view is shown before parsing, so only the empty-data branch replaces it
                // afterwards.
                helper.showDataView();
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    if (TextUtils.equals(jsonObj.getString("return_code"), "success")) {

                        List<MyBalancebillListBean> newData = FastJsonUtils.getObjectsList(jsonObj.getString("data"), MyBalancebillListBean.class);

                        if (page > 1) {
                            newData = null;
                        }
                        if (null != newData && newData.size() > 0) {
                            adapter.addData(newData);
                            adapter.loadMoreComplete();
                        } else {
                            // For example, an empty page 1 drops page to 0 and shows the empty
                            // view, while an empty page 3 drops it to 2 and marks the list ended.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(null);
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        // A failure whose data text contains the character 无 shows the no-data
                        // toast; any other failure shows a generic one.
                        if (jsonObj.has("data") && null != jsonObj.get("data") && jsonObj.getString("data").contains("无")) {
                            showToast("暂无数据");
                        } else {
                            showToast("请求失败");
                        }
                    }
                } catch (JSONException e) {
                    showToast("请求异常");
                    e.printStackTrace();
                }
                // Same re-enabling as in onError, also reached after a JSON parse failure.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);

            }
        });
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    private Context context;
}
