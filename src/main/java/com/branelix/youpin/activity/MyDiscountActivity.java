/*
 * Shows the user's coupons in a paged list with pull-to-refresh and load-more. When opened with a
 * "money" extra, it lets the user pick a coupon that meets its minimum spend and returns it to the
 * caller. onResume runs refreshListData, which clears the list, resets page to 1 and calls
 * getData; onLoadMoreRequested advances page and calls getData again. getData fetches one page,
 * marks each coupon available or not from its end time, its is_close flag and the passed money,
 * and appends it to the adapter. The shared page counter and requestSeq tie these requests
 * together, so only the latest request's callback updates the screen.
 */
package com.branelix.youpin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.DiscountCoupon2Adapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.DiscountBean;
import com.branelix.youpin.utils.DateMethod;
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

public class MyDiscountActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;
    private DiscountCoupon2Adapter adapter;
    private VaryViewHelper helper;
    /**
     * 1-based page number sent to the server; getData's empty-result branch steps it back, so a
     * value of 0 there means the very first page was empty.
     */
    private int page = 1;
    private TextView discount_money;
    private TextView used_money;
    private TextView timeout_money;
    /**
     * Order amount from the "money" intent extra; -1 means none was passed, and then coupons are
     * not checked against their start_price minimum.
     */
    private float money = -1f;
    /**
     * Incremented by each getData call; a callback whose captured seq no longer matches came from
     * an older request and is dropped, e.g. a load-more answer arriving after a refresh has
     * started.
     */
    private int requestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("优惠券");
        titleBar.leftBack(this);
        money = getIntent().getFloatExtra("money", -1f);
        helper = new VaryViewHelper(helperLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // This assignment replaces the helper made on helperLayout, so the loading, error, empty
        // and data states are swapped over the swipe layout.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DiscountCoupon2Adapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        // The header is added once and sits above the coupon rows; it holds the three total
        // TextViews.
        initHeadView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A coupon is returned only if is_userd is not "1" and getData marked it
                // available; clicks on any other row do nothing.
                if (!TextUtils.equals("1", MyDiscountActivity.this.adapter.getItem(position).getIs_userd())) {
                    if (MyDiscountActivity.this.adapter.getItem(position).isAvailable()) {
                        setResultForBalance(MyDiscountActivity.this.adapter.getItem(position).getId(), MyDiscountActivity.this.adapter.getItem(position).getValue());
                    }
                }
            }
        });
    }

    /**
     * 页面返回时候刷新页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start right after onCreate and on every return to this screen, so the list
        // is reloaded from page 1 each time; onCreate itself sends no request.
        refreshListData();
    }

    /**
     * OderHeadView控件
     */
    private void initHeadView() {
        View header = LayoutInflater.from(this).inflate(R.layout.discount_head_layout, null);
        discount_money = (TextView) header.findViewById(R.id.discount_money);
        used_money = (TextView) header.findViewById(R.id.used_money);
        timeout_money = (TextView) header.findViewById(R.id.timeout_money);
        adapter.addHeaderView(header);
    }

    /**
     * Hands the chosen coupon back with result code 666: extra "id" carries the coupon id and
     * extra "title" carries its value, then the screen closes.
     */
    public void setResultForBalance(String ticketsId, String balance) {
        Intent intent = new Intent();
        intent.putExtra("id", ticketsId);
        intent.putExtra("title", balance);
        this.setResult(666, intent);
        finish();
    }

    private void getData(final int mode) {
        // Taken before the request so that both callbacks can compare it with requestSeq.
        final int seq = ++requestSeq;
        // Mode -1 covers the retry button and puts up the full-screen loading view; mode -2, used
        // by refresh and load-more, relies on the spinner or the footer instead.
        if (-1 == mode) {//第一次进来默认加载布局
            helper.showLoadingView();
        }
        HashMap<String, String> params = new HashMap<>();
        //当前页码
        params.put("page", "" + page);
        GetBuilder getBuilder = OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=my_ticket")
                .tag(this);
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failure from a superseded request leaves the screen to the newer request.
                if (seq != requestSeq) return;
                // Retry reloads the current page with the loading view; page is not reset here.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //重新点击加载数据
                        getData(-1);
                    }
                });
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != requestSeq) return;
                helper.showDataView();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // True when return_code is "success", despite the name.
                    boolean error = TextUtils.equals(jsonObject.getString("return_code"), "success");
                    if (error) {
                        List<DiscountBean> discountBeans = FastJsonUtils.getObjectsList(jsonObject.getString("data"), DiscountBean.class);
                        if (null != discountBeans && discountBeans.size() > 0) {
                            for (DiscountBean discountBean : discountBeans) {
                                // The end_time string is turned into a timestamp and compared with
                                // the current time in seconds. A coupon whose end has passed is
                                // forced unavailable and tagged is_close "2", the same state the
                                // availability checks below reject.
                                if (Long.parseLong(DateMethod.getDateToTimestamp(discountBean.getEnd_time(), "yyyy-MM-dd HH:mm:ss")) <= System.currentTimeMillis() / 1000) {
                                    discountBean.setAvailable(false);
                                    discountBean.setIs_close("2");
                                } else {
                                    String is_close = discountBean.getIs_close();
                                    // A null or empty is_close is treated as "" so the equals
                                    // checks below cannot throw.
                                    if (TextUtils.isEmpty(is_close)) is_close = "";
                                    if (money != -1f) {
                                        // With money passed, a coupon needs money >= start_price
                                        // and an is_close other than "2". For example, with money
                                        // 100 a coupon with start_price 150 is unavailable, while
                                        // one with start_price 80 is available.
                                        if (money >= Float.parseFloat(discountBean.getStart_price())) {
                                            //大于优惠券满减
                                            if (!is_close.equals("2")) {
                                                discountBean.setAvailable(true);
                                            } else {
                                                discountBean.setAvailable(false);
                                            }
                                        } else {
                                            //不大于优惠券满减
                                            discountBean.setAvailable(false);
                                        }
                                    } else {
                                        // Without money, only is_close "2" blocks a coupon.
                                        if (!is_close.equals("2")) {
                                            discountBean.setAvailable(true);
                                        } else {
                                            discountBean.setAvailable(false);
                                        }
                                    }
                                }
                            }
                            adapter.addData(discountBeans);
                            adapter.loadMoreComplete();
                        } else {
                            // No rows came back, so the page step is undone. If the first page was
                            // empty, page becomes 0 and the empty view is shown; otherwise the
                            // footer shows the end, e.g. an empty page 3 sets page to 2 and calls
                            // loadMoreEnd.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(null);
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        // Server failure text is read from the return_message key.
                        showToast(jsonObject.getString("return_message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //重新点击加载数据
                            getData(-1);
                        }
                    });
                }
                // Reached for every non-stale response, including parse errors, so the refresh
                // gesture and load-more are re-enabled after each request.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * 我的 优惠券总额
     *
     * @param goodsBeans 优惠券列表
     */
    @SuppressLint("SetTextI18n")
    private void topModuleMoneyUiCreate(List<DiscountBean> goodsBeans) {
        // Sums coupon values by is_close: "1" goes into used, "2" into expired, anything else into
        // unused. On page 1 the totals replace the header text; on later pages they are added to
        // the numbers already shown, e.g. "10.0" plus 5 unused gives "15.0".
        double dis_ment = 0;
        double used_ment = 0;
        double timeout_ment = 0;
        for (int i = 0; i < goodsBeans.size(); i++) {
            if (!goodsBeans.get(i).getIs_close().equals("1") && !goodsBeans.get(i).getIs_close().equals("2")) {//未使用优惠券
                dis_ment += Double.valueOf(goodsBeans.get(i).getValue());
            } else if (goodsBeans.get(i).getIs_close().equals("1")) {//已使用优惠券
                used_ment += Double.valueOf(goodsBeans.get(i).getValue());
            } else if (goodsBeans.get(i).getIs_close().equals("2")) {//已过期优惠券
                timeout_ment += Double.valueOf(goodsBeans.get(i).getValue());
            }
        }
        discount_money.setText(page > 1 ? dis_ment + Double.valueOf(discount_money.getText().toString()) + "" : dis_ment + "");
        used_money.setText(page > 1 ? used_ment + Double.valueOf(used_money.getText().toString()) + "" : used_ment + "");
        timeout_money.setText(page > 1 ? timeout_ment + Double.valueOf(timeout_money.getText().toString()) + "" : timeout_ment + "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_discount;
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // The whole list, not the last page, is compared with 20 rows: fewer rows means there was
        // no full page to follow, so the footer ends instead of requesting the next page.
        if (adapter.getData().size() < 20) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * 初始化页面数据
     */
    private void refreshListData() {
        // Swipe and load-more stay off until the request's callback turns them back on, so a
        // refresh and a load-more cannot overlap.
        mSwipeRefreshLayout.setEnabled(false);
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Clearing the backing list and then notifying drops the old rows before page 1 arrives;
        // getData appends the new rows.
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        getData(-2);
    }
}
