/*
 * Shows an earnings screen whose header, tabs and lists depend on an integer pageType taken from
 * the launching Intent (1, 2 or 3). onCreate reads pageType first; initView then sets the title,
 * which tabs and header columns are visible, and the click targets. It also wires a paged
 * RecyclerView and calls the no-argument getData. That method picks one of three endpoints and
 * fills the header texts and the day, week and month panels through the create...Rv helpers, plus
 * the fan-detail panel for type 1, while types 2 and 3 are parsed in getDataOKHandle. The paged
 * list is driven separately by getData(int), which the pull-to-refresh and load-more callbacks
 * call; they share the page counter, and each request re-enables the swipe layout and load-more
 * when it ends.
 */
package com.branelix.youpin.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.branelix.youpin.adapter.circle.CircleDetailsAdapter;
import com.branelix.youpin.adapter.circle.CircleDetailsFansdetailedAdapter;
import com.branelix.youpin.adapter.circle.CircleDetailsMonthprofitAdapter;
import com.branelix.youpin.adapter.circle.CircleDetailsWeekprofitAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.ShopmallHomeGuessloveListBean;
import com.branelix.youpin.bean.circle.CircleDetailsDayprofitBean;
import com.branelix.youpin.bean.circle.CircleDetailsFansdetailedBean;
import com.branelix.youpin.bean.circle.CircleDetailsGdsBean;
import com.branelix.youpin.bean.circle.CircleDetailsMonthprofitBean;
import com.branelix.youpin.bean.circle.CircleDetailsPllmsBean;
import com.branelix.youpin.bean.circle.CircleDetailsPpsBean;
import com.branelix.youpin.bean.circle.CircleDetailsWeekprofitBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener for the five tab views registered in initView, and
 * RequestLoadMoreListener so the list adapter calls onLoadMoreRequested when the user reaches the
 * end of mRecyclerView.
 */
