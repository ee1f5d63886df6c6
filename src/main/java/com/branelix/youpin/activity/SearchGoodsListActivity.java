/*
 * Shows a keyword search as a two-column grid of goods, loaded ten per page from a goods list
 * endpoint. initData reads and trims the keyword, and then initView wires the list, header and
 * listeners and requests page 1. Pull-to-refresh, the sort tabs in the header and load-more all go
 * through getData. They share page, screenCondition and screenSort: a refresh resets page to 1 and
 * clears the list, load-more increments page, and an empty reply decrements it again. Each caller
 * disables refresh or load-more while its request runs, and both response handlers enable them
 * again.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.GoodsclassifyGoodsListAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.GoodsListBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchGoodsListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private Context context;
    /**
     * Holds the loaded goods; item clicks index into its data list, and refreshListData clears
     * that list in place.
     */
    private GoodsclassifyGoodsListAdapter adapter;

    /**
     * Swaps the refresh layout between the loading, error and data views; only action -1 shows the
     * loading view.
     */
    private VaryViewHelper helper;
    /**
     * Page number sent with each request, starting at 1; it moves with load-more, empty replies
     * and refreshes as described in getData.
     */
    private int page = 1;
    private String keyword;

    // 判断是否需要筛选
    private boolean isShowScreen = false;
    /*
    条件
     */
    private String screenCondition = ""; //排序条件
    /**
     * Starts empty, so the first click on the price or sales tab makes it "desc"; every later
     * click on either tab flips it. For example, price gives desc, then sales gives asc, then
     * price gives desc again.
     */
    private String screenSort = ""; //排序方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields that initView uses straight away.
        ButterKnife.bind(this);
        this.context = this;

        // Must come before initView, because initView ends with a request that reads keyword.
        initData();
        initView();
    }

    private void initView() {
        titleBar.setTitle("搜索结果");
        titleBar.leftBack(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        // The helper wraps the refresh layout, so the loading, error and data states replace the
        // whole list area.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData();
            }
        });
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GoodsclassifyGoodsListAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        // The adapter calls onLoadMoreRequested when the grid is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        //点击商品
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty stored user id sends the user to the login screen instead of the goods
                // detail page.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(context, GoodsDetailsH5Activity.class);
                    // The id of the tapped goods is passed under the extra key "id".
                    intent.putExtra("id", SearchGoodsListActivity.this.adapter.getData().get(position).getId());
                    startActivity(intent);
                }
            }
        });
        // The header must be added after the adapter exists, because initHeadView adds it to that
        // adapter.
        initHeadView();

        page = 1;
        // Action -1 shows the full-screen loading view; refresh and load-more pass -2 so the
        // current list stays visible.
        getData(-1);
    }

    private void initData() {
        // A missing or empty extra becomes "" so trim is never called on null, and an empty
        // keyword is left out of the request.
        keyword = getIntent().getStringExtra("keyword");
        if (TextUtils.isEmpty(keyword)) {
            keyword = "";
        }
        keyword = keyword.trim();
        LogUtils.e("SearchGoodsListActivity", "initData.keyword=" + keyword);
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // The size of the whole list is checked, not the size of the last page. For example, 7
        // results mean the first page was short, so loading ends at once; 10 or more lead to a
        // request for the next page.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // The page is advanced before the request; if that page comes back empty, onResponse
            // steps it back.
            page++;
            getData(-2);
        }
    }

    private void getData(final int action) {
        if (-1 == action) {
            helper.showLoadingView();
        }

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // The page size here matches the threshold of 10 in onLoadMoreRequested.
        params.put("pagesize", "10");
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keywords", keyword);
        }
        // The default tab clears screenCondition, so neither order nor by is sent and the server's
        // default order applies.
        if (!TextUtils.isEmpty(screenCondition)) {
            params.put("order", screenCondition);
            params.put("by", screenSort);   //desc-降序，asc-升序
        }

        OkHttpUtils
                .get()
                .url("https://store.example/index.php?controller=theapi&action=goods_list")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The error view's retry reloads the current page with the loading view
                        // shown.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                        // Re-enables the refresh and load-more that the caller turned off before
                        // the request.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The data view is shown before parsing, so it also appears when
                        // return_code is not "success" or the JSON fails to parse.
                        helper.showDataView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                List<GoodsListBean> list
                                        = FastJsonUtils.getObjectsList(jsonObject.getString("data"), GoodsListBean.class);
                                // An empty page undoes the increment. For example, load-more asks
                                // for page 3 and gets nothing, so page goes back to 2 and loading
                                // ends. On a first-page miss page becomes 0 and only the header
                                // stays visible.
                                if (null == list || list.size() <= 0) {
                                    page--;
                                    if (page != 0) {
                                        adapter.loadMoreEnd(false);
                                    }
                                } else {
                                    // New goods are appended after those already loaded; a refresh
                                    // has already emptied the list.
                                    adapter.addData(list);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                showToast(jsonObject.getString("message"));
                                if (page > 1) {
                                    page--;
                                    adapter.loadMoreFail();
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are printed and a pending load-more is marked failed;
                            // the lines below still re-enable refresh and load-more.
                            e.printStackTrace();
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    private void initHeadView() {
        View headView = View.inflate(context, R.layout.search_goodslist_headview, null);
        createScreen(headView);
        // Nothing in this class sets isShowScreen, so the sort bar in the header stays hidden.
        if (!isShowScreen) {
            headView.findViewById(R.id.linear_screen).setVisibility(View.GONE);
        } else {
            headView.findViewById(R.id.linear_screen).setVisibility(View.VISIBLE);
        }
        adapter.addHeaderView(headView);
    }

    //刷新列表
    private void refreshListData() {
        // Disabling refresh and load-more keeps a second refresh or a load-more from changing page
        // while this request runs.
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);
        adapter.getData().clear();
        page = 1;
        // Notifies the adapter so the grid empties before the new first page arrives.
        adapter.notifyDataSetChanged();
        getData(-2);
    }

    /*
    筛选条件
     */
    private void createScreen(View headView) {
        TextView createOrdertv_screen_tab1 = headView.findViewById(R.id.textview_screen_tab1);    //默认排序
        TextView createOrdertv_screen_tab2 = headView.findViewById(R.id.textview_screen_tab2);  //价格排序
        TextView createOrdertv_screen_tab3 = headView.findViewById(R.id.textview_screen_tab3);  //销量排序

        final View view_screen_tab1_underline = headView.findViewById(R.id.view_screen_tab1_underline);
        final View view_screen_tab2_underline = headView.findViewById(R.id.view_screen_tab2_underline);
        final View view_screen_tab3_underline = headView.findViewById(R.id.view_screen_tab3_underline);
        createOrdertv_screen_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default tab clears only the condition; screenSort keeps its last value for
                // the next price or sales click.
                screenCondition = "";
                view_screen_tab1_underline.setVisibility(View.VISIBLE);
                view_screen_tab2_underline.setVisibility(View.INVISIBLE);
                view_screen_tab3_underline.setVisibility(View.INVISIBLE);
                refreshListData();
            }
        });
        createOrdertv_screen_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenCondition = "sell_price";
                // The price tab orders by sell_price and flips the shared direction on each click,
                // so clicking it twice reverses the order.
                screenSort = screenSort.equals("desc")?"asc":"desc";
                view_screen_tab1_underline.setVisibility(View.INVISIBLE);
                view_screen_tab2_underline.setVisibility(View.VISIBLE);
                view_screen_tab3_underline.setVisibility(View.INVISIBLE);
                refreshListData();
            }
        });
        // This listener is set on the tab3 container, not on its text view as with the other two
        // tabs.
        headView.findViewById(R.id.linear_screen_tab3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenCondition = "sale";
                // Shares the toggle with the price tab, so switching tabs also reverses the
                // direction last used.
                screenSort = screenSort.equals("desc")?"asc":"desc";
                view_screen_tab1_underline.setVisibility(View.INVISIBLE);
                view_screen_tab2_underline.setVisibility(View.INVISIBLE);
                view_screen_tab3_underline.setVisibility(View.VISIBLE);
                refreshListData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // Layout id returned to BaseActivity for this screen.
        return R.layout.activity_search_goodslist;
    }

    @Override
    public void onClick(View v) {

    }
}
