/*
 * Shows one of two paged lists, chosen by the "status" argument. When the argument is "0", it
 * shows goods codes from the codemaster_list endpoint for the stored user id; any other value
 * shows a profit log from the mazhu_log endpoint. initData reads the argument before it builds the
 * views, so pageStatus is set before initView2 picks the adapter and starts the first request.
 * Load-more, pull-to-refresh and empty replies all change the same page counter, and each reply
 * appends rows to the adapter and turns refresh and load-more back on.
 */
package com.branelix.youpin.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.MyCodeownerGoodscodeAdapter;
import com.branelix.youpin.adapter.MyCodeownerProfitAdapter;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.bean.MyCodeownerGoodscodeListBean;
import com.branelix.youpin.bean.MyCodeownerProfitListBean;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的码主
 */
public class MyCodeownerFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private BaseQuickAdapter adapter;
    /**
     * A 1-based page number. Load-more raises it before requesting, and an empty or "无" reply
     * lowers it again, so the next load-more asks for the same number.
     */
    private int page = 1;
    /**
     * "0" selects goods-code mode and any other value selects profit-log mode. The value must be
     * present, because initView2, getData and onResponse all call equals on it.
     */
    private String pageStatus;
    private Context context;
    /**
     * Switches the area under the refresh layout between the loading, error and data views.
     */
    private VaryViewHelper helper;


    public static MyCodeownerFragment newInstance() {
        return new MyCodeownerFragment();
    }


    @Override
    protected void initData() {
        super.initData();
        context = getActivity();
        // This order is required, because initView2 reads the pageStatus that initData2 sets.
        initData2();
        initView2();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView2() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters get the same load-more wiring below; only the row layout and bean type
        // differ.
        if (pageStatus.equals("0")) {
            adapter = new MyCodeownerGoodscodeAdapter();//商品码
        } else {
            adapter = new MyCodeownerProfitAdapter();//分润详情
        }
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        page = 1;
        // A loadType of -1 marks the first load and shows the loading view; -2 leaves the current
        // view in place.
        getData(-1);
    }

    private void initData2() {
        pageStatus = getArguments().getString("status");
    }


    @Override
    public void onLoadMoreRequested() {
        // Refresh is switched off while a page loads, so refresh and load-more can't reset and
        // advance the page at the same moment.
        mSwipeRefreshLayout.setEnabled(false);
        // The check uses the total row count, not the size of the last page. For example, 7 rows
        // means the first page was not full, so paging ends, refresh is switched back on, and page
        // stays at 1.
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
        Map<String, String> param = new HashMap<>();
        param.put("page", page + "");
        String userId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        // Only goods-code mode sends user_id; the profit log request sends only the page.
        if (pageStatus.equals("0")) {
            param.put("user_id", userId);
        }
        String url = pageStatus.equals("0") ? "https://shop.example/index.php?controller=theapi&action=codemaster_list" : "https://shop.example/index.php?controller=theapi&action=mazhu_log";
        OkHttpUtils.get().url(url).tag(this).params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The retry keeps the current page value and shows the loading view again.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-1);
                    }
                });
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                }
                // Turns load-more back on after refreshListData switched it off.
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                // Switches to the data view before parsing, so every reply ends with the list
                // shown rather than the loading view.
                helper.showDataView();
                try {
                    JSONObject object = new JSONObject(response);
                    String result = object.getString("return_code");
                    if (TextUtils.equals(result, "success")) {
                        if (pageStatus.equals("0")) {
                            MyCodeownerGoodscodeListBean mDate = new Gson().fromJson(response, MyCodeownerGoodscodeListBean.class);
                            List<MyCodeownerGoodscodeListBean.DataBean> data = mDate.getData();
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            if (data.size() > 0) {
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            } else {
                                // An empty page takes the counter back one step. On the first page
                                // it goes from 1 to 0 and loadMoreEnd is skipped; on page 3 it
                                // goes to 2 and the footer marks the end.
                                page--;
                                if (page != 0) {
                                    adapter.loadMoreEnd(false);
                                }

                            }
                        } else {
                            MyCodeownerProfitListBean mDate = new Gson().fromJson(response, MyCodeownerProfitListBean.class);
                            List<MyCodeownerProfitListBean.DataBean> data = mDate.getData();
                            if (data == null) {
                                data = new ArrayList<>();
                            }
                            if (data.size() > 0) {
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            } else {
                                page--;
                                if (page != 0) {
                                    adapter.loadMoreEnd(false);
                                }

                            }
                        }

                    } else {
                        if (pageStatus.equals("0")) {
                            showToast("数据获取失败");
                        } else {
                            // On failure the profit endpoint puts its message text in "data". If
                            // that key is missing, a JSONException is thrown and handled by the
                            // catch below.
                            String mData = object.getString("data");
                            if (TextUtils.isEmpty(mData)) {
                                mData = "数据获取失败";
                            }
                            // A message containing "无" is handled like an empty page, not like an
                            // error, so no toast is shown.
                            if (mData.contains("无")) {
                                page--;
                                if (page != 0) {
                                    adapter.loadMoreEnd(false);
                                }
                            } else {
                                showToast(mData);
                            }
                        }

                    }
                } catch (JSONException e) {
                    // Reached when the body is not JSON, or when return_code or a needed key is
                    // missing.
                    e.printStackTrace();
                    showToast("数据获取异常");
                }
                // Runs after success, a server failure and a parse error alike, ending the spinner
                // and re-enabling both gestures.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

        });

    }

    private void refreshListData() {
        // Load-more is off while the list is cleared and page is reset to 1, and the reply turns
        // it back on. Using -2 keeps the refresh spinner on screen instead of the loading view.
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
    }


    private void initHeadView() {

    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_codeowner;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
