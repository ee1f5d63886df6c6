/*
 * Shows a paged list of followed users fetched from a server, with pull-to-refresh, load-more,
 * unfollow, and opening a user's posts. onCreate builds the adapter and requests page 1. getData
 * fetches whichever page the page field holds and appends the rows; refresh and load-more adjust
 * page before calling it. While a request runs, the swipe layout or the adapter's load-more is
 * switched off, and every finished request switches both back on. careData unfollows one row and
 * removes it when the server confirms.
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
import com.branelix.youpin.adapter.CareListAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.CareBean;
import com.branelix.youpin.event.DynamicEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CareListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.activity_income_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.activity_income_rv)
    RecyclerView mRecyclerView;

    private CareListAdapter adapter;
    /**
     * Page number sent with the next request. It starts at 1, is incremented by load-more, and is
     * decremented when a page comes back empty.
     */
    private int page = 1;
    /**
     * Switches the area around the swipe layout between loading, error, empty and data views.
     */
    private VaryViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.setTitle("我的关注");
        titleBar.leftBack(this);


        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // The helper must exist before the first getData call, which uses it at once to show the
        // loading view.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the list and resets to page 1 before fetching. Swipe stays
                // disabled until the response or error re-enables it, and load-more is switched
                // off so it cannot fire on the emptied list.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();

                // Any value other than -1 skips the loading view, leaving the refresh spinner as
                // the only progress shown.
                getData(-2);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CareListAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        page = 1;
        // -1 makes getData show the loading view for the first fetch.
        getData(-1);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id comes from the activity's adapter item. The position is passed along so
                // that row can be removed once the server answers.
                careData(CareListActivity.this.adapter.getItem(position).getFauser_id(), position);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CareListActivity.this, MyFabuActivity.class);
                intent.putExtra("userId", CareListActivity.this.adapter.getItem(position).getFauser_id());
                // An empty true name falls back to "ta" for the userName extra.
                intent.putExtra("userName",TextUtils.isEmpty(CareListActivity.this.adapter.getItem(position).getTrue_name())?"ta":CareListActivity.this.adapter.getItem(position).getTrue_name());
                startActivity(intent);
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is disabled while more rows load; each branch below leads to it being
        // re-enabled.
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 rows in total ends load-more without a request. For example, 7 rows loaded
        // stops here, while 20 rows after page 2 increments page to 3 and fetches it.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_income;
    }

    /**
     * way -1 shows the loading view first; other values rely on the indicators already on screen.
     * The request sends the current page, so callers must set page before calling.
     */
    private void getData(int way) {
        if (-1 == way) {
            helper.showLoadingView();
        }
        OkHttpUtils
                .get()
                .url("https://shop-api.example/index.php?controller=conpeopleapi&action=favoritelist")
                .params(S_RequestParams.getData(String.valueOf(page)))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error shows an error view whose click retries with the loading
                        // view. Rows already in the adapter are kept.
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
                        // The data view is shown before parsing, so the list is visible even when
                        // the server returns a failure code.
                        helper.showDataView();
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "1")) {
                                List<CareBean> userShopBeanList = FastJsonUtils.getObjectsList(obj.getString("data"), CareBean.class);
                                if (null != userShopBeanList && userShopBeanList.size() > 0) {
                                    adapter.addData(userShopBeanList);
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty page is undone by decrementing page. First load:
                                    // page 1 becomes 0 and the empty view shows. Page 3 empty:
                                    // page becomes 2 and load-more ends.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(null);
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // A return_code other than "1" only shows the server message; page
                                // keeps the value it was advanced to.
                                showToast(obj.getString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData(-1);
                                }
                            });
                        }
                        // Runs after every parsed or unparsable response, so refresh and load-more
                        // become usable again.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    private void careData(String fauserId, final int position) {
        // The progress dialog stays up until either callback hides it.
        CustomProgress.show(this, "请求中...", true, null);
        OkHttpUtils
                .post()
                .url("https://shop-api.example/index.php?controller=conpeopleapi&action=favorite")
                .tag(this)
                .params(S_RequestParams.careUserShop(fauserId, ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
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
                            JSONObject obj = new JSONObject(response);
                            // Only return_code "2" removes the row at the position captured when
                            // it was clicked and posts a DynamicEvent on EventBus. Any other code
                            // shows return_message.
                            if (obj.optString("return_code").equals("2")) {
                                adapter.remove(position);
                                adapter.notifyItemChanged(position);
                                // Removing the last row swaps in the empty view.
                                if (adapter.getData().size() == 0) {
                                    helper.showEmptyView(null);
                                }
                                EventBus.getDefault().post(new DynamicEvent(""));
                            } else {
                                showToast(obj.optString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("请求失败");
                        }
                    }
                });
    }
}
