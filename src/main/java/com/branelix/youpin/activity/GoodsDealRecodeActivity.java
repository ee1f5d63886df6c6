/*
 * Shows a paged list of order records for the user id passed in the "userId" extra. getData posts
 * that id and the current page, appends each returned page to DealRecodeAdapter, and uses
 * VaryViewHelper to switch between loading, data, empty and error views. page is raised before
 * each load-more request and lowered again when that page comes back empty or fails.
 * Pull-to-refresh and load-more switch each other off while a request runs and are switched back
 * on when it finishes. Tapping a row opens the order details; tapping a row's child view copies
 * its order number.
 */
package com.branelix.youpin.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.DealRecodeAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.shop.OrderListBean;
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
 * 商品来往页面
 */
public class GoodsDealRecodeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private DealRecodeAdapter mAdapter;
    private VaryViewHelper helper;

    /**
     * The page numbers are 1-based. page holds the page of the latest request and is rolled back
     * on an empty result or a failure, so the next load-more asks for the same page again.
     */
    private int page = 1;
    private String userId;  //从Intent传入的用户id

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_deal_recode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("商品来往");
        userId = getIntent().getStringExtra("userId");
        initData();
    }

    /**
     * Sets up the helper, adapter, refresh and click listeners, then runs the first load with what
     * = -1 so the full-screen loading view shows.
     */
    protected void initData() {
        helper = new VaryViewHelper(helperLayout);
        mAdapter = new DealRecodeAdapter();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // Turns off swipe and load-more, clears the data and resets page to 1 before fetching. It
        // uses what = -2, so the swipe spinner shows instead of the loading overlay.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);////这里的作用是防止下拉刷新的时候还可以上拉加载
                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(getLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(GoodsDealRecodeActivity.this, MyOrderDetailsActivity.class);
                intent.putExtra("id", mAdapter.getData().get(position).getId());   //订单id
                startActivity(intent);
            }
        });

        // Which child views raise this event is decided by DealRecodeAdapter. Every such click
        // copies the order number of the row it belongs to.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(mAdapter.getData().get(position).getOrder_no());
                showToast("已复制到剪切板！");
            }
        });
        mAdapter.getData().clear();
        page = 1;
        getData(-1);
    }

    /**
     * 获取数据
     */
    private void getData(int what) {
        // Only what = -1, used for the first load and for retries, shows the loading overlay. -2
        // keeps the current list on screen.
        if (-1 == what) {
            helper.showLoadingView();
        }
        OkHttpUtils.post()
                .url("https://trade.example/index.php?controller=memberapi&action=getComeGoOrderGoodsData")
                .tag(this)
                .params(S_RequestParams.getGoodsTrade(userId, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----数据----", response);
                        helper.showDataView();
                        try {
                            JSONObject obj = new JSONObject(response);
                            // error_code "0" means success, and "data" is parsed into
                            // OrderListBean items.
                            if (TextUtils.equals(obj.getString("error_code"), "0")) {
                                List<OrderListBean> list = FastJsonUtils.getObjectsList(obj.getString("data"), OrderListBean.class);
                                if (list != null && list.size() > 0) {
                                    helper.showDataView();
                                    mAdapter.addData(list);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    // An empty page rolls page back. For example, if page 1 is
                                    // empty, page becomes 0 and the empty view appears; its retry
                                    // resets page to 1 and reloads. If page 3 is empty, page
                                    // becomes 2 and loadMoreEnd hides the footer.
                                    page--;
                                    if (page == 0) {  // 判断是否有数据
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                page = 1;
                                                mAdapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        mAdapter.loadMoreEnd(false);//调用此方法当前页面不显示尾部的加载更多
                                    }
                                }
                            } else {
                                showToast(obj.getString("message"));
                                // On a server error, only load-more requests (page above 1) roll
                                // back and mark the footer as failed. On page 1 a toast is shown,
                                // and the data view set above stays.
                                if (page > 1) {
                                    page--;
                                    mAdapter.loadMoreFail();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // On a JSON failure during load-more, page is rolled back and the
                            // footer shows the failure. On page 1 the error view appears, and its
                            // retry reloads with the loading overlay.
                            if (page > 1) {
                                page--;
                                mAdapter.loadMoreFail();
                            } else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(-1);
                                    }
                                });
                            }
                        }
                        // Runs after every parsed response, whatever its outcome, so refresh and
                        // load-more are both usable again.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);//设置此选项之后允许下拉刷新
                        }
                        mAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error shows the error view for any page, and its retry reloads
                        // with what = -2, without the overlay.
                        helper.showErrorView(new View.OnClickListener() {//设置点击刷新的整体布局区域
                            @Override
                            public void onClick(View v) {
                                getData(-2);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);//设置此选项之后允许下拉刷新
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * With fewer than 10 items loaded in total, there are taken to be no more pages and the footer
     * is ended. Otherwise page advances, for example from 1 to 2, and the next page is fetched.
     */
    @Override
    public void onLoadMoreRequested() {
        // Swipe stays off while a page loads, so a refresh cannot clear the list mid-load. It is
        // turned back on right away in the short-list branch, or by getData's callback in the
        // other branch.
        mSwipeRefreshLayout.setEnabled(false);
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }
}
