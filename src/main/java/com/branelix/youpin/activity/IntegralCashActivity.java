/*
 * Shows a paged two-column list of redeemable goods, in points-plus-cash mode (pageType 0) or
 * points-mall mode (any other pageType), under a header with a banner, a two-item recommendation
 * strip, category tabs with a toggleable category grid, and the user's avatar and points. onCreate
 * reads pageType, builds the list adapter, attaches the header and requests page 1, while the
 * header's banner, recommendations and categories each arrive through their own request.
 * Pull-to-refresh, load-more, tab clicks and grid clicks all clear or extend the list through
 * getData, which reads the shared page and tablayoutCheckItemIndex fields and ignores any response
 * that is not the newest. onResume refetches user info, and goods clicks are refused while the
 * points label still reads "-".
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.IntegralCashGoodsAdapter;
import com.branelix.youpin.adapter.IntegralCashScreenAdapter;
import com.branelix.youpin.adapter.IntegralShopmallGoodsAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.AdvertisementListBean;
import com.branelix.youpin.bean.GoodsClassifyListBean;
import com.branelix.youpin.bean.IntegralCashGoodsListBean;
import com.branelix.youpin.bean.MyUserInfoBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing RequestLoadMoreListener lets the list adapter call onLoadMoreRequested when the
 * user scrolls to the end of the loaded goods.
 */
