/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more, and lets
 * the user cancel a record by long-pressing it. The shared `page` counter is raised before each
 * load-more request and lowered again when that page comes back empty or fails, so it tracks the
 * last page that actually loaded. Refresh and load-more are kept apart: load-more disables the
 * swipe layout, and refresh disables load-more. Both response callbacks turn both back on. The
 * helper switches the swipe area between loading, data, empty and error views.
 */
package com.branelix.youpin.activity;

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
import com.branelix.youpin.adapter.DepositListAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.PayBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    private VaryViewHelper helper;
    private DepositListAdapter adapter;
    /**
     * 1-based number of the page last requested; onRefresh and onCreate reset it to 1, and
     * getData's callbacks may roll it back.
     */
    private int page = 1;

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_income_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_income_rv)
    RecyclerView mRecyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("提现记录");
        titleBar.leftBack(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        // The helper wraps the swipe layout, so its loading, empty and error views replace the
        // whole list area.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        //刷新时禁止加载更多
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // The list is emptied before reloading because onResponse only appends with
                // addData; keeping the old rows would duplicate page 1.
                adapter.getData().clear();
                page =1;
                adapter.notifyDataSetChanged();
                // Passes -2 so the full-screen loading view is skipped; the swipe spinner already
                // shows progress.
                getData(-2);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DepositListAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Only records whose is_del is "0" offer the cancel dialog; handleData sets it to
                // "1" on success, so a cancelled record ignores later long presses.
                if(DepositListActivity.this.adapter.getData().get(position).getIs_del().equals("0")) {
                    DialogUtil.showCustomDialog(DepositListActivity.this, "确定取消提现么?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                        @Override
                        public void ok() {
                            // Uses the position captured at long-press time, so the row index must
                            // still match when the user confirms.
                            handleData(DepositListActivity.this.adapter.getData().get(position).getId(),position);
                        }

                        @Override
                        public void no() {

                        }
                    });
                }

                // Returning true consumes the long press whether or not the dialog was shown.
                return true;
            }
        });

        // The first load passes -1, which is the only type that shows the full loading view.
        page = 1;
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
        // With fewer than 10 rows, no request is sent. For example, 7 rows after page 1 marks the
        // list as ended and re-enables refresh right away.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // The page is raised before the request; onResponse and loadFailed lower it again if
            // the page turns out empty or fails.
            page++;
            getData(-2);
        }
    }

    /**
     * loadType -1 marks an initial or retry load that covers the screen with the loading view;
     * other values leave the list visible.
     */
    private void getData(final int loadType){
        if(-1 == loadType){
            helper.showLoadingView();
        }
        OkHttpUtils
                .get()
                .url("https://api.example/index.php?controller=memberapi&action=getWithdrawList")
                .tag(this)
                .params(S_RequestParams.getData(String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadFailed();
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("====提现记录====",response);
                        // The data view is shown before parsing; an error code still leaves the
                        // list visible, while a parse failure can replace it through loadFailed.
                        helper.showDataView();
                        try {
                            JSONObject jobj = new JSONObject(response);
                            if(TextUtils.equals(jobj.getString("error_code"),"0")){
                                List<PayBean> beanList = FastJsonUtils.getObjectsList(jobj.getString("data"), PayBean.class);
                                if(beanList != null && beanList.size() > 0){
                                    adapter.addData(beanList);
                                    adapter.loadMoreComplete();
                                }else{
                                    // An empty page undoes the increment. When page drops to 0,
                                    // the first page was empty and the empty view appears; for
                                    // example, an empty page 3 makes page 2 and ends load-more.
                                    page--;
                                    if(page == 0){
                                        helper.showEmptyView(null);
                                    }else{
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            }else{
                                // On a server error code the page is rolled back only past the
                                // first page, so page never drops below 1 here.
                                if (page > 1) {
                                    page--;
                                }
                                adapter.loadMoreComplete();
                                showToast(jobj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadFailed();
                        }

                        // Every response path, even a parse failure, ends by clearing the spinner
                        // and re-enabling both refresh and load-more.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });

    }

    /**
     * Posts the record id to cancel the withdrawal, then updates only that row locally instead of
     * reloading the list.
     */
    private void handleData(String id,final int position){
        CustomProgress.show(this, "加载中...", true, null);
        Map<String,String> parmas = new LinkedHashMap<>();
        parmas.put("id",id);
        OkHttpUtils
                .post()
                .url("https://api.example/index.php?controller=memberapi&action=cancelWithdraw")
                .tag(this)
                .params(parmas)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // The progress dialog is hidden only if still showing; a failed request
                        // leaves the row unchanged and shows no message.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jobj = new JSONObject(response);
                            if(TextUtils.equals(jobj.getString("error_code"),"0")){
                                // Marks the row cancelled in memory and redraws just that row,
                                // which also stops it from offering cancel again.
                                adapter.getData().get(position).setIs_del("1");
                                adapter.notifyItemChanged(position);
                            }else{
                                showToast(jobj.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** 请求失败：翻页失败时退回页码并显示"加载失败"行，保留已加载的记录；第一页失败时显示错误页 */
    private void loadFailed() {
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
    }
}
