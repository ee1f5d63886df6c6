/*
 * Shows a paged list of account log entries fetched from a remote endpoint, with pull-to-refresh
 * and load-more. onCreate wires up the refresh layout and adapter, then loads page 1 with a
 * full-screen loading view. Refresh clears the list and reloads page 1, and load-more advances the
 * shared page counter. Both the refresh and load-more paths turn refresh and load-more off before
 * a request, and both request callbacks turn them back on. The page counter is stepped back when a
 * load-more request fails or any request returns no rows.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.IncomeAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.PayBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IncomeActivity extends BaseActivity implements View.OnClickListener  , BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_income_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Swaps the refresh layout between loading, error, empty and data views.
     */
    private VaryViewHelper helper;
    @BindView(R.id.activity_income_rv)
    RecyclerView mRecyclerView;
    /**
     * 1-based page number sent with each request; an empty first page drops it to 0, which selects
     * the empty view.
     */
    private int page = 1;
    private IncomeAdapter adapter;
    private Button charge_now;
    private Button get_money;
    private String money;
    private TextView tv_income;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("钱包明细");
        titleBar.leftBack(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swiping and load-more are turned off so a second request cannot start before
                // this one's callback turns them back on.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // Mode -2 skips the full-screen loading view, since the refresh spinner is already
                // showing.
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new IncomeAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setAdapter(adapter);
        page = 1;
        // Mode -1 covers the first load, so the loading view is shown in place of the list.
        getData(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // A list under 10 rows is treated as complete, so no request is made; e.g. 7 rows ends
        // load-more at once. Swiping is re-enabled here because no callback will do it.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
            return;
        } else {
            // The page is advanced before the request; the callbacks step it back if the request
            // fails or returns no rows.
            page++;
            //获取更多数据
            getData(-2);
        }
    }

    /**
     * Fetches the current page and appends its rows to the adapter; mode -1 also shows the loading
     * view first, any other mode does not.
     */
    private void getData(int mode) {
        if (-1 == mode) {
            helper.showLoadingView();
        }
        GetBuilder builder = OkHttpUtils.get().url("https://app.example/index.php?controller=memberapi&action=accountLog").tag(this);
        builder.params(S_RequestParams.getData(String.valueOf(page))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more returns to the last page and lets the footer offer a retry; a
                // failed first page replaces the list with an error view whose retry reloads with
                // the loading view.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                } else {
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });
                }
                // Re-enables what onRefresh and onLoadMoreRequested turned off, on both error
                // paths.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("====收支明细====", response);
                // The data view is shown before parsing, so a failed parse or server message still
                // leaves the list in place.
                helper.showDataView();
                try {
                    JSONObject object = new JSONObject(response);
                    String retCode = object.getString("error_code");
                    //成功状态
                    if (TextUtils.equals(retCode, "0")) {
                        List<PayBean> payBeanList = FastJsonUtils.getObjectsList(object.getString("data"), PayBean.class);
                        if (payBeanList != null && payBeanList.size() > 0) {
                            adapter.addData(payBeanList);
                            adapter.loadMoreComplete();
                        } else {
                            // No rows: step the page back. E.g. first load page 1 becomes 0 and
                            // shows the empty view; load-more page 3 becomes 2 and marks the end
                            // of the list.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(null);
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        // A non-zero code only shows the server's message; the page counter is
                        // left as it is.
                        String message = object.getString("message");
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only load-more pages are rolled back here; a bad first page leaves page at
                    // 1.
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }

                // Same re-enabling as the error path, reached after success, server message or
                // parse failure alike.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }
}
