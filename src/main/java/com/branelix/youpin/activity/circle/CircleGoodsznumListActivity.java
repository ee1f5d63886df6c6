/*
 * Shows a goods count and a list of goods from the pgbs_good endpoint in a swipe-to-refresh
 * RecyclerView with load-more paging. onCreate binds the views. initView then sets up the refresh
 * listener and the adapter, and starts the first getData with the loading view. Each successful
 * response writes the count into the header text view and appends the goods to the adapter.
 * Refresh clears the list and refetches page 1, and onLoadMoreRequested may raise page first. The
 * page counter, the adapter data and the swipe layout's enabled state are shared between these
 * paths, and the response callbacks turn refresh and load-more back on.
 */
package com.branelix.youpin.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.circle.CircleGoodsznumAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.circle.CirclePpsGoodsznumListBean;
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
 * 商品总数量
 */
public class CircleGoodsznumListActivity extends BaseActivity implements
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Receives the count line on each successful response, refreshes included.
     */
    @BindView(R.id.tv_goodsznum)
    TextView tv_goodsznum;
    private CircleGoodsznumAdapter adapter;
    private Context context;
    /**
     * Page of the last request: 1 at start, raised by load-more, lowered when a response brings no
     * goods, so 0 marks an empty first page.
     */
    private int page;
    private VaryViewHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_goodsznum_list;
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
        titleBar.setTitle("商品总数量");
        titleBar.leftBack(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more stay off until getData's callback restores them, so the
                // two requests never overlap.
                mSwipeRefreshLayout.setEnabled(false);//刷新时禁止刷新
                adapter.setEnableLoadMore(false);//刷新时禁止加载

                //清空数据,然后重新加载
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 keeps the list under the swipe spinner instead of covering it with the
                // loading view.
                getData(-2);//加载数据
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleGoodsznumAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        initHeadView();

        //处理数据
        page = 1;
        getData(-1);
    }

    private void initHeadView() {
    }

    /* 加载更多事件    */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);//加载时禁止刷新
        // Under 10 rows the first page was short, so paging stops without a request; 12 rows would
        // instead move to page 2 and fetch.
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

        Map<String, String> param = new HashMap<>();
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=pgbs_good")
                .tag(this)
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The retry button refetches with the loading view, at the current page
                        // value.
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
                        Log.e("CircleGoodsznumListA", "getData.response=" + response);
                        // The data view shows before parsing, so the errors below surface only as
                        // toasts.
                        helper.showDataView();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("return_code"), "success")) {
                                CirclePpsGoodsznumListBean bean = new Gson().fromJson(response, CirclePpsGoodsznumListBean.class);
                                CirclePpsGoodsznumListBean.DataBean data = bean.getData();

                                // A missing data object stops here, and this branch restores the
                                // spinner and the gestures itself because return skips the shared
                                // tail below.
                                if (data == null) {
                                    showToast("请求数据异常");
                                    mSwipeRefreshLayout.setRefreshing(false);//刷新完毕中止刷新
                                    mSwipeRefreshLayout.setEnabled(true);//允许刷新
                                    adapter.setEnableLoadMore(true);//允许加载
                                    return;
                                }

                                String goods_count = data.getGoods_count();
                                // An empty or null count shows as blank, giving 商品总数量：(在售), rather
                                // than the text null.
                                if (TextUtils.isEmpty(goods_count)) {
                                    goods_count = "";
                                }
                                tv_goodsznum.setText("商品总数量：" + goods_count + "(在售)");

                                List<CirclePpsGoodsznumListBean.DataBean.GoodsListBean> goods_list = data.getGoods_list();
                                // Goods from any page after the first are discarded, so load-more
                                // reaches the else branch: page 2 drops back to 1 and the list is
                                // marked fully loaded.
                                if (page > 1) goods_list = null;//只使用第一页的数据

                                if (goods_list != null && goods_list.size() > 0) {
                                    adapter.addData(goods_list);
                                    adapter.loadMoreComplete();
                                } else {
                                    // Reaching 0 means the first fetch had no goods, so the empty
                                    // view replaces the list.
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
                        // Shared tail for success, failure status and JSON errors; it releases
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
