/*
 * Shows a paged list of after-sale requests fetched from the server and opens the detail screen
 * for a tapped row. Three paths call getData: the initial load and event-driven reload use a
 * full-screen loading view, while pull-to-refresh and scroll-to-bottom use a progress dialog. They
 * share the page counter and the adapter's list, which each request appends to. Every response or
 * error re-enables refresh and load-more, so only one fetch is meant to run at a time. A
 * RefreshEvent with message "order", posted by the detail screen after a cancel, clears the list
 * and reloads from page 1.
 */
package com.branelix.youpin.activity;

import android.content.ClipboardManager;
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
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.AfterSaleAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.AfterSaleBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the adapter's load-more listener, so reaching the end of the list triggers
 * onLoadMoreRequested.
 */
public class AfterSaleActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_income_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_income_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Switches the swipe layout's area between loading, error, empty and data views.
     */
    private VaryViewHelper helper;
    /**
     * One-based number of the page last requested; lowered again when a page comes back empty.
     */
    private int page = 1;

    private AfterSaleAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("售后申请");
        titleBar.leftBack(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Blocks a second pull and any load-more while the list is rebuilt; both come back
                // on in the response or error callback.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);
                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                // Uses -2 so the progress dialog is shown instead of replacing the cleared list
                // with the loading view.
                getData(-2);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AfterSaleAdapter();
        mAdapter.setLoadMoreView(getLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);//上拉加载更多回调
        mAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(mAdapter);
        // Page is reset before the first request because getData reads it when building the query
        // parameters.
        page = 1;
        getData(-1);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child-view click copies this row's order number to the system clipboard.
                String orderNum = mAdapter.getData().get(position).getOrder_no();
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(orderNum);
                showToast("已复制到剪切板！");

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty or null pay status is passed on as "", so the detail screen always gets
                // a non-null order_type.
                String pay_status = mAdapter.getData().get(position).getPay_status();
                String order_type = "";
                if (!TextUtils.isEmpty(pay_status)) {
                    order_type = pay_status;
                }
                Intent intent = new Intent(AfterSaleActivity.this, AfterSaleDetailActivity.class);
                Bundle bundle = new Bundle();
                AfterSaleBean bean = mAdapter.getData().get(position);
                bundle.putParcelable("bean", bean);
                bundle.putString("order_type", order_type);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh stays off while a page loads so a refresh cannot clear the list
        // mid-append.
        mSwipeRefreshLayout.setEnabled(false);

        // Fewer than 10 rows loaded ends paging at once without a request; with 7 rows, for
        // example, loadMoreEnd runs and the page stays 1.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);

        } else {
            page++;
            getData(-2);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * A loadType of -1 swaps the list area for the loading view; any other value shows a progress
     * dialog if one is not already open.
     */
    private void getData(int loadType) {
        if (-1 == loadType) {
            helper.showLoadingView();
        } else {
            if (!CustomProgress.dialogIshowing()) {
                CustomProgress.show(this, "加载中...", true, null);
            }
        }
        // Requests the refund list, with query parameters built by S_RequestParams from the
        // current page number.
        OkHttpUtils.get().url("https://sj.example/index.php?controller=theapi&action=refunds_list").tag(this).params(S_RequestParams.getData(String.valueOf(page))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }

                // The retry button calls getData(-1) without resetting page, so it re-requests the
                // same page.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });

                //刷新停止
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                mAdapter.setEnableLoadMore(true);


            }

            @Override
            public void onResponse(String response, int id) {
                helper.showDataView();
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String result = jsonObject.getString("return_code");
                    if (TextUtils.equals(result, "success")) {
                        String data = jsonObject.getString("data");
                        List<AfterSaleBean> dataSource = FastJsonUtils.getObjectsList(data, AfterSaleBean.class);
                        // Rows are appended, not replaced, because refresh and the event handler
                        // clear the list before asking for page 1.
                        if (dataSource != null && dataSource.size() > 0) {

                            mAdapter.addData(dataSource);
                            mAdapter.loadMoreComplete();

                        } else {
                            // An empty page undoes the increment: on page 1 it falls to 0 and the
                            // empty view is shown; on page 3 it falls back to 2 and paging ends.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(null);
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        // A non-success code only shows the server message; the list and page stay
                        // as they were.
                        showToast(jsonObject.getString("return_message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body marks load-more as failed so the adapter can offer a retry
                    // of the next page.
                    mAdapter.loadMoreFail();
                }

                //刷新停止
                mSwipeRefreshLayout.setRefreshing(false);
                // These run after both success and failure, so controls disabled before the
                // request always come back on.
                mSwipeRefreshLayout.setEnabled(true);
                mAdapter.setEnableLoadMore(true);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "order" message reloads; the list is cleared first because successful responses
        // append.
        if (event.getMsg().equals("order")) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            page = 1;
            getData(-1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops RefreshEvent delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
