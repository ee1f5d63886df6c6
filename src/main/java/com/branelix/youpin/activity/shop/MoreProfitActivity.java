/*
 * Shows a paged list of shop revenue entries fetched by form POST, with pull-to-refresh and
 * load-more. initData builds the list and asks for page 1. Refresh and load-more both go through
 * getData, which appends each page to the adapter and lowers the shared page counter when a page
 * is empty or fails. It also switches VaryViewHelper between loading, data, empty and error views.
 * While a request runs, refresh and load-more are switched off, and each callback switches them
 * back on.
 */
package com.branelix.youpin.activity.shop;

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
import com.branelix.youpin.adapter.shop.ShopProfitRvAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.shop.ShopProfitListBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.recyclerView.RecyclerSpace;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreProfitActivity extends BaseActivity implements View.OnClickListener ,BaseQuickAdapter.RequestLoadMoreListener{


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Number of the page last asked for, starting at 1; getData sends it and lowers it again when
     * that page brings nothing.
     */
    private int page;
    private ShopProfitRvAdapter mAdapter;
    private VaryViewHelper helper;


    @Override
    public int getLayoutId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields; this must come before titleBar or initData touch them.
        ButterKnife.bind(this);

        titleBar.leftBack(this);
        titleBar.setTitle("店铺收益");

        initData();
        
    }

    private void initData() {
        // The helper wraps the swipe layout, so its state views cover both the list and its
        // refresh control.
        helper=new VaryViewHelper(mSwipeRefreshLayout);

        mAdapter = new ShopProfitRvAdapter();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);

        //刷新的监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Switching off refresh and load-more here keeps a second request from starting;
                // getData's callbacks switch both back on.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);
                // Emptying the data and resetting page to 1 lets the reply replace the list; mode
                // -2 skips the full-screen loading view because the refresh spinner is already
                // showing.
                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerSpace(UIUtils.dp2px(5), getResources().getColor(R.color.white)));


        //默认加载更多动画
        mAdapter.setLoadMoreView(getLoadMoreView());
        //默认加载更多
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        //列表项加载动画
        mAdapter.openLoadAnimation(3);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        //点击事件监听
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        // First load: mode -1 puts the loading view over the list until the reply arrives.
        mAdapter.getData().clear();
        page=1;
        getData(-1);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // If fewer than 10 items are shown in all, no further page is asked for and the footer
        // marks the end; with 7 items it stops here, with 10 it asks for page 2.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // page is raised before the request and lowered again in getData if that page comes
            // back empty or invalid.
            page++;
            getData(-2);
        }
    }


    //查询数据综合查询
    private void getData(final int mode) {


        //loading  or  none
        if (-1==mode){
            helper.showLoadingView();
        }


        OkHttpUtils
                .post()
                .url("https://api.example/index.php?controller=shopapi&action=getShopOrderRevenue")
                .params(S_RequestParams.getData(String.valueOf(page)))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // The error view's retry reloads the current page number with mode -2;
                        // page is not lowered on a network error.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-2);
                            }
                        });

                        // Switches refresh and load-more back on after their use in onRefresh or
                        // onLoadMoreRequested.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        mAdapter.setEnableLoadMore(true);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        LogUtils.e("=============",response);

                        // Shows the list first; the branches below may replace it with the empty
                        // or error view.
                        helper.showDataView();
                        try {
                            JSONObject mm_obj = new JSONObject(response);
                            // Only error_code "0" counts as success; any other code shows the
                            // server's message as a toast.
                            if (TextUtils.equals("0",mm_obj.getString("error_code"))){
                                ShopProfitListBean bean = FastJsonUtils.parseObject(mm_obj.getString("data"), ShopProfitListBean.class);
                                List<ShopProfitListBean.ListBean> list = bean.getList();

                                // A non-empty page is appended after the rows already shown.
                                if (list!=null && list.size()>0){
                                    helper.showDataView();
                                    mAdapter.addData(list);
                                    mAdapter.loadMoreComplete();
                                }else {
                                    // An empty page takes the number back: from page 1 it falls to
                                    // 0, meaning no data at all, so the empty view shows; from
                                    // page 3 it falls to 2 and the footer stops load-more.
                                    page--;
                                    if (page==0){
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Retry from the empty view starts over from page 1,
                                                // with the loading view.
                                                page=1;
                                                mAdapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    }else {
                                        mAdapter.loadMoreEnd(false);
                                    }
                                }

                            }else{
                                showToast(mm_obj.getString("message"));
                                // For a later page the number is taken back and the footer shows a
                                // failure, so the next load-more asks for the same page again; on
                                // page 1 the list is left as it is.
                                if (page>1){
                                    page--;
                                    mAdapter.loadMoreFail();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // An unreadable reply on a later page is handled like a failed page;
                            // on page 1 the error view shows, and its retry reloads with the
                            // loading view.
                            if (page>1){
                                page--;
                                mAdapter.loadMoreFail();
                            }else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData(-1);
                                    }
                                });
                            }
                        }


                        // Covers the case where the layout field is already null when the reply
                        // arrives.
                        if (mSwipeRefreshLayout!=null){
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }

                        // Load-more is switched back on after every reply, including empty and
                        // failed ones.
                        mAdapter.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    public void onClick(View v) {


    }

}
