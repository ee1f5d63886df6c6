/*
 * Shows a paged list of share records for the goods id passed in the intent, loaded from a server
 * endpoint. Pull-to-refresh, the first automatic load and load-more all go through getData and
 * share the page counter with it. Callers set page before the call, and the response handler
 * either appends the rows or steps page back when a page comes back empty. The swipe gesture and
 * load-more are switched off while a request is running and switched back on in both response
 * paths, so only one load runs at a time. Tapping a row opens the seller's shop.
 */
package com.branelix.youpin.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.shop.ShopShareMyRvAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.ShareMyBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享我的
 */
public class ShopShareMyActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar) EaseTitleBar titleBar;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One-based index of the page being requested. It falls to 0 only for a moment, when the first
     * page comes back empty.
     */
    private int page = 1;
    private String goodId;
    private ShopShareMyRvAdapter adapter;
    private VaryViewHelper helper;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        goodId = getIntent().getStringExtra("goodId");
        titleBar.setTitle("分享我的");
        titleBar.leftBack(this);
        //刷新动画颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);
        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override public void onRefresh() {
                // Swipe and load-more stay disabled until the response arrives, so a pull cannot
                // overlap a load-more request for the next page.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        // Posted rather than run directly, so the spinner shows after layout and adapter, which is
        // assigned later in onCreate, is not null when this runs.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ShopShareMyRvAdapter();
        //上拉加载监听
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(1);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                Intent intent = new Intent(ShopShareMyActivity.this, ShopReceptionActivity.class);
                // The tapped row's seller id is passed to the shop screen under the key shopId.
                intent.putExtra("shopId", adapter.getData().get(position).getSeller_id());
                startActivity(intent);
            }
        });
    }

    /**
     * 请求网络数据
     */
    private void getData(int loadType) {
        // Only -1, which the retry buttons use, swaps the list for the full-screen loading view.
        // -2 relies on the swipe spinner or the load-more footer instead.
        if (-1 == loadType) {
            helper.showLoadingView();
        }
        OkHttpUtils.post()
                        .url("https://api.example/index.php?controller=shopapi&action=getGoodsShareList")
                        .tag(this)
                        .params(S_RequestParams.getShareMy(goodId))
                        .build()
                        .execute(new StringCallback() {
                            @Override public void onError(Call call, Exception e, int id) {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override public void onClick(View view) {
                                        getData(-1);
                                    }
                                });
                                // Whatever failed, the controls disabled before the request are
                                // enabled again, so the user can pull or load again.
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setEnabled(true);
                                adapter.setEnableLoadMore(true);
                            }

                            @Override public void onResponse(String response, int id) {
                                LogUtils.e("======分享我的=====", response);
                                try {
                                    JSONObject json = new JSONObject(response);
                                    // A string error_code of 0 means success. Any other code shows
                                    // the server's message and leaves the list as it was.
                                    if ("0".equals(json.getString("error_code"))) {
                                        List<ShareMyBean> dataS = FastJsonUtils.getObjectsList(json.getString("data"), ShareMyBean.class);
                                        if (dataS == null || dataS.size() <= 0) {
                                            // An empty page undoes the increment that asked for
                                            // it. From page 1 this gives 0, meaning there are no
                                            // records at all; from page 3 it gives 2, and only the
                                            // load-more footer is ended.
                                            page--;
                                            if (page == 0) {
                                                helper.showEmptyView("暂无记录", new View.OnClickListener() {
                                                    @Override public void onClick(View view) {
                                                        page = 1;
                                                        // Retry from the empty view starts again from page 1
                                                        // with a cleared list and the full loading view.
                                                        adapter.getData().clear();
                                                        getData(-1);
                                                    }
                                                });
                                            } else {
                                                adapter.loadMoreEnd(false);
                                            }
                                        } else {
                                            helper.showDataView();
                                            adapter.addData(dataS);
                                            adapter.loadMoreComplete();
                                        }
                                    } else {
                                        showToast(json.getString("message"));
                                        if (page > 1) { page--; adapter.loadMoreFail(); }
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is logged and a load-more request is failed,
                                    // and the controls below are still enabled again.
                                    e.printStackTrace();
                                    if (page > 1) { page--; adapter.loadMoreFail(); }
                                }
                                mSwipeRefreshLayout.setRefreshing(false);
                                mSwipeRefreshLayout.setEnabled(true);
                                adapter.setEnableLoadMore(true);
                            }
                        });
    }

    @Override public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 rows means the first page was already short, so nothing more is fetched.
        // For example, with 7 rows the footer is ended without a request and swipe is enabled
        // again at once.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Override public int getLayoutId() {
        return R.layout.shop_activity_share_my;
    }
}
