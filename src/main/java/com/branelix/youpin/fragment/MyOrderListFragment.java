/*
 * Shows the user's shop orders of one type as a paged list. Each page is a POST to the order
 * endpoint, with parameters built from the "type" argument and the current page. getArgumentData
 * stores the type before initData wires the adapter and sends the first request. Pull-to-refresh,
 * load-more, an "order" RefreshEvent and the retry buttons all go back through getData and share
 * the page counter. Tapping a row opens the order details; the row's buttons copy the order number
 * or open TraceInfoActivity with the courier data.
 */
package com.branelix.youpin.fragment;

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
import com.branelix.youpin.activity.MyOrderDetailsActivity;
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

public class MyOrderListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;

    private ShopOrderRvAdapter mAdapter;
    private int page = 1;
    private int position;
    /**
     * The "type" argument, passed as-is to S_RequestParams.shopOrderList; it stays null if the
     * fragment has no arguments.
     */
    private String status;

    private VaryViewHelper helper;

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("type");
            position = bundle.getInt("position");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The state views are placed over helperLayout, not over the refresh layout.
        helper = new VaryViewHelper(helperLayout);
        mAdapter = new ShopOrderRvAdapter();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh first switches off both gestures, then empties the rows and resets page
                // to 1. It redraws before requesting with -1, so the loading view replaces the
                // stale list.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);
                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                getData(-1);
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
                Intent intent = new Intent(getActivity(), MyOrderDetailsActivity.class);
                intent.putExtra("id", mAdapter.getData().get(position).getId());
                // The goods id comes from the first goods_detail entry, so each order must have at
                // least one.
                intent.putExtra("goodsId", mAdapter.getData().get(position).getGoods_detail().get(0).getGoods_id());
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_copy:
                        ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboardManager.setText(mAdapter.getData().get(position).getOrder_no());
                        showToast("已复制到剪切板！");
                        break;
                    case R.id.trace_info:
                        //查询物流信息
                        String courier_no = mAdapter.getData().get(position).getCourier_no();
                        String cour_type = mAdapter.getData().get(position).getCour_type();
                        String order_id = mAdapter.getData().get(position).getId();
                        // Only a null id changes here; it is sent as an empty string. The courier
                        // number and type are passed on unchanged.
                        if(TextUtils.isEmpty(order_id)) {
                            order_id = "";
                        }
                        Intent intent = new Intent(getActivity(), TraceInfoActivity.class);
                        intent.putExtra("courier_no", courier_no);
                        intent.putExtra("cour_type", cour_type);
                        intent.putExtra("order_id", order_id);
                        startActivity(intent);
                        break;
                }
            }
        });
        //请求网络
        mAdapter.getData().clear();
        // The first load always starts from page 1 on an empty list.
        page = 1;
        getData(-1);
    }

    private void getData(final int loadType) {
        // Any loadType other than -1 keeps the current view while the request runs.
        if (-1 == loadType) {//第一次请求，显示加载框
            helper.showLoadingView();
        }
        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=theapi&action=order")
                .tag(MyOrderListFragment.this)
                .params(S_RequestParams.shopOrderList(status, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry resends the current page without the loading view.
                                getData(-2);
                            }
                        });
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        mAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-----数据----", response);
                        helper.showDataView();
                        try {
                            JSONObject object = new JSONObject(response);
                            String result = object.getString("return_code");
                            if (TextUtils.equals(result, "success")) {
                                String data = object.getString("data");
                                List<OrderListBean> list = FastJsonUtils.getObjectsList(data, OrderListBean.class);
                                if (list != null && list.size() > 0) {
                                    helper.showDataView();
                                    mAdapter.addData(list);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    // An empty reply lowers page again. If that reaches 0, the
                                    // first page was empty: page goes back to 1 and the empty view
                                    // offers a reload. For example, an empty page 4 goes back to 3
                                    // and only ends the footer.
                                    page--;
                                    if(page<=0){
                                        page = 1;
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                mAdapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    }else{
                                        mAdapter.loadMoreEnd(false);
                                    }

                                }
                            } else {
                                // If return_message is missing, getString throws and the catch
                                // below handles it.
                                String message = object.getString("return_message");
                                showToast(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse error on an empty list shows the error view with a retry.
                            // Once rows exist, page is lowered to undo the load-more step and the
                            // footer shows a failure, so the same page can be retried.
                            if (mAdapter.getData().isEmpty()) {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(-2);
                                    }
                                });
                            } else {
                                page--;
                                mAdapter.loadMoreFail();
                            }
                        }

                        // Runs after every reply, ending the refresh spinner and turning both
                        // gestures back on.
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
        // Does nothing until the refresh layout is bound.
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setEnabled(false);
            // Uses the same rule as the total row count: fewer than 10 rows means the first page
            // was not full, so no further page is requested.
            if (mAdapter.getData().size() < 10) {
                mAdapter.loadMoreEnd(false);
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                page++;
                getData(-2);
            }
        }

    }

    @Subscribe
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if (refreshEvent.getMsg().equals("order")) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
            getData(-1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.shop_fragment_goods_manage;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
