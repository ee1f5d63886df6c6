/*
 * Fetches shop orders for the status given in the fragment arguments and shows them page by page
 * in a RecyclerView with pull-to-refresh and load-more. initData wires the adapter and listeners,
 * then loads page 1. Swipe refresh, RefreshEvent and the helper's retry buttons all call getData
 * again, and they share the page counter and adapter list. getData posts status and page, appends
 * the items it gets back, and uses VaryViewHelper to switch between the loading, data, empty and
 * error views.
 */
package com.branelix.youpin.fragment.shop;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.shop.ShopOrderDetailsActivity;
import com.branelix.youpin.adapter.shop.ShopOrderRvAdapter;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.shop.OrderListBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城订单列表
 */
public class ShopOrderListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {



    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;

    /**
     * This is the 1-based page being requested. Load-more advances it before the fetch, and
     * getData steps it back when that fetch returns no items, a non-zero error_code or unparsable
     * JSON.
     */
    private int page = 1;
    /**
     * Sent with every request; it stays null when no arguments bundle was set.
     */
    private String status;

    private ShopOrderRvAdapter mAdapter;
    private VaryViewHelper helper;

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle bundle = getArguments();
        if(bundle != null){
            status = bundle.getString("type");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.shop_fragment_goods_manage;
    }

    @Override
    protected void initData() {
        super.initData();
        helper = new VaryViewHelper(helperLayout);
        mAdapter = new ShopOrderRvAdapter();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and load-more are both disabled while page 1 reloads, so a
                // scroll cannot request a later page from a list being cleared. The end of either
                // getData callback enables both again.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);

                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                // Mode -2 keeps the current view in place; only mode -1, used by the first load,
                // switches to the loading view while the request runs.
                getData(-2);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setLoadMoreView(getLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(),ShopOrderDetailsActivity.class);
                intent.putExtra("id",mAdapter.getData().get(position).getId());
                startActivity(intent);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_copy:
                        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(mAdapter.getData().get(position).getOrder_no());
                        showToast("已复制到剪切板！");
                        break;
                }
            }
        });

        mAdapter.getData().clear();
        page = 1;
        getData(-1);
    }

    private void getData(int mode) {

        if (-1 == mode) helper.showLoadingView();

        OkHttpUtils.post().url("https://api.example/index.php?controller=shopapi&action=getMyOrderList")
                .tag(this)
                .params(S_RequestParams.shopOrderList(status,String.valueOf(page)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the error view on any page, including during a
                // load-more. Its retry asks for the current page again with mode -2.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-2);
                    }
                });

                // The null check covers a callback that arrives after the views were unbound.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                }
                mAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {

                LogUtils.e("-----数据----", response);

                // The data view is shown before parsing, so a non-zero error_code leaves it visible
                // with a toast; a JSON error on the first page replaces it with the error view.
                helper.showDataView();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.getString("error_code");
                    if (TextUtils.equals(code, "0")) {
                        List<OrderListBean> list = FastJsonUtils.getObjectsList(jsonObject.getString("data"), OrderListBean.class);

                        // A non-empty page is appended and the load-more footer is reset, so the
                        // next scroll to the end can ask for page + 1.
                        if (null != list && list.size() > 0) {
                            helper.showDataView();
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                        } else {
                            // An empty page steps page back. For example, an empty page 1 drops to
                            // 0, is reset to 1 and shows the empty view, whose button reloads. An
                            // empty page 3 drops to 2 and marks load-more as ended.
                            page--;
                            if (page <= 0) {
                                page = 1;
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mAdapter.getData().clear();
                                        getData(-1);
                                    }
                                });
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        showToast(jsonObject.getString("message"));
                        // On page 1 a non-zero error_code only shows a toast. On later pages the
                        // counter is rolled back and the footer shows a failed load, so retrying
                        // asks for that same page again.
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Later pages roll back the same way as in the error_code case; on page 1 the
                    // parse failure replaces the list with the error view.
                    if (page > 1) {
                        page--;
                        mAdapter.loadMoreFail();
                    } else {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-2);
                            }
                        });
                    }
                }

                // This runs after every parse outcome, so refresh and load-more are enabled again
                // whatever the response held.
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
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
            // Fewer than 10 loaded items counts as the whole list, so load-more ends without a
            // request. For example, 7 orders on page 1 never fetch page 2.
            if (mAdapter.getData().size() < 10) {
                mAdapter.loadMoreEnd(false);
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                // page is advanced here, before the request, so the failure branches in getData
                // can step it back and retry the same page.
                page++;
                getData(-2);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent msg) {
        // Only events whose message is "order" trigger a reload. That reload resets to page 1 and
        // shows the loading view, as the first load does.
        if (msg.getMsg().equals("order")) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
            getData(-1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering from the default EventBus stops RefreshEvent posts from reaching this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

}
