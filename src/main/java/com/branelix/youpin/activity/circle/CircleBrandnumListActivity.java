/*
 * Shows a pull-to-refresh list of brand counts fed by a single GET request. getData fills
 * CircleBrandnumAdapter and switches VaryViewHelper between loading, error, empty and data views,
 * while page tracks how many pages have been loaded. Pull-to-refresh and load-more both call
 * getData(-2), and each disables the other control until the response or error handler re-enables
 * it. Only the first page can add items: a response for a later page is treated as empty and ends
 * loading more.
 */
package com.branelix.youpin.activity.circle;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.circle.CircleBrandnumAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.circle.CirclePllmsBrandnumListBean;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：品牌数量列表
 */
public class CircleBrandnumListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)           EaseTitleBar        titleBar;
    @BindView(R.id.srl)                 SwipeRefreshLayout mSwipeRefreshLayout;    // 下拉刷新控件
    @BindView(R.id.rv)                  RecyclerView        mRecyclerView;          // 列表
    /**
     * Page number being loaded; getData steps it back when a response brings no items, so it is 0
     * after an empty first load.
     */
    private int page=1;
    private CircleBrandnumAdapter adapter;
    private VaryViewHelper helper;  // RecyclerView加载状态变换
    private Context context;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_brandnum_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);    // 绑定本页面，要先于helper.showLoadingView();

        context = this;


        initData();
        initView();
    }

    private void initData() {
    }

    private void initView() {
        titleBar.setTitle("品牌数量");
        titleBar.leftBack(this);

        // 下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh turns off both swipe and load more so the two cannot start overlapping
                // requests; the response or error callback turns them back on.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // Clearing the adapter's list directly and then calling notifyDataSetChanged
                // empties the view before the first page arrives.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created after the refresh listener is set, which works because the
        // listener only reads adapter when a refresh happens, by which time this line has run.
        adapter = new CircleBrandnumAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        initHeadView();

        // The -1 code makes getData show the loading view, which a refresh with -2 does not.
        page = 1;
        getData(-1);
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 items means the first page was short, so no further page is requested;
        // e.g. 7 items ends loading more at once, while 12 items moves page to 2.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    private void initHeadView() {
    }

    /**
     * 网络请求，获取数据
     * @param requestCode 请求码，-1 为首次加载（显示加载中）
     */
    private void getData(final int requestCode) {

        if (-1 == requestCode){
            helper.showLoadingView();      // 显示请求中
        }

        HashMap<String, String> params = new HashMap<>();

        String url = "https://api.shop.example/index.php?controller=theapi&action=partf_ppsylist";
        OkHttpUtils//
                .get()//
                .url(url)//
                .tag(this)//
                .params(params)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The retry calls getData(-1) with page unchanged, so it shows the loading
                        // view again.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);// 点击重试
                            }
                        });
                        // Both controls are re-enabled on error as on success so the user can try
                        // again.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("CircleBrandnumListA", "getData.response=" + response);
                        helper.showDataView();//显示数据，内容为空也显示内容

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");

                            if (TextUtils.equals("success", return_code)) {
                                // The whole response is parsed a second time with Gson into the
                                // bean after the return_code check.
                                CirclePllmsBrandnumListBean bean = new Gson().fromJson(response, CirclePllmsBrandnumListBean.class);
                                List<CirclePllmsBrandnumListBean.DataBean> list = bean.getData();

                                // Any page after the first is discarded here, so load more always
                                // lands in the else branch: page 2 drops back to 1 and loadMoreEnd
                                // stops further requests.
                                if (page > 1) list = null;
                                if (list != null && list.size() > 0) {
                                    adapter.addData(list);
                                    adapter.loadMoreComplete();
                                } else {
                                    // page-- undoes the increment made in onLoadMoreRequested;
                                    // reaching 0 means the first page itself was empty, e.g.
                                    // refresh sets 1, an empty list makes it 0, and the empty view
                                    // shows.
                                    page--;
                                    if (page==0) helper.showEmptyView(null);// 无数据
                                    else adapter.loadMoreEnd(false); // 上拉加载无数据
                                }
                            } else {
                                // A non-success code leaves page and the list unchanged, though
                                // the data view has already been shown.
                                showToast("请求失败");
                            }
                        } catch (JSONException e) {
                            showToast("请求异常");
                            e.printStackTrace();
                        }

                        // 关闭刷新样式
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Together with the setRefreshing call above, this runs after every
                        // response, including parse failures, since the catch does not return.
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

}
