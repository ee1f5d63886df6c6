/*
 * Shows a two-tab screen. One tab reveals a panel whose RecyclerView is filled from the response's
 * zt_list; the other reveals a pull-to-refresh list filled from bd_list. onCreate binds the views,
 * then initView wires the tabs, refresh and load-more and makes the first request. Every request
 * goes through getData, which fetches one JSON response, rebuilds the panel list on the first page
 * and appends bd_list rows to the main adapter. page, the main adapter and the helper are shared
 * by the refresh listener, load-more and the response callbacks; refresh and load-more disable
 * pulling before requesting, and both callbacks re-enable it along with load-more.
 */
package com.branelix.youpin.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.circle.CircleFansnum2Adapter;
import com.branelix.youpin.adapter.circle.CircleFansnum2BuyAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.circle.CirclePpsFansnumListBean;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粉丝数量列表
 */
public class CircleFansnumList2Activity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * The panel shown by the first tab; it holds the list built by createZijianChannelRv.
     */
    @BindView(R.id.rl_zijianChannel)
    View rl_zijianChannel;
    @BindView(R.id.rv_zijianChannel)
    RecyclerView rv_zijianChannel;
    @BindView(R.id.textview_tab1)
    TextView textview_tab1;
    @BindView(R.id.textview_tab2)
    TextView textview_tab2;


    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private Context context;
    /**
     * Page counter starting at 1. It is reset to 1 on first load and refresh, raised by load-more,
     * and lowered when a response adds no bd_list rows, so 0 means the first page came back empty.
     */
    private int page = 1;
    private CircleFansnum2Adapter adapter;
    /**
     * Created on the swipe layout in initView. getData asks it for the loading, error, empty or
     * data view.
     */
    private VaryViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        context = this;
        initData();
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_fansnum_list2;
    }

    /**
     * 初始化view
     */
    private void initView() {
        titleBar.setTitle("粉丝数量");
        titleBar.leftBack(this);

        textview_tab1.setOnClickListener(this);
        textview_tab2.setOnClickListener(this);

        // 设置下拉时屏幕的颜色变换。
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);

        helper = new VaryViewHelper(mSwipeRefreshLayout);

        // The listener uses the adapter field assigned a few lines below. This works only because
        // onRefresh fires on a user pull, after initView has finished.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);

                // Clearing the rows and resetting page before the request makes the response count
                // as a first page. The panel list is rebuilt, and bd_list replaces the old rows
                // instead of extending them.
                adapter.getData().clear();

                page = 1;
                adapter.notifyDataSetChanged();
                // -2 keeps the current view instead of showing the loading view.
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleFansnum2Adapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        initHeadView();
        page = 1;
        // -1 marks the first load, the only case that shows the loading view.
        getData(-1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textview_tab1:
                tabClickResponse(0);
                break;
            case R.id.textview_tab2:
                tabClickResponse(1);
                break;
        }
    }

    /**
     * Index 0 gives the first tab a black background with white text, shows the panel and hides
     * the swipe list; index 1 mirrors that. Any other index leaves both tabs white with dark text
     * and shows the swipe list.
     */
    private void tabClickResponse(int index) {
        int color = getResources().getColor(R.color.white);
        int color2 = getResources().getColor(R.color.color_111111);
        textview_tab1.setBackgroundResource((index == 0) ? R.color.black : R.color.white);
        textview_tab2.setBackgroundResource((index == 1) ? R.color.black : R.color.white);

        textview_tab1.setTextColor((index == 0) ? color : color2);
        textview_tab2.setTextColor((index == 1) ? color : color2);

        if (index == 0) {
            rl_zijianChannel.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
        } else {
            rl_zijianChannel.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // With fewer than 10 rows loaded, no request is made. For example, 7 rows end load-more at
        // once, and pulling is re-enabled here because no callback will run to do it.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);

        } else {

            // page is raised before the request; the callback lowers it again if no rows are
            // added.
            page++;
            getData(-2);


        }

    }


    /**
     * 请求粉丝列表数据
     */
    private void getData(int isLoad) {
        if (-1 == isLoad) //只有第一次加载时，才显示加载页面，
            helper.showLoadingView();
        HashMap<String, String> params = new HashMap<>();
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=theapi&action=pgbs_fs")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error view's retry reloads with -1, so the loading view is shown
                        // again.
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
                        Log.e("CircleFansnumList2A", "getData.response=" + response);

                        // The data view is shown before parsing, so it stays up even when the code
                        // check fails or a JSONException is caught.
                        helper.showDataView();
                        try {
                            JSONObject resultObject = new JSONObject(response);
                            String code = resultObject.getString("return_code");
                            // Only a return_code equal to "success" is treated as data. A missing
                            // return_code key makes getString throw, and that JSONException lands
                            // in the catch below.
                            if (TextUtils.equals(code, "success")) {
                                Gson gson = new Gson();
                                // The whole response is parsed a second time, this time with Gson
                                // into the bean.
                                CirclePpsFansnumListBean responBean = gson.fromJson(response, CirclePpsFansnumListBean.class);

                                CirclePpsFansnumListBean.DataBean data = responBean.getData();
                                if (null == data) {
                                    showToast("请求数据异常");
                                    // This early return skips the block at the end, so refresh and
                                    // load-more are turned back on here first.
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    mSwipeRefreshLayout.setEnabled(true);
                                    adapter.setEnableLoadMore(true);
                                    return;
                                }
                                List<CirclePpsFansnumListBean.DataBean.BdListBean> bd_list = data.getBd_list();
                                // bd_list rows are used only on page 1; for later pages the list
                                // is dropped. For example, page 2 reaches the else branch below,
                                // page drops back to 1, and load-more ends.
                                if (page > 1)
                                    bd_list = null;

                                // The panel list is rebuilt on every first-page response,
                                // including each refresh.
                                if (page <= 1) {
                                    List<CirclePpsFansnumListBean.DataBean.ZtListBean> zt_list = data.getZt_list();
                                    /** 自建渠道 */
                                    createZijianChannelRv(zt_list);
                                }
                                if (null != bd_list && bd_list.size() > 0) {
                                    adapter.addData(bd_list);
                                    adapter.loadMoreComplete();
                                } else {
                                    // With no rows on page 1, page becomes 0 and the empty view
                                    // shows. With no rows on page 2, page becomes 1 and
                                    // loadMoreEnd(false) ends loading while keeping the end footer
                                    // visible.
                                    page--;
                                    if (page == 0)
                                        helper.showEmptyView(null);
                                    else
                                        adapter.loadMoreEnd(false);
                                }
                            } else {
                                showToast("请求失败");
                            }
                        } catch (JSONException e) {
                            showToast("请求异常");
                            e.printStackTrace();
                        }

                        // This runs after a success, a failed code check or a caught JSONException
                        // alike. It stops the spinner and turns pull and load-more back on.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);

                    }

                });
    }

    /**
     * 自建渠道
     */
    private void createZijianChannelRv(List<CirclePpsFansnumListBean.DataBean.ZtListBean> list) {
        // A null list becomes an empty one, so the adapter always receives a list to add.
        List<CirclePpsFansnumListBean.DataBean.ZtListBean> listBeans = list;
          if(null==list)
              listBeans=new ArrayList<>();

        rv_zijianChannel.setLayoutManager(new LinearLayoutManager(this));
        // This local adapter is separate from the main list's adapter field. A new adapter and a
        // new layout manager replace the old ones on each call.
        CircleFansnum2BuyAdapter adapter = new CircleFansnum2BuyAdapter();
        adapter.addData(listBeans);
        rv_zijianChannel.setAdapter(adapter);


    }


    private void initHeadView() {

    }

    private void initData() {

    }


}