public class CircleDetailsListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Built around the swipe layout in initView; getData(int) calls it to show the loading, error,
     * empty or data state.
     */
    private VaryViewHelper helper;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * Adapter for the paged list in mRecyclerView only; the create...Rv helpers build their own
     * local adapters, so this field is touched only by initView, the refresh and load-more
     * callbacks and getData(int).
     */
    private CircleDetailsAdapter adapter;

    /**
     * One-based page number sent to like_goods_list. Refresh resets it to 1, load-more increments
     * it before the request, and getData(int) decrements it when a page comes back empty or not
     * successful, so after such a reply it again names the last page that loaded.
     */
    private int page = 1;

    private int pageType;       //pageType 0：未指定页面(未定义)；1：格调商页面；2：品牌商页面；3：品类联盟商页面；

    //------------------------------初始化页面------------------------------
    //header通用
    @BindView(R.id.tv_totalRevenue)
    TextView tv_totalRevenue;
    @BindView(R.id.ll_tab1)
    View ll_tab1;

    //格调商,品牌商
    @BindView(R.id.ll_fansnumColumn1)
    View ll_fansnumColumn1;
    @BindView(R.id.tv_fansnum)
    TextView tv_fansnum;
    //品牌商
    @BindView(R.id.ll_goodsznum)
    View ll_goodsznum;
    @BindView(R.id.tv_goodsznum)
    TextView tv_goodsznum;
    //品类联盟商
    @BindView(R.id.ll_totalRevenue2)
    View ll_totalRevenue2;
    @BindView(R.id.ll_fansnumColumn2)
    View ll_fansnumColumn2;
    @BindView(R.id.tv_brandnum)
    TextView tv_brandnum;
    @BindView(R.id.tv_fansnum2)
    TextView tv_fansnum2;
    @BindView(R.id.tv_totalRevenue2)
    TextView tv_totalRevenue2;


    //tab
    @BindView(R.id.textview_tab1_1)
    TextView textview_tab1_1;
    @BindView(R.id.textview_tab1_2)
    TextView textview_tab1_2;

    //粉丝详细
    @BindView(R.id.rl_fansDetailed)
    View rl_fansDetailed;
    @BindView(R.id.rv_fansDetailed)
    RecyclerView rv_fansDetailed;

    //tab2
    @BindView(R.id.ll_tab2)
    View ll_tab2;
    @BindView(R.id.ll_tab2_1)
    View ll_tab2_1;
    @BindView(R.id.tv_tab2_1)
    TextView tv_tab2_1;
    @BindView(R.id.v_tab2_1)
    View v_tab2_1;

    @BindView(R.id.ll_tab2_2)
    View ll_tab2_2;
    @BindView(R.id.tv_tab2_2)
    TextView tv_tab2_2;
    @BindView(R.id.v_tab2_2)
    View v_tab2_2;

    @BindView(R.id.ll_tab2_3)
    View ll_tab2_3;
    @BindView(R.id.tv_tab2_3)
    TextView tv_tab2_3;
    @BindView(R.id.v_tab2_3)
    View v_tab2_3;

    @BindView(R.id.rl_dayProfit)
    View rl_dayProfit;
    @BindView(R.id.rv_dayProfit)
    RecyclerView rv_dayProfit;

    @BindView(R.id.rl_weekProfit)
    View rl_weekProfit;
    @BindView(R.id.rv_weekProfit)
    RecyclerView rv_weekProfit;

    @BindView(R.id.rl_monthProfit)
    View rl_monthProfit;
    @BindView(R.id.rv_monthProfit)
    RecyclerView rv_monthProfit;

    /**
     * Kept so the anonymous click listeners can build Intents; inside those listeners "this" is
     * the listener, not the activity.
     */
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @BindView field is read, and initView reads them all.
        ButterKnife.bind(this);
        context = this;

        // initData must run before initView, because initView branches on pageType almost
        // everywhere.
        initData();
        initView();
    }

    private void initView() {
        // Stays empty for pageType 0 or any value other than 1, 2 or 3.
        String title = "";

        if (pageType == 1) {
            title = "格调商";
        } else if (pageType == 2) {
            title = "品牌商";
        } else if (pageType == 3) {
            title = "品类联盟商";
        }
        titleBar.setTitle(title);
        titleBar.leftBack(this);

        // All five tab views share onClick, which tells them apart by view id.
        textview_tab1_1.setOnClickListener(this);
        textview_tab1_2.setOnClickListener(this);

        ll_tab2_1.setOnClickListener(this);
        ll_tab2_2.setOnClickListener(this);
        ll_tab2_3.setOnClickListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are both switched off so the two paging paths cannot change
                // page at the same time; getData(int) turns both back on when the request
                // finishes, on success or on error.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // The rows are cleared and the adapter notified at once, so the old list
                // disappears before the first page is requested again.
                adapter.getData().clear();
                page = 1;           //刷新重进第一页
                adapter.notifyDataSetChanged();
                // Any flag other than -1 skips the full-screen loading view, so only the refresh
                // spinner shows.
                getData(-2);
            }
        });
        //========初始化列表start========
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CircleDetailsAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);//RecyclerView 添加加载回调监听
        adapter.openLoadAnimation(3);//底部滑入
        mRecyclerView.setAdapter(adapter);
        initHeadView();
        page = 1;
        // Loads the header and the profit panels for the current pageType; the paged list itself
        // is only requested by refresh and load-more.
        getData();
        //========初始化列表end========
        //-------------------------------------
        if (pageType != 1) {
            tab1Check(1);
            ll_tab1.setVisibility(View.GONE);
            if (pageType == 2) {          //品牌商
                //============本品牌商商品总数量
                ll_goodsznum.setVisibility(View.VISIBLE);
                // The product-count row of a type 2 page opens the goods list screen.
                ll_goodsznum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CircleGoodsznumListActivity.class);
                        startActivity(intent);
                    }
                });
            } else if (pageType == 3) {    //品类联盟商
                ll_totalRevenue2.setVisibility(View.VISIBLE);
            }
        }
        //------------品牌数量（品类联盟商）
        if (pageType == 3) {
            ll_fansnumColumn1.setVisibility(View.GONE);
            ll_fansnumColumn2.setVisibility(View.VISIBLE);

            tv_brandnum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CircleBrandnumListActivity.class);
                    startActivity(intent);
                }
            });
            tv_fansnum2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CircleFansnumListActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            ll_fansnumColumn1.setVisibility(View.VISIBLE);
            ll_fansnumColumn2.setVisibility(View.GONE);
            if (pageType == 2) {      //品牌商
                tv_fansnum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CircleFansnumList2Activity.class);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    private void initData() {
        // A missing extra yields 0, which selects no endpoint in getData() and leaves the title
        // empty.
        pageType = getIntent().getIntExtra("pageType", 0);
    }

    //------------------------
    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_details_list;
    }


    //------------------------
    @Override
    public void onClick(View view) {
        // The ids map to the indices tab1Check expects (0 fans, 1 earnings) and tab2Check expects
        // (0 day, 1 week, 2 month); clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.textview_tab1_1://粉丝详细
                tab1Check(0);
                break;
            case R.id.textview_tab1_2://收益详细
                tab1Check(1);
                break;
            //------------
            case R.id.ll_tab2_1://本日收益
                tab2Check(0);
                break;
            case R.id.ll_tab2_2://本周收益
                tab2Check(1);
                break;
            case R.id.ll_tab2_3://本月收益
                tab2Check(2);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe is disabled first so a refresh cannot reset page while this load is running.
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer rows than one page of 10 are taken as the whole list: loading ends without a
        // request, and swipe is re-enabled here because getData(int) will not run to do it. For
        // example, with 7 rows shown, loadMoreEnd(false) is called and page stays unchanged.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // page moves ahead before the request; getData(int) steps it back if that page is
            // empty or not successful.
            page++;
            getData(-2);
        }
    }

    /**
     * flag 为 -1 时显示加载中视图
     */
    private void getData(final int flag) {
        // Refresh and load-more pass -2; only -1, used by the error view's retry, shows the
        // loading view.
        if (-1 == flag) {
            helper.showLoadingView();
        }
        HashMap<String, String> params = new HashMap<>();
        // Both values are sent as strings; the page size of 10 must match the threshold checked in
        // onLoadMoreRequested.
        params.put("page", page + "");
        params.put("pagesize", "10");
        OkHttpUtils.get().url("https://api.shop.example/index.php?controller=theapi&action=like_goods_list").tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The retry passes -1 so the loading view appears, and it requests the same page,
                // because onError does not change page.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getData(-1);
                    }
                });

                // These resets mirror the end of onResponse; without them a failed refresh or load
                // would leave swipe and load-more switched off.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                // The data view is shown before parsing, so even a non-success or unparsable reply
                // replaces the loading or error view.
                helper.showDataView();
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when return_code is missing, which lands in
                    // the catch below.
                    String status = jsonObject.getString("return_code");
                    if (TextUtils.equals(status, "success")) {
                        String datas = jsonObject.getString("data");
                        // The parsed rows decide how the load-more state ends: a non-empty page
                        // completes the current load.
                        List<ShopmallHomeGuessloveListBean> list = FastJsonUtils.getObjectsList(datas, ShopmallHomeGuessloveListBean.class);
                        if (list != null && list.size() > 0) {
                            adapter.loadMoreComplete();
                        } else {
                            //为了保证页数正确，那么这里对page--1，使其与当前加载的页相同
                            page--;
                            // page reaching 0 means the first page itself was empty. For example,
                            // a refresh sets page to 1, an empty reply drops it to 0 and the empty
                            // view shows; an empty page 3 drops page to 2 and loadMoreEnd(false)
                            // shows the end footer instead.
                            if (page == 0) {
                                helper.showEmptyView(null);
                            } else {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached after success, non-success and JSONException alike, since the catch does
                // not return.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    //--------------------------------------------------------------------------------
    private void getData() {
        // No parameters are added, so these endpoints are called without paging.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();//这里使用LinkedHashMap，使其有序
        String url = "";
        // Type 0 or any unknown value leaves url empty.
        if (pageType == 1) {          //格调商
            url = "https://api.shop.example/index.php?controller=theapi&action=partf_gdslist";
        } else if (pageType == 2) {   //品牌商
            url = "https://api.shop.example/index.php?controller=theapi&action=partf_ppslist";
        } else if (pageType == 3) {   //品类联盟商
            url = "https://api.shop.example/index.php?controller=theapi&action=partf_pplmslist";
        }

        OkHttpUtils.get().url(url).tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only shows a toast; the header and panels keep whatever they
                // showed before.
                showToast("err");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("CircleDetailsListActivity", "getFansDetailedListdata.response=" + response);
                try {
                    // The reply is parsed twice: once as a JSONObject to check return_code, then
                    // with Gson into the typed bean for this pageType.
                    final JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("return_code");
                    if (TextUtils.equals(status, "success")) {         //成功

                        // Only type 1 carries the fan-detail list fssl_list; types 2 and 3 are
                        // handled in getDataOKHandle.
                        if (pageType == 1) {         //格调商
                            CircleDetailsGdsBean circleDetailsGdsBean = new Gson().fromJson(response, CircleDetailsGdsBean.class);
                            CircleDetailsGdsBean.DataBean data = circleDetailsGdsBean.getData();

                            // Without a data object only a toast shows; no header text or panel is
                            // changed.
                            if (data == null) {
                                showToast("请求数据异常");
                                return;
                            }
                            //==========header====
                            String fssl = data.getFssl();//粉丝数量
                            String zsy = data.getZsy();//总收益
                            tv_fansnum.setText("粉丝数量：" + fssl + "人");
                            tv_totalRevenue.setText("总收益：" + zsy + "元");
                            //==========tab1=======
                            List<CircleDetailsGdsBean.DataBean.FsslListBean> fssl_list = data.getFssl_list();
                            List<CircleDetailsGdsBean.DataBean.RsyBean> rsy = data.getRsy();
                            List<CircleDetailsGdsBean.DataBean.ZzsyBean> zzsy = data.getZzsy();
                            List<CircleDetailsGdsBean.DataBean.YsyBean> ysy = data.getYsy();
                            //==========================
                            List<CircleDetailsFansdetailedBean> dataList4Fansdetailed = new ArrayList<CircleDetailsFansdetailedBean>();
                            List<CircleDetailsDayprofitBean> dataList4Dayprofit = new ArrayList<CircleDetailsDayprofitBean>();
                            List<CircleDetailsWeekprofitBean> dataList4Weekprofit = new ArrayList<CircleDetailsWeekprofitBean>();
                            List<CircleDetailsMonthprofitBean> dataList4Monthprofit = new ArrayList<CircleDetailsMonthprofitBean>();
                            //==========================
                            for (CircleDetailsGdsBean.DataBean.FsslListBean item : fssl_list) {
                                CircleDetailsFansdetailedBean detailBean = new CircleDetailsFansdetailedBean();
                                detailBean.setCreate_time(item.getCreate_time());
                                detailBean.setName(item.getName());
                                detailBean.setR_id(item.getR_id());
                                detailBean.setRelationship_id(item.getRelationship_id());
                                dataList4Fansdetailed.add(detailBean);
                            }

                            for (CircleDetailsGdsBean.DataBean.RsyBean item : rsy) {
                                CircleDetailsDayprofitBean detailBean = new CircleDetailsDayprofitBean();
                                detailBean.setCreate_time(item.getCreate_time());
                                detailBean.setName(item.getName());
                                detailBean.setR_id(item.getR_id());
                                detailBean.setRelationship_id(item.getRelationship_id());
                                detailBean.setSy(item.getSy());
                                dataList4Dayprofit.add(detailBean);
                            }
                            for (CircleDetailsGdsBean.DataBean.ZzsyBean item : zzsy) {
                                CircleDetailsWeekprofitBean detailBean = new CircleDetailsWeekprofitBean();
                                detailBean.setCreate_time(item.getCreate_time());
                                detailBean.setName(item.getName());
                                detailBean.setR_id(item.getR_id());
                                detailBean.setRelationship_id(item.getRelationship_id());
                                detailBean.setSy(item.getSy());
                                dataList4Weekprofit.add(detailBean);
                            }
                            for (CircleDetailsGdsBean.DataBean.YsyBean item : ysy) {
                                CircleDetailsMonthprofitBean detailBean = new CircleDetailsMonthprofitBean();
                                detailBean.setCreate_time(item.getCreate_time());
                                detailBean.setName(item.getName());
                                detailBean.setR_id(item.getR_id());
                                detailBean.setRelationship_id(item.getRelationship_id());
                                detailBean.setSy(item.getSy());
                                dataList4Monthprofit.add(detailBean);
                            }
                            // Each helper installs a new adapter on its panel, so running
                            // getData() again replaces the panels rather than appending to them.
                            createFansdetailedRv(dataList4Fansdetailed);
                            createDayprofitRv(dataList4Dayprofit);
                            createWeekprofitRv(dataList4Weekprofit);
                            createMonthprofitRv(dataList4Monthprofit);
                        } else {         //品牌商,品类联盟商
                            // The raw response string is passed on, and getDataOKHandle parses it
                            // again with Gson into its own bean class.
                            getDataOKHandle(response);
                        }
                    } else {
                        // A return_code other than success only shows a toast.
                        showToast("err");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable reply or a missing return_code ends here with a toast.
                    showToast("err");
                }
            }
        });
    }

    /**
     * 处理品牌商、品类联盟商的请求数据
     */
    private void getDataOKHandle(String response) {
        //==========================
        List<CircleDetailsDayprofitBean> dataList4Dayprofit = new ArrayList<CircleDetailsDayprofitBean>();
        // Unlike type 1, no fan-detail list is built for these types; their fan-detail tab is
        // hidden in initView.
        List<CircleDetailsWeekprofitBean> dataList4Weekprofit = new ArrayList<CircleDetailsWeekprofitBean>();
        List<CircleDetailsMonthprofitBean> dataList4Monthprofit = new ArrayList<CircleDetailsMonthprofitBean>();

        // All three start empty and are overwritten in whichever branch runs; for any type other
        // than 2 or 3 the method does nothing.
        String fssl = "";
        String zsy = "";
        String grossSum = "";
        // Type 2 writes into the first header column and the product count; type 3 writes into the
        // second column and the brand count, which initView made visible for it.
        if (pageType == 2) { //品牌商
            CircleDetailsPpsBean ppsBean = new Gson().fromJson(response, CircleDetailsPpsBean.class);
            CircleDetailsPpsBean.DataBean data = ppsBean.getData();

            if (data == null) {
                showToast("请求数据异常");
                return;
            }
            //==========header====
            fssl = data.getFssl();//粉丝数量
            zsy = data.getZsy();//总收益

            grossSum = data.getGoods_count();
            // TextUtils.isEmpty is true for null as well as for an empty string, so a missing
            // goods_count shows the label with nothing after it instead of the text null.
            if (TextUtils.isEmpty(grossSum)) {
                grossSum = "";
            }

            tv_fansnum.setText("粉丝数量：" + fssl + "人");
            tv_totalRevenue.setText("总收益：" + zsy + "元");

            tv_goodsznum.setText("商品总数量：" + grossSum);

            //==========tab1=======
            List<CircleDetailsPpsBean.DataBean.RsyBean> rsy = data.getRsy();
            // As for type 1, all three lists must be present in the reply, because the loops below
            // iterate them directly.
            List<CircleDetailsPpsBean.DataBean.ZzsyBean> zzsy = data.getZzsy();
            List<CircleDetailsPpsBean.DataBean.YsyBean> ysy = data.getYsy();
            //==========================
            for (CircleDetailsPpsBean.DataBean.RsyBean item : rsy) {
                CircleDetailsDayprofitBean detailBean = new CircleDetailsDayprofitBean();
                detailBean.setCreate_time(item.getCreate_time());
                detailBean.setName(item.getName());
                detailBean.setR_id(item.getR_id());
                detailBean.setRelationship_id(item.getRelationship_id());
                detailBean.setSy(item.getSy());
                dataList4Dayprofit.add(detailBean);
            }
            for (CircleDetailsPpsBean.DataBean.ZzsyBean item : zzsy) {
                CircleDetailsWeekprofitBean detailBean = new CircleDetailsWeekprofitBean();
                detailBean.setCreate_time(item.getCreate_time());
                detailBean.setName(item.getName());
                detailBean.setR_id(item.getR_id());
                detailBean.setRelationship_id(item.getRelationship_id());
                detailBean.setSy(item.getSy());
                dataList4Weekprofit.add(detailBean);
            }
            for (CircleDetailsPpsBean.DataBean.YsyBean item : ysy) {
                CircleDetailsMonthprofitBean detailBean = new CircleDetailsMonthprofitBean();
                detailBean.setCreate_time(item.getCreate_time());
                detailBean.setName(item.getName());
                detailBean.setR_id(item.getR_id());
                detailBean.setRelationship_id(item.getRelationship_id());
                detailBean.setSy(item.getSy());
                dataList4Monthprofit.add(detailBean);
            }
            createDayprofitRv(dataList4Dayprofit);
            createWeekprofitRv(dataList4Weekprofit);
            createMonthprofitRv(dataList4Monthprofit);
        } else if (pageType == 3) { //品类联盟商
            // Same shape as the type 2 branch, but read through CircleDetailsPllmsBean and shown
            // in the second header column.
            CircleDetailsPllmsBean pllmsBean = new Gson().fromJson(response, CircleDetailsPllmsBean.class);
            CircleDetailsPllmsBean.DataBean data = pllmsBean.getData();

            if (data == null) {
                showToast("请求数据异常");
                return;
            }
            //==========header====
            fssl = data.getFssl();//粉丝数量
            zsy = data.getZsy();//总收益

            grossSum = data.getPp_count();
            // Same null handling as goods_count above, here for the brand count.
            if (TextUtils.isEmpty(grossSum)) {
                grossSum = "";
            }

            tv_fansnum2.setText("粉丝数量：" + fssl + "人");
            tv_totalRevenue2.setText("总收益：" + zsy + "元");

            tv_brandnum.setText("品牌数量：" + grossSum);

            //==========tab1=======
            List<CircleDetailsPllmsBean.DataBean.RsyBean> rsy = data.getRsy();
            List<CircleDetailsPllmsBean.DataBean.ZzsyBean> zzsy = data.getZzsy();
            List<CircleDetailsPllmsBean.DataBean.YsyBean> ysy = data.getYsy();
            //==========================
            for (CircleDetailsPllmsBean.DataBean.RsyBean item : rsy) {
                CircleDetailsDayprofitBean detailBean = new CircleDetailsDayprofitBean();
                detailBean.setCreate_time(item.getCreate_time());
                detailBean.setName(item.getName());
                detailBean.setR_id(item.getR_id());
                detailBean.setRelationship_id(item.getRelationship_id());
                detailBean.setSy(item.getSy());
                dataList4Dayprofit.add(detailBean);
            }

            for (CircleDetailsPllmsBean.DataBean.ZzsyBean item : zzsy) {
                CircleDetailsWeekprofitBean detailBean = new CircleDetailsWeekprofitBean();
                detailBean.setCreate_time(item.getCreate_time());
                detailBean.setName(item.getName());
                detailBean.setR_id(item.getR_id());
                detailBean.setRelationship_id(item.getRelationship_id());
                detailBean.setSy(item.getSy());
                dataList4Weekprofit.add(detailBean);
            }

            for (CircleDetailsPllmsBean.DataBean.YsyBean item : ysy) {
                CircleDetailsMonthprofitBean detailBean = new CircleDetailsMonthprofitBean();
                detailBean.setCreate_time(item.getCreate_time());
                detailBean.setName(item.getName());
                detailBean.setR_id(item.getR_id());
                detailBean.setRelationship_id(item.getRelationship_id());
                detailBean.setSy(item.getSy());
                dataList4Monthprofit.add(detailBean);
            }
            // The three panels are rebuilt with the copied rows, as in the type 2 branch.
            createDayprofitRv(dataList4Dayprofit);
            createWeekprofitRv(dataList4Weekprofit);
            createMonthprofitRv(dataList4Monthprofit);
        }

    }

    /**
     * 粉丝详细
     */
    private void createFansdetailedRv(List<CircleDetailsFansdetailedBean> list) {
        // A new layout manager and adapter are made on every call, so calling again replaces the
        // list instead of adding to it.
        rv_fansDetailed.setLayoutManager(new LinearLayoutManager(context));
        CircleDetailsFansdetailedAdapter adapter = new CircleDetailsFansdetailedAdapter();
        adapter.addData(list);
        rv_fansDetailed.setAdapter(adapter);
    }

    /**
     * 本日收益
     */
    private void createDayprofitRv(List<CircleDetailsDayprofitBean> list) {
        rv_dayProfit.setLayoutManager(new LinearLayoutManager(context));
        // This local adapter shadows the field of the same name, so the paged list's adapter is
        // untouched; the day panel reuses the CircleDetailsAdapter class.
        CircleDetailsAdapter adapter = new CircleDetailsAdapter();
        adapter.addData(list);
        rv_dayProfit.setAdapter(adapter);
    }

    /**
     * 本周收益
     */
    private void createWeekprofitRv(List<CircleDetailsWeekprofitBean> list) {
        rv_weekProfit.setLayoutManager(new LinearLayoutManager(context));
        // Week panel rows use their own adapter and bean type, built fresh on each call like the
        // other panels.
        CircleDetailsWeekprofitAdapter adapter = new CircleDetailsWeekprofitAdapter();
        adapter.addData(list);
        rv_weekProfit.setAdapter(adapter);
    }

    /**
     * 本月收益
     */
    private void createMonthprofitRv(List<CircleDetailsMonthprofitBean> list) {
        rv_monthProfit.setLayoutManager(new LinearLayoutManager(context));
        // Month panel rows likewise get a fresh adapter on each call.
        CircleDetailsMonthprofitAdapter adapter = new CircleDetailsMonthprofitAdapter();
        adapter.addData(list);
        rv_monthProfit.setAdapter(adapter);
    }

    //============================================================
    //============================================================

    private void tab1Check(int index) {
        // White serves as the text color of the selected tab and the background of the unselected
        // one. For index 1: the first tab gets a white background with color_111111 text, and the
        // second gets a black background with white text.
        int available = R.color.white;
        int unavailable = R.color.color_111111;
        int fontColor1 = this.getResources().getColor(index == 0 ? available : unavailable);
        int fontColor2 = this.getResources().getColor(index == 1 ? available : unavailable);
        textview_tab1_1.setBackgroundResource(index == 0 ? R.color.black : available);
        textview_tab1_2.setBackgroundResource(index == 1 ? R.color.black : available);
        textview_tab1_1.setTextColor(fontColor1);
        textview_tab1_2.setTextColor(fontColor2);
        // Index 0 shows only the fan-detail panel and hides the sub-tab row and every profit
        // panel; any other index shows the sub-tab row and resets it to day through tab2Check(0),
        // so returning to earnings always starts on the day panel.
        if (index == 0) {
            rl_fansDetailed.setVisibility(View.VISIBLE);

            ll_tab2.setVisibility(View.GONE);
            rl_dayProfit.setVisibility(View.GONE);
            rl_weekProfit.setVisibility(View.GONE);
            rl_monthProfit.setVisibility(View.GONE);
        } else {
            rl_fansDetailed.setVisibility(View.GONE);
            ll_tab2.setVisibility(View.VISIBLE);
            tab2Check(0);
        }
    }

    private void tab2Check(int index) {
        // Both colors are looked up again on every call.
        int selectBlack = this.getResources().getColor(R.color.black);
        int unselectGray = this.getResources().getColor(R.color.color_999999);
        int fontColor1 = index == 0 ? selectBlack : unselectGray;
        int fontColor2 = index == 1 ? selectBlack : unselectGray;
        int fontColor3 = index == 2 ? selectBlack : unselectGray;
        // Despite their names these hold visibility constants: only the selected tab's underline
        // is visible, and INVISIBLE rather than GONE keeps the row from shifting.
        int bottomLineColor1 = index == 0 ? View.VISIBLE : View.INVISIBLE;
        int bottomLineColor2 = index == 1 ? View.VISIBLE : View.INVISIBLE;
        int bottomLineColor3 = index == 2 ? View.VISIBLE : View.INVISIBLE;

        tv_tab2_1.setTextColor(fontColor1);
        tv_tab2_2.setTextColor(fontColor2);
        tv_tab2_3.setTextColor(fontColor3);
        v_tab2_1.setVisibility(bottomLineColor1);
        v_tab2_2.setVisibility(bottomLineColor2);
        v_tab2_3.setVisibility(bottomLineColor3);

        // An index outside 0..2 falls into the last branch: the month panel shows, but all three
        // labels stay gray and no underline shows, since no index matched above. Index 2 gives the
        // same panel with the third label black and underlined.
        if (index == 0) {
            rl_dayProfit.setVisibility(View.VISIBLE);
            rl_weekProfit.setVisibility(View.GONE);
            rl_monthProfit.setVisibility(View.GONE);
        } else if (index == 1) {
            rl_dayProfit.setVisibility(View.GONE);
            rl_weekProfit.setVisibility(View.VISIBLE);
            rl_monthProfit.setVisibility(View.GONE);
        } else {
            rl_dayProfit.setVisibility(View.GONE);
            rl_weekProfit.setVisibility(View.GONE);
            rl_monthProfit.setVisibility(View.VISIBLE);

        }
    }

    private void initHeadView() {
    }
}