public class IntegralCashActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Holds an IntegralCashGoodsAdapter when pageType is 0 and an IntegralShopmallGoodsAdapter
     * otherwise; the item click handler casts it back using the same pageType test, so pageType
     * must not change after initView.
     */
    private BaseQuickAdapter adapter;
    private Context context;
    private VaryViewHelper helper;
    /**
     * One-based page number sent to the server. It is raised before a load-more request and
     * lowered again when that page fails or comes back empty, so it ends up at the last page whose
     * goods are actually shown.
     */
    private int page = 1;
    /**
     * Every getData call raises this counter and its callbacks keep their own copy. For example,
     * if two tab clicks issue requests 3 and 4 and request 3 answers last, its copy no longer
     * matches, so its goods are not appended to the list for the other tab.
     */
    private int dataRequestSeq;// 只处理最近一次列表请求的返回
    private int pageType;// 页面类型，0表示积分现金页面，其他表示积分商城页面
    /**
     * Visible categories with an "all" entry added at index 0. Both the tab strip and the category
     * grid are built from this list, so a tab index and a grid position point at the same entry,
     * which getData reads to pick the cid.
     */
    List<GoodsClassifyListBean.DataBean> goodsClassifyDataList = new ArrayList<>();
    /**
     * Stays -1 until the categories arrive and is then set to 0, the "all" tab; getData sends a
     * cid only for values above 0, so both values load every category.
     */
    private int tablayoutCheckItemIndex = -1;//记录tablayout被选中项的索引，默认-1，表全部
    /**
     * Set from the inflated header in initHeadView and written by getUserInfo; it is null until
     * the header is built.
     */
    ImageView image_loginuser_headicon;//登录用户头像
    TextView textview_userIntegralNumber;//用户积分数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        // initData must run before initView, because initView reads pageType to choose the title,
        // the list adapter and the header layout.
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        // onResume runs after onCreate has built the header, so the label and avatar fields exist
        // when the user info response arrives; refetching here updates points every time the
        // screen comes back to the foreground.
        super.onResume();
        //获取用户信息
        getUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_cash;
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Sets up the title, refresh, grid and click handling, attaches the header, and then starts
     * the first page load with the full-screen loading view.
     */
    private void initView() {
        titleBar.setTitle(pageType == 0 ? "格+现金" : "格商城");
        titleBar.leftBack(this);


        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are switched off while page 1 reloads, so neither can start
                // a competing request; getData's callbacks switch both back on. The -2 argument
                // skips the full-screen loading view because the refresh spinner is already
                // visible.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        // The adapter has to exist before initHeadView runs, since the header is attached through
        // addHeaderView at the end of that method.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        if (pageType == 0) {
            adapter = new IntegralCashGoodsAdapter(false);
        } else {
            adapter = new IntegralShopmallGoodsAdapter(false);
        }
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users without a stored user id are sent to login instead of the detail page.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                String integralNum = textview_userIntegralNumber.getText().toString().trim();
                // A "-" in the points label is treated as points not yet loaded, and the click is
                // refused with a toast until getUserInfo has filled in the number.
                if (integralNum.equals("-")) {
                    showToast("数据加载中");
                    return;
                }
                Intent intent = new Intent(context, GoodsDetailsH5Activity.class);
                if (pageType == 0) {
                    // position comes from the item click callback of the list adapter, so it
                    // indexes that adapter's data list, and the cast matches the adapter type
                    // chosen by pageType.
                    intent.putExtra("id", ((IntegralCashGoodsAdapter) IntegralCashActivity.this.adapter).getData().get(position).getId());
                } else {
                    intent.putExtra("id", ((IntegralShopmallGoodsAdapter) IntegralCashActivity.this.adapter).getData().get(position).getId());
                }
                // The detail page receives the goods id, the fixed page type 3 and the user's
                // current points as shown in the header label.
                intent.putExtra("pageType", 3);
                intent.putExtra("integralNum", integralNum);
                startActivity(intent);
            }
        });

        initHeadView();

        // page is reset here so the first request asks for page 1, and -1 covers the list with the
        // loading view until the response arrives.
        page = 1;
        getData(-1);
    }

    private void initData() {
        pageType = getIntent().getIntExtra("pageType", 0);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page += 1;
            getData(-2);
        }
    }

    /**
     * i selects how loading is shown: -1, used for the first load and for retry, covers the list
     * with the loading view, while -2, used for refresh, load-more and category changes, keeps the
     * current view. The response appends to the adapter's data, so callers that want a fresh list
     * clear the data and set page to 1 first.
     */
    private void getData(int i) {
        if (-1 == i) {
            helper.showLoadingView();
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pagesize", "10");
        // use_money is "1" for the points-plus-cash screen and "0" for the points mall, and the
        // same flag is sent for the recommendation strip.
        params.put("use_money", pageType == 0 ? "1" : "0");
        String cid = "";
        // Index 0 is the "all" entry with id "-1", and -1 means the categories have not loaded, so
        // only a real category index adds a cid. For example, index 2 sends the id of the second
        // visible category.
        if (tablayoutCheckItemIndex > 0) {
            cid = goodsClassifyDataList.get(tablayoutCheckItemIndex).getId();
        }
        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", cid);
        }


        // Captured before the request so both callbacks can tell whether a newer getData call has
        // been made since.
        final int requestSeq = ++dataRequestSeq;
        String url = "https://shop.example/index.php?controller=theapi&action=costpoint";
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A stale failure is dropped so it cannot replace the view of a newer
                        // request with the error view.
                        if (requestSeq != dataRequestSeq) {
                            return;
                        }
                        // The error view's retry calls getData with -1, which shows the loading
                        // view again and requests the current page.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                        // Refresh and load-more are switched back on in every outcome that reaches
                        // this point, because the caller switched them off before the request.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A stale response is dropped before it can add goods from an earlier page
                        // or category to the current list.
                        if (requestSeq != dataRequestSeq) {
                            return;
                        }
                        // Switches from the loading or error view back to the list before any
                        // goods are added.
                        helper.showDataView();
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")) {
                                List datas = FastJsonUtils.getObjectsList(obj.getString("data"), IntegralCashGoodsListBean.class);

                                // A non-empty page is added to the end of the list, and the
                                // adapter is told that this load-more round is finished.
                                if (datas != null && datas.size() > 0) {
                                    adapter.addData(datas);
                                    adapter.loadMoreComplete();
                                } else {
                                    // An empty page steps page back. For example, an empty page 3
                                    // returns page to 2 and marks the list as ended; an empty page
                                    // 1 leaves page at 0, so loadMoreEnd is skipped and the list
                                    // simply stays empty.
                                    page--;
                                    if (page != 0) {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // A failure code from the server also steps page back, so the next
                                // load-more asks for the same page again, and the server's message
                                // is shown as a toast.
                                page--;
                                adapter.loadMoreFail();
                                showToast(obj.optString("message"));
                            }
                        } catch (JSONException e) {
                            // Unparseable JSON is handled like a server failure: page steps back
                            // and load-more is marked as failed.
                            e.printStackTrace();
                            page--;
                            adapter.loadMoreFail();
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * The header layout differs by pageType, but each one is read for the same view ids; the
     * banner, the recommendations and the categories are then filled by separate requests as they
     * arrive.
     */
    private void initHeadView() {
        View headview;
        if (pageType == 0) {
            headview = View.inflate(context, R.layout.integral_cash_headview, null);
        } else {
            headview = View.inflate(context, R.layout.integral_shopmall_headview, null);
        }
        Banner banner = headview.findViewById(R.id.banner);
        getBannerListData(banner);//轮播图数据获取和设置

        // These assignments must happen before getUserInfo answers, which holds because onResume
        // runs after onCreate.
        image_loginuser_headicon = (ImageView) headview.findViewById(R.id.image_loginuser_headicon);
        textview_userIntegralNumber = (TextView) headview.findViewById(R.id.textview_userIntegralNumber);

        tuijianGoodsListDataGet(headview);//推荐商品列表数据获取

        // Until the categories arrive, the filter button only shows a loading toast;
        // createScreenRv later replaces this listener with the real toggle.
        headview.findViewById(R.id.linear_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("数据加载中");
            }
        });
        GoodsClassifyListDataGet(headview);//商品分类列表数据获取,并设置

        // Only the points-mall header gets the exchange-record link.
        if (pageType == 1) {
            headview.findViewById(R.id.linear_exchange_record).setOnClickListener(new View.OnClickListener() {//查看兑换记录
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, IntegralcashDuihuanjiluActivity.class));
                }
            });
        }

        // Adding the header last means every header view is already wired when it becomes part of
        // the list.
        adapter.addHeaderView(headview);
    }

    /**
     * Loads the first two goods for the current mode, with no category filter, into a separate
     * two-column grid inside the header. Network errors are ignored, and the strip stays empty
     * until a successful response arrives.
     */
    private void tuijianGoodsListDataGet(View headview) {
        RecyclerView rv_tuijianGoods = headview.findViewById(R.id.rv_tuijianGoods);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", "1");
        params.put("pagesize", "2");
        params.put("use_money", pageType == 0 ? "1" : "0");


        String url = "https://shop.example/index.php?controller=theapi&action=costpoint";
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")) {
                                List datas = FastJsonUtils.getObjectsList(obj.getString("data"), IntegralCashGoodsListBean.class);
                                // A null result becomes an empty list, so the grid is still given
                                // an adapter.
                                if (datas == null) {
                                    datas = new ArrayList<>();
                                }
                                rv_tuijianGoods.setLayoutManager(new GridLayoutManager(context, 2));
                                // This local adapter is a different instance from the main list
                                // adapter; it is built with true rather than false and never loads
                                // more.
                                BaseQuickAdapter adapter;
                                if (pageType == 0) {
                                    adapter = new IntegralCashGoodsAdapter(true);
                                } else {
                                    adapter = new IntegralShopmallGoodsAdapter(true);
                                }
                                adapter.addData(datas);
                                rv_tuijianGoods.setAdapter(adapter);
                                // The listener reads ids from this recommendation adapter, which
                                // is separate from the main list adapter field.
                                BaseQuickAdapter finalAdapter = adapter;
                                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                                            startActivity(LoginActivity.class);
                                            return;
                                        }
                                        String integralNum = textview_userIntegralNumber.getText().toString().trim();
                                        if (integralNum.equals("-")) {
                                            showToast("数据加载中");
                                            return;
                                        }
                                        Intent intent = new Intent(context, GoodsDetailsH5Activity.class);
                                        if (pageType == 0) {
                                            intent.putExtra("id", ((IntegralCashGoodsAdapter) finalAdapter).getData().get(position).getId());
                                        } else {
                                            intent.putExtra("id", ((IntegralShopmallGoodsAdapter) finalAdapter).getData().get(position).getId());
                                        }
                                        intent.putExtra("pageType", 3);
                                        intent.putExtra("integralNum", integralNum);
                                        startActivity(intent);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the category list, keeps only categories whose visibility is "1", adds an "all" entry
     * at index 0, and then builds the tab strip and the category grid from that same list. If the
     * request or the JSON parsing fails, the list keeps its initial empty value and the filter
     * button keeps showing the loading toast.
     */
    private void GoodsClassifyListDataGet(View headview) {

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        String url = "https://shop.example/index.php?controller=theapi&action=categoryList";
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")) {
                                GoodsClassifyListBean goodsClassifyListBean = new Gson().fromJson(response, GoodsClassifyListBean.class);
                                goodsClassifyDataList = goodsClassifyListBean.getData();
                                if (goodsClassifyDataList == null) {
                                    goodsClassifyDataList = new ArrayList<>();
                                }
                                List<GoodsClassifyListBean.DataBean> goodsClassifyDataList2 = new ArrayList<>();
                                // A missing visibility value is treated as an empty string, so
                                // that category is left out rather than causing an exception.
                                for (int i = 0; i < goodsClassifyDataList.size(); i++) {
                                    String visibility = goodsClassifyDataList.get(i).getVisibility();
                                    if (TextUtils.isEmpty(visibility)) {
                                        visibility = "";
                                    }
                                    if (visibility.equals("1")) {
                                        goodsClassifyDataList2.add(goodsClassifyDataList.get(i));
                                    }
                                }
                                goodsClassifyDataList = goodsClassifyDataList2;
                                // The "all" entry is added after filtering so it always sits at
                                // index 0, which getData treats as "no cid".
                                GoodsClassifyListBean.DataBean dataBean = new GoodsClassifyListBean.DataBean();
                                dataBean.setName("全部");
                                dataBean.setId("-1");
                                dataBean.setVisibility("1");
                                goodsClassifyDataList.add(0, dataBean);
                                // Both builders read the replaced goodsClassifyDataList, so they
                                // must run after the filtering and the "all" insertion above.
                                createTabLayout(headview);
                                createScreenRv(headview);
                            }
                        } catch (JSONException e) {

                        }
                    }
                });
    }

    /**
     * 设置tablayout及里面的项
     */
    private void createTabLayout(View headview) {
        // Starts on the "all" tab. getData still sends no cid here, because only indexes above 0
        // add one.
        tablayoutCheckItemIndex = 0;
        TabLayout tablayout = headview.findViewById(R.id.tabLayout);
        List<String> mTitle = new ArrayList<>();
        for (int i = 0; i < goodsClassifyDataList.size(); i++) {
            mTitle.add(goodsClassifyDataList.get(i).getName());
        }
        int itemIndex = 0;
        for (String title : mTitle) {//添加tab，默认选项设置选中
            // Only the first tab is added in the selected state, so the "all" tab is highlighted
            // at first.
            if (itemIndex == 0) {
                tablayout.addTab(tablayout.newTab().setText(title), true);
            } else {
                tablayout.addTab(tablayout.newTab().setText(title));
            }
            itemIndex++;
        }
        // Each tab's view is read through reflection from a field named "view" so that a click
        // listener can be attached to it. If that field cannot be read, the stack trace is printed
        // and that tab gets no reload listener.
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            Class c = tab.getClass();
            Field field = null;
            try {
                //通过反射取得tab的view，设置点击监听
                field = c.getDeclaredField("view");
                field.setAccessible(true);
                final View view = (View) field.get(tab);
                // The tag stores the tab's index, which is also its index in
                // goodsClassifyDataList, so the click handler can set the category without another
                // lookup.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every click reloads from page 1 for the tapped category, including a
                        // click on the tab that is already selected.
                        tablayoutCheckItemIndex = (int) view.getTag();

                        mSwipeRefreshLayout.setEnabled(false);
                        adapter.setEnableLoadMore(false);
                        adapter.getData().clear();
                        page = 1;
                        adapter.notifyDataSetChanged();
                        getData(-2);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置筛选rv
     *
     * @param headview
     */
    private void createScreenRv(View headview) {
        // Builds a four-column grid of the same categories as the tabs. The filter button switches
        // between the grid and the tab strip, and picking a grid item closes the grid, selects the
        // matching tab and reloads the list.
        RecyclerView rv_screen = headview.findViewById(R.id.rv_screen);
        TabLayout tabLayout = headview.findViewById(R.id.tabLayout);
        rv_screen.setLayoutManager(new GridLayoutManager(context, 4));
        // Filled from goodsClassifyDataList, so a grid position equals a tab index and an index
        // into that list.
        IntegralCashScreenAdapter integralCashScreenAdapter = new IntegralCashScreenAdapter(0);
        integralCashScreenAdapter.addData(goodsClassifyDataList);
        integralCashScreenAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                rv_screen.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                // Setting the shared index before getData makes the reload use the chosen
                // category's cid.
                tablayoutCheckItemIndex = position;
                // Selecting the tab keeps the strip in step with the grid choice. The reload
                // itself is started directly below, not through the tab's click listener.
                tabLayout.getTabAt(position).select();

                mSwipeRefreshLayout.setEnabled(false);
                IntegralCashActivity.this.adapter.setEnableLoadMore(false);
                IntegralCashActivity.this.adapter.getData().clear();
                page = 1;
                IntegralCashActivity.this.adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        rv_screen.setAdapter(integralCashScreenAdapter);

        // This replaces the loading-toast listener set in initHeadView, now that the categories
        // exist.
        headview.findViewById(R.id.linear_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rv_screen.getVisibility() == View.GONE) {
                    rv_screen.setVisibility(View.VISIBLE);
                    tabLayout.setVisibility(View.GONE);
                    // When the grid opens, it highlights the current category, whether it was
                    // chosen from a tab or from the grid.
                    integralCashScreenAdapter.setCheckItemIndex(tablayoutCheckItemIndex);
                    integralCashScreenAdapter.notifyDataSetChanged();
                } else {
                    rv_screen.setVisibility(View.GONE);
                    tabLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

        String url = "https://shop.example/index.php?controller=theapi&action=userinfo";
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Logs the raw response under the "MyFragment" tag.
                        LogUtils.e("MyFragment", "getUserInfo.response=" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")) {
                                MyUserInfoBean myUserInfoBean = new Gson().fromJson(response, MyUserInfoBean.class);
                                MyUserInfoBean.DataBean dataBean = myUserInfoBean.getData();
                                // Without a data object, the avatar and points keep their previous
                                // content.
                                if (dataBean == null) {
                                    return;
                                }
                                String head_ico = dataBean.getHead_ico();
                                String point = dataBean.getPoint();
                                if (TextUtils.isEmpty(head_ico)) {
                                    head_ico = "";
                                }
                                if (TextUtils.isEmpty(point)) {
                                    point = "";
                                }
                                // The avatar is loaded only when a URL is present; otherwise the
                                // image view keeps its current picture.
                                if (!TextUtils.isEmpty(head_ico)) {
                                    Glide.with(context).load(head_ico).into(image_loginuser_headicon);
                                }
                                // An empty point value empties the label, so it no longer reads
                                // "-" and goods clicks are allowed. The value stored in
                                // preferences is "0" in that case.
                                textview_userIntegralNumber.setText(point);
                                //保存积分
                                MyApplication.getInstance().getBaseSharePreference().savePoint(TextUtils.isEmpty(point) ? "0" : point);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 广告轮播图数据获取
     */
    private void getBannerListData(Banner banner) {
        // Requests the ads for one fixed position name and shows a single one of them in the
        // header banner.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("position", "特享专区");
        String url = "https://shop.example/index.php?controller=theapi&action=ad";
        OkHttpUtils
                .get()
                .url(url)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("IntegralCash", "getBannerListData.response=" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (TextUtils.equals(obj.getString("return_code"), "success")) {
                                AdvertisementListBean advertisementListBean = new Gson().fromJson(response, AdvertisementListBean.class);
                                List<AdvertisementListBean.DataBean> advertisementListBeanData = advertisementListBean.getData();
                                if (advertisementListBeanData == null) {
                                    advertisementListBeanData = new ArrayList<>();
                                }
                                // Uses the entry at index pageType + 4: the fifth entry on the
                                // cash screen and the sixth in the mall. If the list is shorter,
                                // the resulting exception is caught by the generic catch below and
                                // no banner is shown.
                                AdvertisementListBean.DataBean dataBean = advertisementListBeanData.get(pageType + 4);
                                // The list is reduced to that one entry, so the banner has a
                                // single image.
                                advertisementListBeanData.clear();
                                advertisementListBeanData.add(dataBean);
                                createBanner(advertisementListBeanData, banner);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 显示轮播图
     */
    private void createBanner(List<AdvertisementListBean.DataBean> advertisementListBeanData, Banner banner) {
        // With no ads, the banner is left unconfigured and not started.
        if (advertisementListBeanData.size() == 0) {
            return;
        }
        List<String> images = new ArrayList<>();
        for (int i = 0; i < advertisementListBeanData.size(); i++) {
            String content = advertisementListBeanData.get(i).getContent();
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            String type = advertisementListBeanData.get(i).getType();
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            // Only ads of type "1" keep their content as an image path; all other types become an
            // empty string.
            if (!type.equals("1")) {
                content = "";
            }
            if (!TextUtils.isEmpty(content)) {
                content = content.replace("http://shop.example/", "");
                if (!content.startsWith("http")) {
                    content = "http://shop.example/" + content;
                }
            }
            // Empty entries are still added, so the slide count matches the ad count. The image
            // loader below skips empty URLs, which leaves that slide blank.
            images.add(content);
        }
        banner.setBannerStyle(1);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                String url = (String) path;
                if (!TextUtils.isEmpty(url)) {
                    Glide.with(context).load(url).into(imageView);
                }
            }
        });
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置
        banner.setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The cash screen and the mall screen both open the same article page with
                        // a fixed id; the sign-in screen would only open for any other pageType.
                        if (pageType == 1||pageType==0) {
                            Intent intent = new Intent(IntegralCashActivity.this, MyCommonProblem2Activity.class);
                            intent.putExtra("isUseInteface", true);
                            intent.putExtra("aiticleId", "56");
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(context, SigninActivity.class));
                        }
                    }
                })
                //banner设置方法全部调用完毕时最后调用
                .start();
    }
}
