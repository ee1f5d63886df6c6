/*
 * Lists coupons the user can claim, ten per page, with pull-to-refresh, load-more, a rule link in
 * the title bar and a claim button on each row. onCreate calls initView, which sets up the views
 * and loads page 1. Refresh resets page to 1 and load-more increments it; both go through getData,
 * which appends results and steps page back when a page comes back empty or fails. Tapping a row's
 * claim button sends that coupon's id in a separate request through receiveCoupon, which reports
 * the outcome only as a toast.
 */
package com.branelix.youpin.activity;

import android.content.Context;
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
import com.branelix.youpin.adapter.MyDiscountReceiveAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.MyDiscountReceiveBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDiscountReceiveActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private Context context;
    private MyDiscountReceiveAdapter adapter;
    private VaryViewHelper helper;
    /**
     * 1-based page number for the list request; after an empty or failed load-more, getData moves
     * it back to the last page actually loaded.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;
        initData();
        initView();
    }

    private void initView() {
        titleBar.setTitle("积分领取优惠券");
        titleBar.leftBack(this);
        titleBar.setRightText("规则");
        titleBar.setRightTextColor(R.color.color_ea4241);
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyCouponRuleActivity.class));
                overridePendingTransition(R.anim.act_fade_in_center, R.anim.act_fade_out_center);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more stay off until getData's callback re-enables them; the list
                // is emptied and page is reset to 1 before mode -1 shows the full-screen loading
                // view.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-1);

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyDiscountReceiveAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row's textview_receive child triggers a claim; other child clicks are
                // ignored.
                if (view.getId() == R.id.textview_receive) {
                    receiveCoupon(MyDiscountReceiveActivity.this.adapter.getItem(position).getId());
                }
            }
        });
        // Initial load of page 1 with the loading view; this runs once from onCreate, not on
        // resume.
        page = 1;
        getData(-1);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Rows in the whole list, not in the last page, are compared with the page size of 10. For
        // example, 10 rows lead to a request for page 2; if that brings 5 rows, 15 rows lead to a
        // request for page 3, which comes back empty and ends the footer.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }


    private void getData(final int mode) {
        // Mode -1 is the first load, refresh and retry, and it shows the loading view; mode -2 is
        // load-more.
        if (-1 == mode) {//第一次进来默认加载布局
            helper.showLoadingView();
        }
        // The server is asked for pages of 10, the same size onLoadMoreRequested tests against.
        HashMap<String, String> params = new HashMap<>();
        //当前页码
        params.put("page", "" + page);
        //每页条数
        params.put("pagesize", "10");
        GetBuilder getBuilder = OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=ticket")
                .tag(this);
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed load-more undoes its page++, so the next attempt asks for the same
                // page; in either mode the full-screen error view replaces the list.
                if (-2 == mode) {
                    page--;
                }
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
                helper.showDataView();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // True when return_code is "success", despite its name.
                    boolean error = TextUtils.equals(jsonObject.getString("return_code"), "success");
                    if (error) {
                        List<MyDiscountReceiveBean> discountBeans = FastJsonUtils.getObjectsList(jsonObject.getString("data"), MyDiscountReceiveBean.class);
                        if (null != discountBeans && discountBeans.size() > 0) {
                            adapter.addData(discountBeans);
                            adapter.loadMoreComplete();
                        } else {
                            // An empty page steps page back. Page 0 means page 1 itself was empty
                            // and the empty view is shown; otherwise the footer shows the end.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(null);
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        // Server failure text is read from the "message" key.
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable load-more answer undoes the page step and lets the footer
                    // offer a retry. A first load or refresh gets the error view, whose retry
                    // button calls getData(-1) for the current page.
                    if (-2 == mode) {
                        page--;
                        adapter.loadMoreFail();
                    } else {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //重新点击加载数据
                                getData(-1);
                            }
                        });
                    }
                }
                // Reached for every response, so swipe and load-more are re-enabled after each
                // request.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * 领取优惠券
     *
     * @param ticket_id 优惠券id
     */
    private void receiveCoupon(String ticket_id) {
        // With no id, no request is sent and the user is told the coupon cannot be claimed.
        if (TextUtils.isEmpty(ticket_id)) {
            showToast("优惠券的相关信息不存在无法领取");
            return;
        }
        // A progress dialog is shown; both callbacks hide it, if it is still showing, before
        // reporting.
        CustomProgress.show(context, "领取中...", true, null);
        HashMap<String, String> params = new HashMap<>();
        //优惠券id int
        params.put("ticket_id", ticket_id);
        // Claims go to the same ticket action as the list, sending ticket_id instead of page and
        // pagesize.
        GetBuilder getBuilder = OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=ticket")
                .tag(this);
        getBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("领取异常");
            }

            @Override
            public void onResponse(String response, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = TextUtils.equals(jsonObject.getString("return_code"), "success");
                    if (error) {
                        showToast("领取成功");
                    } else {
                        // On failure the server's data field is shown as the message, with a
                        // generic claim-failed text when that field is empty.
                        String data = jsonObject.getString("data");
                        if(TextUtils.isEmpty(data)) {
                            data = "领取异常";
                        }
                        showToast(data);
                    }
                } catch (JSONException e) {
                    // An unparseable answer is reported as a failed claim.
                    showToast("领取异常");
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_discount_receive;
    }

    @Override
    public void onClick(View v) {
    }

    private void initData() {
    }
}
