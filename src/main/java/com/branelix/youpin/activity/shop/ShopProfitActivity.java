/*
 * Shows a shop's earnings summary (total, today, pending and order count) and a list of earning
 * entries from the getShopOrderRevenue endpoint, with a link to MoreProfitActivity. onCreate binds
 * the views, then initData sets up the list and calls getData for page 1. getData switches a
 * VaryViewHelper around helperLayout between loading, data, empty and error states. Both retry
 * actions reset page to 1 and clear the list before fetching again.
 */
package com.branelix.youpin.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopProfitActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.income_money)
    TextView incomeMoney;
    @BindView(R.id.income_today)
    TextView incomeToday;
    @BindView(R.id.income_wait)
    TextView incomeWait;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.look_more_layout)
    LinearLayout lookMoreLayout;
    @BindView(R.id.helper_layout)
    NestedScrollView helperLayout;
    private VaryViewHelper helper;
    private ShopProfitRvAdapter mAdapter;
    /**
     * Page number sent with the request; in this class it is set to 1 before every fetch.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields from the window, so it must come before any use of
        // titleBar or the other views.
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("店铺收益");
        initData();
        lookMoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MoreProfitActivity.class);
            }
        });
    }

    private void initData() {
        // Wraps helperLayout so a loading, error, empty or data view can be shown for it.
        helper = new VaryViewHelper(helperLayout);
        mAdapter = new ShopProfitRvAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 5 dp white gap between rows.
        mRecyclerView.addItemDecoration(new RecyclerSpace(UIUtils.dp2px(5), getResources().getColor(R.color.white)));
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
            }
        });
        // Clears existing rows so that the first page's addData starts from an empty list.
        mAdapter.getData().clear();
        page = 1;
        getData();
    }


    private void getData() {
        // The loading view stays until a response or an error arrives.
        helper.showLoadingView();
        OkHttpUtils.post().url("https://api.shop.example/index.php?controller=shopapi&action=getShopOrderRevenue")
                .tag(this).params(S_RequestParams.getData(String.valueOf(page)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure shows the error view with no retry action.
                helper.showErrorView(null);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("-----数据----", response);
                // The data view is shown before parsing, so a parse failure then replaces it with
                // the error view.
                helper.showDataView();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    ShopProfitListBean bean = FastJsonUtils.parseObject(jsonObject.getString("data")
                            , ShopProfitListBean.class);
                    // Summary texts are set from "data" even when its list turns out empty.
                    incomeMoney.setText(bean.getTotalMoeny());
                    incomeToday.setText(bean.getTodayTotalMoeny());
                    incomeWait.setText(bean.getWaitMoeny());
                    orderNumber.setText(bean.getOrderNum());
                    List<ShopProfitListBean.ListBean> list = bean.getList();
                    if (list != null && list.size() > 0) {
                        // addData appends, which is why each retry clears the adapter before
                        // calling getData.
                        mAdapter.addData(list);
                    } else {
                        // Empty list: the empty view's click resets page to 1, clears the rows and
                        // fetches again.
                        helper.showEmptyView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                page = 1;
                                mAdapter.getData().clear();
                                getData();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page = 1;
                            mAdapter.getData().clear();
                            getData();
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_profit;
    }

    @Override
    public void onClick(View v) {

    }
}
