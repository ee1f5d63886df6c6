/*
 * Lets the user browse the company's departments level by level and, at a level with no
 * sub-departments, page through that department's staff. A row of breadcrumb views in department
 * tracks the path. Clicking a department row requests its children, using the current crumb count
 * as the index. A successful response then appends a crumb named from pendingDeptName and records
 * the department id in parentIds under that index. Clicking an earlier crumb trims the later
 * crumbs and re-requests that level. When a level returns no departments, the department list is
 * hidden and getStaffData fills the paged staff list, which swipe refresh and load-more share
 * through page and departmentId.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.DepartmentAdapter;
import com.branelix.youpin.adapter.StaffAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.DepartmentBean;
import com.branelix.youpin.bean.OaBean.StaffBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @描述 组织与人员
 */
public class OaStaffListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.main_search)
    LinearLayout mainSearch;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.horScrollView)
    HorizontalScrollView horScrollView;
    @BindView(R.id.department)
    LinearLayout department;
    @BindView(R.id.department_list)
    NoScrollListView departmentList;
    @BindView(R.id.staff_list)
    NoScrollListView staffList;

    @BindView(R.id.Oa_RefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.Oa_RecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Staff list adapter; it is created in initRefreshView, which must run before any department
     * response arrives because the empty-department branch clears and refills it.
     */
    private StaffAdapter sAdapter;

    /**
     * One-based page number of the staff request; load-more increments it, and failed or empty
     * page responses step it back.
     */
    private int page=1;
    /**
     * Department whose staff are listed; it is set only when a department level comes back empty,
     * and it is reused by refresh and load-more.
     */
    private String departmentId;
    /**
     * Runs the delayed scroll of the breadcrumb row; it is cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Label of the most recently added breadcrumb.
     */
    private TextView textView;
    private DepartmentAdapter dAdapter;
    /**
     * Name of the department last clicked in the list, held until its response arrives so the new
     * breadcrumb can be labelled with it.
     */
    private String pendingDeptName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oa_staff_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("组织架构");
        titleBar.leftBack(this);
        timer = new Timer();
        // Adds the root breadcrumb at index 0 with the company name, so the first department click
        // passes a child count of 1 and its successful response appends crumb 1.
        initHorView(MyApplication.getInstance().getBaseSharePreference().readCompanyName(), 0);
        // Must come before any getDepartmentData call, since the empty-department branch of the
        // response uses sAdapter.
        initRefreshView();
        dAdapter = new DepartmentAdapter(this);
        departmentList.setAdapter(dAdapter);
        // Created here, before the first request, because the department response callback writes
        // to both collections.
        parentIds = new LinkedHashMap<>();
        dList=new ArrayList<>();
        departmentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //横向滚动
                int childCount = department.getChildCount();
                // The current crumb count becomes the request index, and on success an index equal
                // to the count appends a crumb. Example: with only the company crumb the count is
                // 1, so the response adds crumb 1 and stores this department id at parentIds key
                // 1.
                pendingDeptName = dList.get(position).getDeptName();
                getDepartmentData(dList.get(position).getDeptId(),childCount);
            }
        });
        // Loads the top level with a null department id at index 0; the root crumb already exists
        // (count 1), so no crumb is added and parentIds key 0 maps to null.
        getDepartmentData(null, 0);

        mainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(StaffListActivity.class);
            }
        });
    }

    /**
     * Appends a breadcrumb labelled message, marks every earlier crumb selected and the new last
     * one unselected, and scrolls the row to its right end. index is the crumb's position and its
     * key in parentIds.
     */
    private void initHorView(String message, int index) {
        final View view = LayoutInflater.from(this).inflate(R.layout.item_child_horizontal, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the last crumb does nothing. Otherwise, for example with crumbs 0, 1, 2
                // and a click on crumb 1: 1 < 2, one view is removed from position 2, and level 1
                // reloads with parentIds key 1. That response finds index 1 below the new count of
                // 2 and adds no crumb.
                if (index < department.getChildCount() - 1) {
                    department.getChildAt(index).setSelected(false);
                    for (int j = 0; j < index; j++) {
                        department.getChildAt(j).setSelected(true);
                    }
                    department.removeViews(index + 1, department.getChildCount() - index - 1);
                    getDepartmentData(parentIds.get(index), index);
                }
            }
        });
        department.addView(view);
        // Layout params exist only after addView, so sizing is done once the view sits in the row.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = UIUtils.dp2px(45);
        params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        params.setMargins(UIUtils.dp2px(12), 0, UIUtils.dp2px(12), 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        textView = view.findViewById(R.id.company_name);
        // The last crumb is unselected and all earlier ones are selected, matching the click rule
        // that only crumbs before the last lead anywhere.
        for (int i = 0; i < department.getChildCount(); i++) {
            if (i==department.getChildCount() - 1){
                department.getChildAt(i).setSelected(false);
            }else {
                department.getChildAt(i).setSelected(true);
            }
        }
        textView.setText(message);
        // The 100 ms delay lets the new crumb be laid out before scrolling; TimerTask runs off the
        // main thread, so the scroll is posted to the view.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                horScrollView.post(() -> horScrollView.fullScroll(View.FOCUS_RIGHT)); // 视图只能在主线程改动
            }
        },100);
    }

    /**
     * 部门数据
     */
    private List<DepartmentBean> dList;
    /**
     * Department id for each breadcrumb index, the root's being null; entries past a trimmed crumb
     * stay until that index is written again.
     */
    private Map<Integer, String> parentIds;
    /**
     * Requests the sub-departments of departmentId (null for the top level) for breadcrumb
     * position index. Only an ecode of "200" updates the screen; other codes show the server
     * message, and network errors show a timeout toast, leaving crumbs and lists as they were.
     */
    private void getDepartmentData(final String departmentId, final int index) {
        OkHttpUtils.post()
                .url("https://oa.example/index.php?/Department/getAllCompanyDeptInfo.do")
                .tag(this)
                .params(S_RequestParams.getDepartmentData(departmentId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(getResources().getString(R.string.net_request_time_out));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=========", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals("200", jsonObject.getString("ecode"))) {
                                // True only for a click in the department list, which passes the
                                // current count; a breadcrumb click passes a smaller index and
                                // keeps the existing crumb.
                                if (index == department.getChildCount()) {
                                    initHorView(pendingDeptName, index);
                                }
                                dList.clear();
                                parentIds.put(index, departmentId);
                                List<DepartmentBean> departmentBeanList = FastJsonUtils.getObjectsList(jsonObject.optString("data"), DepartmentBean.class);
                                // A null or empty list means the department has no children, so
                                // the screen switches from the department list to the staff list
                                // for it.
                                if (departmentBeanList!=null &&departmentBeanList.size()>0){
                                    mSwipeRefreshLayout.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.VISIBLE);
                                    dList.addAll(departmentBeanList);
                                    dAdapter.setList(dList);
                                }else {
                                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                                    scrollView.setVisibility(View.GONE);
                                    OaStaffListActivity.this.departmentId=departmentId;
                                    // Clears the previous staff and resets to page 1 before the
                                    // first request, so pages of another department are not
                                    // appended.
                                    sAdapter.getData().clear();
                                    page=1;
                                    sAdapter.notifyDataSetChanged();
                                    getStaffData(departmentId);
                                }
                            }else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 人员数据
     */
    private void getStaffData(String departmentId){
        // Requests the page held in page for departmentId and appends the returned rows to
        // sAdapter. Each callback ends by re-enabling swipe refresh and load-more, which onRefresh
        // and onLoadMoreRequested disable.
        OkHttpUtils.post()
                .url("https://oa.example/index.php?/Staff/getCompanyStaffByPage.do")
                .tag(this)
                .params(S_RequestParams.getStaffList(page + "", null, null, departmentId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast(getResources().getString(R.string.net_request_time_out));
                        // Only a failed load-more rolls back; a failed first page stays at 1, so
                        // the next refresh retries it.
                        if (page > 1) {
                            page--;
                            sAdapter.loadMoreFail();
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        sAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=====员工====", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals("200", jsonObject.getString("ecode"))) {
                                List<StaffBean> staffBeanList = FastJsonUtils.getObjectsList(jsonObject.getString("rows"), StaffBean.class);
                                if (staffBeanList!=null && staffBeanList.size()>0){
                                    sAdapter.addData(staffBeanList);
                                    sAdapter.loadMoreComplete();
                                }else {
                                    // An empty page undoes the increment. Example: an empty page 3
                                    // sets page to 2 and ends load-more. An empty page 1 sets it
                                    // to 0 with no end marker, and the next refresh sets it back
                                    // to 1.
                                    page--;
                                    if (page!=0){
                                        sAdapter.loadMoreEnd(false);
                                    }
                                }
                            }else {
                                showToast(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        sAdapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshView() {
        //设置刷新控件颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        // A pull-to-refresh blocks further refresh and load-more until getStaffData answers, then
        // reloads page 1 of the current department.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //禁止刷新和Loadmore事件
                mSwipeRefreshLayout.setEnabled(false);
                sAdapter.setEnableLoadMore(false);
                sAdapter.getData().clear();
                page=1;
                sAdapter.notifyDataSetChanged();
                getStaffData(departmentId);
            }
        });

        //初始化列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sAdapter = new StaffAdapter();
        sAdapter.setLoadMoreView(getLoadMoreView());
        // Registers this activity as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        sAdapter.setOnLoadMoreListener(this, mRecyclerView);
        sAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(sAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);

        // Fewer than 10 loaded items is treated as the end of the list, so no further page is
        // requested and swipe refresh is re-enabled at once.
        if (sAdapter.getData().size() < 10) {
            sAdapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // Otherwise the next page is requested; getStaffData steps page back if that page
            // fails or comes back empty.
            page++;
            getStaffData(departmentId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no pending breadcrumb scroll runs after the activity is gone.
        timer.cancel();
    }
}
