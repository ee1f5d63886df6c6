/*
 * Shows a paged list of post-paid bills for one device, fetched from the server and fed into a
 * load-more adapter inside a pull-to-refresh layout. onCreate reads the launching intent and wires
 * the title bar to open PostSettingActivity with the device details. It then starts the first
 * load. getListData, onLoadMoreRequested and the refresh listener share the page counter and the
 * adapter's rows: refresh and load-more disable each other, and the server callbacks re-enable
 * both. A VaryViewHelper switches the refresh layout between loading, empty, error and data views.
 */
package com.branelix.youpin.activity;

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
import com.branelix.youpin.adapter.PostPaidAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.PostPaidBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's load-more listener, so onLoadMoreRequested is called when the list is
 * scrolled to its end.
 */
public class PostPaidActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Filled from the launching intent by getIntentData. address, industryId, note, position,
     * company, companyId and deviceId are passed on to the settings screen.
     */
    private String address;
    private String amountMoney;
    private String deviceMoney;
    private String industryId;
    private String payType;
    private String accountPay;
    private String payString;
    private String payTypeString;
    private String payPassword;
    private String theTime;
    private String note;
    /**
     * Read with Bundle.getInt, so it is 0 when the intent has no "position" extra.
     */
    private int position;
    private String company;
    private String companyId;
    /**
     * Read from the "equipmentId" extra but forwarded under the key "deviceId". It also selects
     * whose bills getListData requests.
     */
    private String deviceId;
    private String settleAccountTime;
    private String residueAlertLimit;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One-based page number sent with each request. Load-more raises it before the request, and an
     * empty or failed load-more lowers it again so the same page is requested next time.
     */
    private int page = 1;
    private VaryViewHelper helper;
    private PostPaidAdapter madapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the title bar calls below, since titleBar stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        titleBar.setTitle("选择账单");
        titleBar.leftBack(this);
        // Runs before the first request at the end of onCreate, which needs deviceId.
        getIntentData();
        titleBar.setRightImageResource(R.drawable.icon_shezhi_top);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PostPaidActivity.this, PostSettingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("deviceId", deviceId);
                bundle.putString("address", address);
                bundle.putString("company", company);
                bundle.putString("companyId", companyId);
                bundle.putString("industryId", industryId);
                // A fixed pay-type label is sent instead of the payTypeString read from the
                // intent.
                bundle.putString("payTypeString", "后付费");
                bundle.putString("note", note);
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Init VaryView
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // The listener only reads madapter when the user pulls, and by then madapter has been
        // created below.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling disables further pulls and load-more until the response arrives, and the
                // callbacks re-enable both. The rows are cleared and page is reset to 1. Passing
                // -2 keeps the current view instead of showing the loading view.
                mSwipeRefreshLayout.setEnabled(false);
                madapter.setEnableLoadMore(false);
                madapter.getData().clear();
                page = 1;
                madapter.notifyDataSetChanged();
                getListData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        madapter = new PostPaidAdapter();
        madapter.setLoadMoreView(getLoadMoreView());
        madapter.setOnLoadMoreListener(this, mRecyclerView);
        madapter.openLoadAnimation(3);//加载条目显示动画
        mRecyclerView.setAdapter(madapter);
        // Called only after helper and madapter exist, because the callbacks use both.
        getListData(-1);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            address = bundle.getString("address");
            deviceMoney = bundle.getString("deviceMoney");
            industryId = bundle.getString("industryId");
            accountPay = bundle.getString("accountPay");
            payTypeString = bundle.getString("payTypeString");
            deviceId = bundle.getString("equipmentId");
            theTime = bundle.getString("theTime");
            note = bundle.getString("note");
            position = bundle.getInt("position");
            company = bundle.getString("company");
            companyId = bundle.getString("companyId");
            settleAccountTime = bundle.getString("settleAccountTime");
            residueAlertLimit = bundle.getString("residueAlertLimit");
        }
    }

    /**
     * 列表
     *
     * @param loadMoreType 加载类型
     */
    private void getListData(final int loadMoreType) {
        // Only the first load shows the loading view; load-more keeps the rows visible.
        if (loadMoreType == -1) {
            helper.showLoadingView();
        }
        // Tagged with the activity so the request can be looked up by that tag.
        PostFormBuilder builder = OkHttpUtils.post().url("https://server.example/index.php?/prestore/getPrestoreBillByRule.do").tag(PostPaidActivity.this);
        String tempTime = String.valueOf(page);
        // Sends the device id and the page as a string, with the other three arguments null.
        builder.params(S_RequestParams.getBuckleList(deviceId, null, null, null, tempTime)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any transport failure, on the first page or a later one, swaps in the
                        // error view. Its retry reloads with the loading view shown.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getListData(-1);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        madapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("========", response);
                        // The data view is shown before parsing, so a non-200 code still leaves the
                        // data view visible.
                        helper.showDataView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String ecode = jsonObject.getString("ecode");
                            if (TextUtils.equals(ecode, "200")) {
                                String data = jsonObject.getString("data");
                                List<PostPaidBean> list = FastJsonUtils.getObjectsList(data, PostPaidBean.class);
                                // On an empty first page, page drops from 1 to 0 and the empty
                                // view appears; its retry resets page to 1 and clears the rows. On
                                // an empty page 3, page falls back to 2 and the adapter shows its
                                // end-of-list footer.
                                if (list == null || list.size() <= 0) {
                                    --page;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                page = 1;
                                                madapter.getData().clear();
                                                getListData(-1);
                                            }
                                        });
                                    } else {
                                        madapter.loadMoreEnd(false);
                                    }
                                } else {
                                    helper.showDataView();
                                    madapter.addData(list);
                                    madapter.loadMoreComplete();
                                }
                            } else {
                                // On a non-200 code the server message is shown. Only a load-more
                                // (page above 1) rolls the page back and marks the footer failed;
                                // a rejected first page leaves the view as it is. getString throws
                                // if msg is absent, which lands in the catch below.
                                String msg = jsonObject.getString("msg");
                                showToast(msg);
                                if (page > 1) {
                                    --page;
                                    madapter.loadMoreFail();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (page > 1) {
                                --page;
                                madapter.loadMoreFail();
                            } else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getListData(-1);
                                    }
                                });
                            }
                        }
                        // Reached after both a parsed response and a caught JSON error, so pulling
                        // and load-more are re-enabled.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        madapter.setEnableLoadMore(true);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 rows means the first page was already short, so no request is made and the
        // end footer is shown. For example, 7 rows end here, while 10 rows ask for page 2.
        if (madapter.getData().size() < 10) {
            madapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page += 1;
            getListData(-2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_paid;
    }
}
