/*
 * Shows a paged list of expense records fetched from the backend and filtered by applicant, review
 * status, expense type and a date range. The applicant comes back from StaffListActivity (request
 * 998). Status and type share one dropdown popup whose items are swapped between list2 and list3,
 * and dates come from a wheel picker. Each filter change clears the adapter, sets page to 1 and
 * calls getData, which reads every filter from fields at request time. Load-more raises page and
 * rolls it back when a page fails or comes back empty. A Handler delays reopening the popup and
 * reloading by 300 ms after it closes.
 */
package com.branelix.youpin.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.OaCostAdapter;
import com.branelix.youpin.adapter.PopWindowsAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.OaBean.OaCostBean;
import com.branelix.youpin.bean.PopWindowBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.popwindow.BasePopWindow;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 费用
 */

public class CostInformationActivity extends BaseActivity implements View.OnClickListener,BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.pop_text1)
    TextView popText1;
    @BindView(R.id.pop_text2)
    TextView popText2;
    @BindView(R.id.pop_text3)
    TextView popText3;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.tabLayout1)
    RelativeLayout tabLayout1;
    @BindView(R.id.tabLayout2)
    RelativeLayout tabLayout2;
    @BindView(R.id.tabLayout3)
    RelativeLayout tabLayout3;
    @BindView(R.id.the_start_time)
    TextView theStartTime;
    @BindView(R.id.the_end_time)
    TextView theEndTime;
    @BindView(R.id.query_button)
    TextView queryButton;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the rows of every page loaded so far; each filter change or refresh clears it before
     * page 1 is requested again.
     */
    private OaCostAdapter adapter;
    /**
     * Switches the area around the swipe layout between the loading, data, empty and error views.
     */
    private VaryViewHelper helper;
    @BindView(R.id.tab_layout)
    LinearLayout tabLayout;
    /**
     * One popup serves both the status and type tabs; what it lists is whatever popList holds at
     * the moment.
     */
    private BasePopWindow listPop;
    private PopWindowsAdapter pAdapter;
    /**
     * Built only by initSystemDatePicker; the date boxes open pvTime instead.
     */
    private DatePickerDialog datePickerDialog;//日期选择控件
    /**
     * Formats the wheel picker's date as year-month-day with zero padding; the same text is shown
     * in the box and later sent as the query bound.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    private TimePickerView pvTime;//时间选择器
    private String startTime; //查询开始时间
    private String endTime; //查询结束时间
    private boolean flag;// 用于判断编辑框是开始时间还是结束时间,true 默认是开始时间 false 是结束时间


    private List<PopWindowBean> list1 = new ArrayList<>();
    /**
     * Fixed review-status options built in getScreenCondition; each bean's userid field carries
     * the status code "0", "1" or "2".
     */
    private List<PopWindowBean> list2 = new ArrayList<>();
    /**
     * Expense types from the server, or numbered names from BaseContent.strs when the server
     * returns none.
     */
    private List<PopWindowBean> list3 = new ArrayList<>();

    /**
     * userid, statusType and typeId stay null until chosen and are passed as they are to
     * S_RequestParams.getCostList.
     */
    private String userid;//申请人的id
    private String statusType;//审核类型(0未审核1已审核2未通过)
    private String typeId;//申请的类型id

    /**
     * One-based page sent to the server; raised before a load-more request and lowered when that
     * page fails or is empty, so it tracks the last page actually shown.
     */
    private int page = 1;

    /**
     * addAll copies bean references, so selection flags set through popList also mark the matching
     * beans in list2 or list3.
     */
    private List<PopWindowBean> popList = new ArrayList<>();

    /**
     * Which tab owns the popup: -1 at start, then 2 for status or 3 for type; popup item clicks
     * use it to pick the filter to set.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @BindView field below is touched.
        ButterKnife.bind(this);

        titleBar.setTitle("费用信息");
        titleBar.leftBack(this);
        titleBar.setRightImageResource(R.drawable.icon_friend_add);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CostFillActivity.class);
            }
        });

        // A tap on the title bar closes an open popup.
        titleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePop();
            }
        });

        helper = new VaryViewHelper(mSwipeRefreshLayout);
        helper.setContext(this);

        tabLayout1.setOnClickListener(this);
        tabLayout2.setOnClickListener(this);
        tabLayout3.setOnClickListener(this);
        theStartTime.setOnClickListener(this);
        theEndTime.setOnClickListener(this);
        queryButton.setOnClickListener(this);

        adapter = new OaCostAdapter();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // A pull-to-refresh disables both swipe and load-more so that only one request runs;
        // getData turns both back on in its callbacks.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        // The label starts with the logged-in user's real name, while userid stays null until a
        // staff member is picked.
        popText1.setText(MyApplication.getInstance().getBaseSharePreference().readRealname());

        // Type -1 shows the full loading view for this first load; later reloads pass -2 and keep
        // the current view.
        getData(-1);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        // The first row gets 10dp above it and every row 5dp above and below, so neighbouring rows
        // end up 10dp apart.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = UIUtils.dp2px(10);
                    outRect.bottom = UIUtils.dp2px(5);
                } else {
                    outRect.top = UIUtils.dp2px(5);
                    outRect.bottom = UIUtils.dp2px(5);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                // isSlowClick drops rapid repeat taps; the detail screen receives the tapped row's
                // id under "id".
                if (FastClickUtil.isSlowClick()){
                    Intent intent = new Intent(CostInformationActivity.this,CostDetailsActivity.class);

                    // Reads the row through the activity's adapter field rather than the adapter1
                    // parameter.
                    intent.putExtra("id",adapter.getItem(position).getId());
                    startActivity(intent);
                }
            }
        });

        getScreenCondition();
        initListPopWindow();
        initDatePicker();
    }

    /**
     * Another screen can post a RefreshEvent with message "costFill" to reload from page 1 with
     * the current filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        if (TextUtils.equals("costFill", event.getMsg())) {
            adapter.getData().clear();
            page = 1;
            adapter.notifyDataSetChanged();
            getData(-2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The wheel is limited to dates from startDate up to today and opens on today; flag, set by
     * the box that was tapped, decides which box the result fills.
     */
    private void initDatePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();//终止时间
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateS = df.format(date);

                // A start later than the end already shown is rejected with a toast and the box
                // keeps its old text. Equal dates pass, because the check is a strict
                // greater-than.
                if (flag) {
                    if (!TextUtils.isEmpty(theEndTime.getText().toString().trim())) {
                        long endTimestamp = Long.parseLong(DateMethod.getDateToTimestamp(theEndTime.getText().toString().trim(), "yyyy-MM-dd"));

                        long startTimestamp = Long.parseLong(DateMethod.getDateToTimestamp(dateS, "yyyy-MM-dd"));

                        if (startTimestamp > endTimestamp) {
                            showToast("时间选择有误!");
                            return;
                        }
                    }
                    theStartTime.setText(dateS);
                } else {
                    // The same check runs in reverse for the end box, e.g. picking an end one day
                    // before the shown start is refused.
                    if (!TextUtils.isEmpty(theStartTime.getText().toString().trim())) {
                        long startTimestamp = Long.parseLong(DateMethod.getDateToTimestamp(theStartTime.getText().toString().trim(), "yyyy-MM-dd"));

                        long endTimestamp = Long.parseLong(DateMethod.getDateToTimestamp(dateS, "yyyy-MM-dd"));

                        if (startTimestamp > endTimestamp) {
                            showToast("时间选择有误!");
                            return;
                        }
                    }

                    theEndTime.setText(dateS);
                }

            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setContentSize(18)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(Color.parseColor("#1B82D2"))
                .setBgColor(Color.WHITE)
                .setDate(selectedDate)//当前选择的日期
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isDialog(false)
                .build();
    }

    /**
     * 调用系统日期选择器
     */
    private void initSystemDatePicker() {
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String tempM;
                // monthOfYear is zero-based, so values below 9 are months 1 to 9 and need a
                // leading zero: 2 becomes "03", while 11 becomes "12".
                if (monthOfYear < 9) {//月份前面加上0
                    tempM = "0" + (monthOfYear + 1);
                } else {
                    tempM = String.valueOf(monthOfYear + 1);
                }
                String tempD;
                // Days 1 to 9 are padded the same way, so the 7th becomes "07".
                if (dayOfMonth <= 9) {
                    tempD = "0" + dayOfMonth;
                } else {
                    tempD = String.valueOf(dayOfMonth);
                }
                String dateS = String.valueOf(year) + "-" + tempM + "-" + tempD;

                if (flag) {
                    if (!TextUtils.isEmpty(theEndTime.getText().toString().trim())) {
                        long endTimestamp = Long.parseLong(DateMethod.getDateToTimestamp(theEndTime.getText().toString().trim(), "yyyy-mm-dd"));

                        long startTimestamp = Long.parseLong(DateMethod.getDateToTimestamp(dateS, "yyyy-mm-dd"));

                        if (startTimestamp > endTimestamp) {
                            showToast("时间选择有误!");
                            return;
                        }
                    }
                    theStartTime.setText(dateS);
                } else {
                    if (!TextUtils.isEmpty(theStartTime.getText().toString().trim())) {
                        long startTimestamp = Long.parseLong(DateMethod.getDateToTimestamp(theStartTime.getText().toString().trim(), "yyyy-mm-dd"));

                        long endTimestamp = Long.parseLong(DateMethod.getDateToTimestamp(dateS, "yyyy-mm-dd"));

                        if (startTimestamp > endTimestamp) {
                            showToast("时间选择有误!");
                            return;
                        }
                    }

                    theEndTime.setText(dateS);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();//可以对DatePicker进行相关属性的设置
        // The system dialog cannot go past today.
        datePicker.setMaxDate(System.currentTimeMillis());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_information;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabLayout1://人员筛选筛选
                // The staff tab closes the popup and opens the staff list for a result; current is
                // left unchanged, and the choice arrives in onActivityResult under 998.
                if (listPop.isShowing()) {
                    listPop.dismiss();
                }

                if (FastClickUtil.isSlowClick()) {
                    Intent intent = new Intent(this, StaffListActivity.class);
                    intent.putExtra("type", "get");
                    startActivityForResult(intent, 998);
                }
                break;
            case R.id.tabLayout2:
                // With the popup open, a tap on the same tab only closes it. A tap on the other
                // tab swaps in its list and reopens after 300 ms through message 1, giving the
                // dismissal time to finish.
                if (listPop.isShowing()) {
                    listPop.dismiss();
                    if (current != 2) {
                        Message message = new Message();
                        message.what = 1;

                        popList.clear();
                        popList.addAll(list2);
                        pAdapter.setList(popList);

                        handle.sendMessageDelayed(message, 300);
                    }
                } else {
                    // With the popup closed, it is filled with the status options and shown at
                    // once below the tab row.
                    popList.clear();
                    popList.addAll(list2);
                    pAdapter.setList(popList);

                    listPop.showAsDropDown(tabLayout);
                }

                // current is updated in both branches, so the next tap on the same tab counts as a
                // toggle.
                current = 2;
                break;
            case R.id.tabLayout3:
                if (listPop.isShowing()) {
                    listPop.dismiss();
                    if (current != 3) {
                        Message message = new Message();
                        message.what = 1;

                        popList.clear();
                        popList.addAll(list3);
                        pAdapter.setList(popList);

                        // Same delayed reopen as the status tab, here with the type list.
                        handle.sendMessageDelayed(message, 300);
                    }
                } else {
                    popList.clear();
                    popList.addAll(list3);
                    pAdapter.setList(popList);

                    listPop.showAsDropDown(tabLayout);
                }

                current = 3;
                break;
            case R.id.the_start_time:
                // Both boxes share pvTime, so flag must be set before show() to tell the listener
                // which box to fill.
                flag = true;
                pvTime.show();
                break;
            case R.id.the_end_time:
                flag = false;
                pvTime.show();
                break;
            case R.id.query_button://查询
                // startTime and endTime keep their last value when a box is empty, so clearing a
                // field does not clear its filter; both are sent as the picked yyyy-MM-dd text.
                if (!TextUtils.isEmpty(theStartTime.getText().toString().trim())) {
                    startTime = theStartTime.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(theEndTime.getText().toString())) {
                    endTime = theEndTime.getText().toString().trim();
                }

                // Query runs the same reset as pull-to-refresh: clear rows, page 1, and no other
                // swipe or load-more request until getData finishes.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
                break;
        }
    }

    /**
     * Message 0 reloads page 1 and closes the popup after an item pick. Message 1 reopens the
     * popup after a tab switch. Both arrive 300 ms after being sent.
     */
    Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter.getData().clear();
                    page = 1;
                    adapter.notifyDataSetChanged();
                    getData(-2);
                    listPop.dismiss();
                    break;
                case 1:
                    listPop.showAsDropDown(tabLayout);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);

        // Fewer than 10 rows in total ends paging without a request, e.g. 7 rows stops here. With
        // 20 rows loaded, page goes from 2 to 3 and the next page is fetched.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);

            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * type -1 shows the loading view first; any other value leaves the current view. Rows from the
     * response are appended, so callers clear the adapter before asking for page 1.
     */
    private void getData(final int type) {
        if (-1 == type)
            helper.showLoadingView();

        // The request is tagged with the activity so it can be looked up by tag.
        OkHttpUtils.post()
                .url("https://backend.example/index.php?/FeeDeclared/getFeeDeclaredInfoByRule.do")
                .params(S_RequestParams.getCostList(userid, String.valueOf(page), startTime, endTime, typeId, statusType))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the spinner is stopped and paging is re-enabled; a failed
                        // load-more page is rolled back and marked failed, keeping the loaded rows.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                            return;
                        }
                        // A failure on page 1 replaces the list with the error view.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("======费用信息=======", response);

                        // The data view is shown first on every response; a body that fails to
                        // parse is then handled in the catch below.
                        helper.showDataView();

                        try {
                            JSONObject object = new JSONObject(response);
                            // The "rows" array is parsed into beans; a missing "rows" key throws
                            // JSONException and goes to the catch below.
                            List<OaCostBean> list = FastJsonUtils.getObjectsList(object.getString("rows"), OaCostBean.class);

                            // A non-empty page is appended and makes the list visible again in
                            // case an earlier empty result hid it.
                            if (null != list && list.size() > 0) {
                                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                emptyText.setVisibility(View.GONE);
                                adapter.addData(list);

                                adapter.loadMoreComplete();
                            } else {
                                // An empty page is rolled back: if page 1 was empty, page drops to
                                // 0 and the empty view shows. If a later page was empty, e.g. page
                                // 3 becomes 2, paging is marked finished instead.
                                page--;

                                if (0 == page) {
                                    // A tap on the empty view resets page to 1 and reloads with
                                    // the loading view.
                                    helper.showEmptyView(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            page = 1;
                                            adapter.getData().clear();
                                            getData(-1);
                                        }
                                    });
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    emptyText.setVisibility(View.VISIBLE);
                                } else {
                                    adapter.loadMoreEnd(false);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A body that fails to parse is treated like a network failure: a
                            // later page rolls back and is marked failed, and page 1 shows the
                            // error view.
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            } else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                            }
                        }

                        // Runs after success, empty and parse failure alike, so swipe and
                        // load-more always come back on after a response.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * 初始化列表 PopupWindow
     */
    private void initListPopWindow() {
        // Builds the one popup that the status and type tabs share; onClick refills its adapter
        // from popList before each show.
        listPop = new BasePopWindow();

        View contentView = getLayoutInflater().inflate(R.layout.popwindow_list_layout, null);

        listPop.setContentView(contentView);

        ListView listView = (ListView) contentView.findViewById(R.id.pop_list);

        LinearLayout outLayout = (LinearLayout) contentView.findViewById(R.id.list_pop_out_layout);

        pAdapter = new PopWindowsAdapter();
        listView.setAdapter(pAdapter);

        // A tap on the outer layout around the list closes the popup.
        outLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePop();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: every item is cleared, then the tapped one is flagged "1" and the
                // list redrawn.
                for (int i = 0; i < popList.size(); i++) {
                    popList.get(i).setIsSelect("0");
                }
                popList.get(position).setIsSelect("1");
                pAdapter.setList(popList);

                // The bean's userid field carries the value for whichever tab owns the popup: an
                // applicant id, a status code or a type id. Any other current clears all three
                // filters.
                if (current == 1) {
                    popText1.setText(popList.get(position).getUsername());

                    userid = popList.get(position).getUserid();
                } else if (current == 2) {
                    popText2.setText(popList.get(position).getUsername());

                    statusType = popList.get(position).getUserid();
                } else if (current == 3) {
                    popText3.setText(popList.get(position).getUsername());

                    typeId = popList.get(position).getUserid();
                }else {
                    userid = null;
                    statusType = null;
                    typeId = null;
                }

                // Message 0 reloads page 1 with the new filter and closes the popup 300 ms later.
                Message message = new Message();
                message.what = 0;
                handle.sendMessageDelayed(message, 300);
            }
        });
    }

    /**
     * 隐藏 PopWindow
     */
    private void hidePop() {
        // Checks for null as well as visibility, so it can be called before the popup exists or
        // while it is hidden.
        if (listPop != null && listPop.isShowing()) {
            listPop.dismiss();
        }
    }

    /**
     * 筛选条件
     */
    private void getScreenCondition() {
        // The type list loads asynchronously, while the status list below is built at once. Until
        // the response arrives, the type tab opens an empty popup.
        OkHttpUtils.post()
                .url("https://backend.example/index.php?/FeeDeclaredType/getFeeTypeInfo.do")
                .params(S_RequestParams.getCostType(MyApplication.getInstance().getBaseSharePreference().readCompanyId()))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("网络请求错误");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("-------", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            list1.clear();

                            // Only ecode "200" updates list3; any other code shows the server's
                            // msg and leaves list3 as it was.
                            if (TextUtils.equals("200",jsonObject.getString("ecode"))){
                                List<PopWindowBean> temp = FastJsonUtils.getObjectsList(jsonObject.optString("data"),PopWindowBean.class);

                                if (null != temp && temp.size() > 0){
                                    list3.clear();
                                    list3.addAll(temp);
                                }else{
                                    list3.clear();

                                    // Fallback ids count from 1 in array order, so the third name
                                    // in BaseContent.strs gets id "3".
                                    for (int i = 0; i < BaseContent.strs.length; i++) {
                                        PopWindowBean bean = new PopWindowBean();
                                        bean.setUsername(BaseContent.strs[i]);
                                        bean.setUserid(""+(i+1));
                                        list3.add(bean);
                                    }
                                }

                            }else{
                                showToast(jsonObject.optString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        // The status codes here are sent as statusType: "0" unreviewed, "1" reviewed, "2"
        // rejected.
        list2.clear();
        PopWindowBean bean1 = new PopWindowBean();
        bean1.setUsername("未审核");
        bean1.setUserid("0");
        list2.add(bean1);

        PopWindowBean bean2 = new PopWindowBean();
        bean2.setUsername("已审核");
        bean2.setUserid("1");
        list2.add(bean2);

        PopWindowBean bean3 = new PopWindowBean();
        bean3.setUsername("未通过");
        bean3.setUserid("2");
        list2.add(bean3);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is used whenever data is present and the request is 998, whatever resultCode
        // is; the returned name and id replace the applicant filter and page 1 is reloaded.
        if(null != data && requestCode == 998){
            popText1.setText(data.getStringExtra("userName"));
            userid = data.getStringExtra("userId");

            adapter.getData().clear();
            page = 1;
            adapter.notifyDataSetChanged();
            getData(-2);
        }
    }
}
