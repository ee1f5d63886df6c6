/*
 * Shows a paged list of goods fetched ten at a time from a goods_list endpoint, with
 * pull-to-refresh and scroll-to-load-more. onCreate binds the views, then initView sets up the
 * swipe layout, adapter and item clicks and requests page 1 through getData, which appends results
 * to the adapter. The page counter is shared state: refresh resets it to 1, load-more increments
 * it, and an empty reply steps it back. Starting a load disables the refresh gesture, and both
 * callbacks re-enable it.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.PopularGoodsListAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.GoodsListBean;
import com.branelix.youpin.utils.FastJsonUtils;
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

public class PopularGoodsListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private Context context;
    private PopularGoodsListAdapter adapter;
    private VaryViewHelper helper;
    /**
     * The 1-based page index sent as the page parameter; getData reads it when called, so it must
     * be set before each call.
     */
    private int page = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_populargoods_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in the window, so binding has to happen before initView touches
        // titleBar or the list.
        ButterKnife.bind(this);
        context = this;

        initData();
        initView();
    }

    private void initView() {
        titleBar.setTitle("热门商品");
        titleBar.leftBack(this);
        //刷新加载圈的颜色,会循环显示这些颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新状态改变就关闭向下查询更多
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                //清空后重新加载第一页
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PopularGoodsListAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        //设置加载动画3
        adapter.openLoadAnimation(3);//显式调用  控制开启关闭本身的加载动画
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view1, int position) {
                // With no stored user id, a tap opens login instead of details; position indexes
                // the same list that addData appends to.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    //进入所点商品的详情页
                    Intent intent = new Intent(context, GoodsDetailsH5Activity.class);
                    intent.putExtra("id", adapter.getData().get(position).getId());
                    startActivity(intent);
                }
            }
        });
        initHeadView();
        page = 1;
        // -1 marks the first load and is the only type that shows the full-screen loading view.
        getData(-1);
    }

    @Override
    public void onLoadMoreRequested() {
        //触发加载更多时关闭刷新使能
        mSwipeRefreshLayout.setEnabled(false);
        // This counts all loaded items, not the last page: with 7 items after page 1 the list ends
        // at once, while with 25 items page moves to 4, and an empty reply there steps it back to
        // 3 and ends the list.
        if (adapter.getData().size() < 10) {
//            第一个参数：设置是否隐藏loadMoreView
//            true：隐藏View
//            false：显示View，并显示No more data to load
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * loadtype is -1 for the initial load or a retry and -2 for refresh and load-more; it only
     * decides whether the loading view is shown.
     */
    private void getData(final int loadtype) {
        if (-1 == loadtype) {
            helper.showLoadingView();
        }

        String url = "https://shop.example/index.php?controller=theapi&action=goods_list";
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // The page size must stay in step with the 10-item threshold in onLoadMoreRequested.
        map.put("pagesize", "10");   // 固定为10
        map.put("rand", "1");   //1-随机
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A retry reloads the current page with -1, so the full-screen
                                // loading view returns.
                                getData(-1);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);//隐藏圈圈
                        mSwipeRefreshLayout.setEnabled(true);//开启刷新功能
                        adapter.setEnableLoadMore(true);//开启加载更多功能
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        helper.showDataView();
                        try {
                            JSONObject obj = new JSONObject(response);
                            String returnCode = obj.getString("return_code");
                            if (TextUtils.equals(returnCode, "success")) {
                                String data = obj.getString("data");
                                List<GoodsListBean> goodsListBeanList = FastJsonUtils.getObjectsList(data, GoodsListBean.class);
                                // An empty page undoes the earlier increment: if the first load
                                // returns nothing, page goes from 1 to 0 and the empty view shows;
                                // otherwise the adapter shows its no-more-data footer.
                                if (null == goodsListBeanList || goodsListBeanList.size() <= 0) {
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(null);
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                } else {
                                    adapter.addData(goodsListBeanList);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // A non-success return_code shows the server's message and leaves
                                // the list and page unchanged.
                                String message = obj.getString("message");
                                showToast(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                        // These resets run after every response, including parse failures, so the
                        // swipe and load-more controls never stay disabled.
                        mSwipeRefreshLayout.setRefreshing(false);//隐藏圈圈
                        mSwipeRefreshLayout.setEnabled(true);//开启刷新功能
                        adapter.setEnableLoadMore(true);//开启加载更多功能
                    }
                });

    }

    private void initHeadView() {

    }

    private void initData() {

    }

    @Override
    public void onClick(View view) {
    }
}
