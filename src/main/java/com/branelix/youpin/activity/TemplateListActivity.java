/*
 * Shows a paged list of goods from a GET endpoint that takes page and a fixed pagesize of 10.
 * initView builds the refresh layout, helper and adapter, then starts the first load.
 * Pull-to-refresh clears the list and resets page to 1. Load-more increments page, and an empty
 * page rolls it back. Every callback switches refresh and load-more back on. A transport error
 * covers the list with an error view whose retry reloads the current page.
 */
package com.branelix.youpin.activity;

import android.content.Context;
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
import com.branelix.youpin.adapter.ShopmallHomeGuessloveAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.ShopmallHomeGuessloveListBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class TemplateListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private VaryViewHelper helper;
    private ShopmallHomeGuessloveAdapter adapter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must follow binding because it uses the bound views. It also creates the
        // adapter that the first getData call needs.
        ButterKnife.bind(this);
        context = this;

        initData();
        initView();
    }

    private void initView() {
        titleBar.setTitle("列表模板");
        titleBar.leftBack(this);


        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        // Wraps the refresh layout so the loading, error, empty and data views can replace the
        // list area.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        //设置监听事件
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is turned off while reloading and the adapter is cleared before page is
                // reset to 1. Example: after three pages, a refresh empties the list and requests
                // page 1 again.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created after the refresh listener is registered. That is fine because the listener only
        // touches adapter when a refresh actually fires.
        adapter = new ShopmallHomeGuessloveAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        initHeadView();

        // Resets page before the first load (-1), which is the only call that shows the loading
        // view.
        page = 1;
        getData(-1);

    }

    /**
     * One-based page number. Load-more increments it before each request, and an empty reply rolls
     * it back.
     */
    private int page = 1;

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 rows in total means the first page was not full, so the list ends without
        // another request.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    private void getData(int loadType) {
        if (-1 == loadType) {
            helper.showLoadingView();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        // Sends pagesize 10, the same number onLoadMoreRequested uses to decide whether more pages
        // can exist.
        map.put("pagesize", "" + 10);
        OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=like_goods_list")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any error, even during load-more, replaces the list with the error view.
                        // Example: page was incremented to 3 and the request failed, so retry asks
                        // for page 3 again with the loading view.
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

                        // The data view is shown before parsing, so it also appears when
                        // return_code is not "success" or the body is malformed.
                        helper.showDataView();
                        try {
                            JSONObject jsonObjectData = new JSONObject(response);
                            if (TextUtils.equals("success", jsonObjectData.getString("return_code"))) {
                                List<ShopmallHomeGuessloveListBean> typeBeanList = FastJsonUtils.getObjectsList(
                                        jsonObjectData.getString("data"), ShopmallHomeGuessloveListBean.class);

                                // Checks for null as well as empty, so a parser returning null is
                                // treated as an empty page.
                                if (typeBeanList != null && typeBeanList.size() > 0) {
                                    adapter.addData(typeBeanList);
                                    adapter.loadMoreComplete();
                                } else {
                                    // Example: an empty page 1 sets page to 0 and shows the empty
                                    // view without a retry. An empty page 4 sets page to 3 and
                                    // shows the end-of-list footer.
                                    page--;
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
                        // Runs after every handled reply, including a failed return_code and a
                        // parse error, so refresh and load-more are always re-enabled.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);

                    }
                });
    }

    private void initData() {

    }

    private void initHeadView() {


    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen, supplied through the getLayoutId override.
        return R.layout.activity_template_list;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }

}
