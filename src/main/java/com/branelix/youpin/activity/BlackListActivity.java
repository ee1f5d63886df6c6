/*
 * Shows the list returned by the getBlackList endpoint as a paged, pull-to-refresh list and lets
 * each entry be unblocked. getData posts the current page and appends the rows it gets back. The
 * first-load, refresh, load-more and retry paths each set or adjust the shared page counter before
 * calling getData. VaryViewHelper switches the list area between loading, data, empty and error
 * views. handleFriend posts is_black=0 for one id and, on success, drops that row locally and
 * posts a SearchEvent on the default EventBus.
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
import com.branelix.youpin.adapter.BlackListAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.CareCommonBean;
import com.branelix.youpin.event.SearchEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own load-more listener, so the adapter calls onLoadMoreRequested when the list is
 * scrolled to its end.
 */
public class BlackListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    private VaryViewHelper helper;
    private BlackListAdapter adapter;
    /**
     * One-based page number sent with each list request. It is reset to 1 on refresh and first
     * load, raised for load-more, and stepped back when a page comes back empty or unparsable.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before any bound field such as titleBar is used below.
        ButterKnife.bind(this);

        titleBar.setTitle("黑名单");
        titleBar.leftBack(this);


        // The helper wraps the swipe layout, so the loading, empty and error views replace the
        // whole list area.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        adapter = new BlackListAdapter();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disabling swipe and load-more keeps a second refresh or page request from
                // starting while this one runs; the response and error callbacks turn both back
                // on.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setLoadMoreView(getLoadMoreView());
        // Passing mRecyclerView lets the adapter watch scrolling and call onLoadMoreRequested on
        // this activity.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A row's child view unblocks that entry by sending is_black with value 0 for the
                // id at this position. The position is passed along so the row can be removed once
                // the server accepts.
                handleFriend(position, BlackListActivity.this.adapter.getData().get(position).getId(),
                        "is_black", "0");
            }
        });


        // The first load starts from a cleared list at page 1 and uses type -1, so the loading
        // view shows.
        adapter.getData().clear();
        page = 1;
        getData(-1);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }


    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // The check is on the total number of rows loaded, not on the size of the last page. With
        // 15 rows, paging ends; with 40 rows, page is raised, for example from 2 to 3, and that
        // page is fetched.
        if (adapter.getData().size() < 20) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    // type -1 is the first load and shows the loading view; -2 is a refresh or next page
    private void getData(int type) {
        if (-1 == type) {
            helper.showLoadingView();
        }

        // The request is tagged with this activity so it can be cancelled by tag. S_RequestParams
        // builds the posted fields from the page number.
        OkHttpUtils.post().url("https://api.example/index.php?controller=memberapi&action=getBlackList")
                .tag(this)
                .params(S_RequestParams.getData(String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After a network error, retry reuses the current page with type -2, so
                        // the loading view is not shown again.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-2);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=============", response);

                        // The data view is shown before parsing, so a non-zero error_code leaves
                        // the list visible and only shows a toast.
                        helper.showDataView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                List<CareCommonBean> list = FastJsonUtils.getObjectsList(jsonObject.getString("data"), CareCommonBean.class);
                                if (list != null && list.size() > 0) {
                                    helper.showDataView();
                                    // New rows are appended after earlier pages rather than
                                    // replacing them, and loadMoreComplete lets the adapter ask
                                    // for the next page again.
                                    adapter.addData(list);
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty page undoes the increment made for it. On the first
                                    // page, page drops to 0 and the empty view appears; on page 3,
                                    // it drops to 2 and paging ends.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Retry from the empty view restarts at page 1 with
                                                // the loading view.
                                                page = 1;
                                                adapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                showToast(jsonObject.getString("message"));
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Unparsable JSON on a later page steps page back and marks load-more
                            // as failed, so the same page can be asked for again. On the first
                            // page, the full error view is shown instead.
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            } else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(-2);
                                    }
                                });
                            }
                        }

                        // Runs after each response, parsed or not, so swipe and load-more are
                        // switched back on.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        adapter.setEnableLoadMore(true);


                    }
                });

    }

    private void handleFriend(int pos, String id, String type, String value) {
        // Both callbacks hide this progress dialog first.
        CustomProgress.show(this, "加载中...", true, null);


        // LinkedHashMap posts the three fields in insertion order.
        Map<String, String> maps = new LinkedHashMap<>();

        maps.put("follow_id", id);
        maps.put("op_type", type);
        maps.put("op_value", value);
        OkHttpUtils.post().url("https://api.example/index.php?controller=memberapi&action=setFollowOtherItems").tag(this).params(maps).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                showToast("网络请求超时");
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
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals("0", jsonObject.optString("error_code"))) {
                        // pos is the adapter position captured at click time. When the last row
                        // goes, the empty view is shown with no retry listener; otherwise the
                        // adapter is refreshed.
                        adapter.getData().remove(pos);
                        if (adapter.getData().size() == 0) {
                            helper.showEmptyView(null);

                        } else {
                            adapter.notifyDataSetChanged();
                        }
                        // After each successful unblock, a SearchEvent with an empty string and 1
                        // is posted for subscribers elsewhere.
                        EventBus.getDefault().post(new SearchEvent("", 1));
                    } else {
                        showToast(jsonObject.optString("message"));
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        });

    }


}
