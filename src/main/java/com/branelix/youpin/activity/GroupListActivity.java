/*
 * Lists the group-buy entries for one goods id in a RecyclerView, with pull-to-refresh and paged
 * load-more. Both paths go through getData, which fetches the current page and appends the results
 * to the adapter. page is shared between the refresh handler, the load-more callback and the
 * response handler: it is raised before a next-page fetch and lowered again when a page comes back
 * empty. Every finished request turns swipe refresh and load-more back on. Tapping a row opens
 * GoodsSkuActivity with the group id and the goods id.
 */
package com.branelix.youpin.activity;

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
import com.branelix.youpin.adapter.GroupListAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.GroupBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_income_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_income_rv)
    RecyclerView mRecyclerView;
    private GroupListAdapter adapter;
    /**
     * This is the page number sent with the next request, starting at 1. A value of 0 after an
     * empty reply means even the first page was empty.
     */
    private int page = 1;
    private VaryViewHelper helper;
    private String goodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("团购");
        titleBar.leftBack(this);
        goodId=getIntent().getStringExtra("goodId");
        // A missing or empty "goodId" extra falls back to a fixed id, so the request never goes
        // out without one.
        if(TextUtils.isEmpty(goodId)){
            goodId="48";
        }
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Turning off both swipe refresh and load-more while the list is cleared stops a
                // load-more from appending to it during the refresh.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // The data is cleared in place and page is reset before the fetch, so the first
                // page replaces the old list instead of adding to it.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-1);
            }
        });
        //设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before getData runs, because the response handler adds its
        // results to it.
        adapter = new GroupListAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        // The load-more listener is attached to mRecyclerView, which triggers onLoadMoreRequested
        // when the user scrolls to the end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        page = 1;
        getData(-1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The item at the clicked position i supplies the group id, and goodId goes along
                // under the "id" key.
                Intent intent=new Intent(GroupListActivity.this,GoodsSkuActivity.class);
                intent.putExtra("groupId",adapter.getData().get(i).getId());
                intent.putExtra("id",goodId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }
        });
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
        // This checks the total number of items loaded, not the size of the last page, so a first
        // page of 7 items ends load-more at once, while 10 or more items always try another page.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // The page is raised before the request. If that page comes back empty, the response
            // handler lowers it again.
            page = page + 1;
            getData(-2);
        }
    }

    // -1 is a full refresh (shows the loading view), -2 loads the next page
    private void getData(final int WITCHLOAD) {
        // Only a full refresh covers the list with the loading view; a next-page load keeps the
        // current rows visible.
        if (-1 == WITCHLOAD) {
            helper.showLoadingView();
        }
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi3&action=getAssembles")
                .tag(this)
                .params(S_RequestParams.getGroupData(goodId, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed next-page load keeps the loaded rows, gives the raised page
                        // back and lets the load-more view offer another try.
                        if (-2 == WITCHLOAD) {
                            page = page - 1;
                            adapter.loadMoreFail();
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                            return;
                        }
                        // The retry tap calls a full reload of the current page. page is not reset
                        // here, and data that is already loaded is not cleared.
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
                        // The data view is restored before parsing, so a bad body still leaves the
                        // list visible rather than stuck on the loading view.
                        helper.showDataView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {           //请求成功
                                List<GroupBean> data= FastJsonUtils.getObjectsList(jsonObject.getString("data"), GroupBean.class);
                                // A null or empty list means no more results. For example, if page
                                // 3 comes back empty, page drops back to 2 and load-more ends.
                                if(data == null || data.size() <= 0){
                                    page = page - 1;
                                    // page reaches 0 only when page 1 was empty, so the empty view
                                    // shows only for a list with no results at all.
                                    if (page == 0) {
                                        helper.showEmptyView(null);
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }else {
                                    // The results are appended to what is already there; the
                                    // refresh path clears the list beforehand so it does not
                                    // duplicate rows.
                                    adapter.addData(data);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                // When return_code is not success, the server's return_message is
                                // shown and the list is left unchanged.
                                showToast(jsonObject.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (-2 == WITCHLOAD) {
                                page = page - 1;
                                adapter.loadMoreFail();
                            }
                        }
                        // These steps run after success, a server error and a JSON parse failure
                        // alike, so the controls are always turned back on after a response.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }



}
