/*
 * Shows a paged, searchable list of company staff, fetched by POST with the current page and
 * either a phone or a name filter. Every way into getStaffData updates the shared page counter
 * first: the first load, pull-to-refresh, the search button, load-more and the empty-view retry. A
 * refresh or a search resets the counter to 1 and clears the adapter, while load-more increments
 * it. Each request stamps requestSeq, and a callback whose stamp is no longer current is ignored,
 * so an older reply cannot overwrite newer results. When the activity is started with a "type"
 * extra, tapping a row returns that staff member's id and name with result code 666 and closes.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.StaffAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.OaBean.StaffBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.Validation;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.Oa_RecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.Oa_RefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Swaps the refresh layout's area between the loading, empty, error and data views.
     */
    private VaryViewHelper helper;
    private StaffAdapter sAdapter;
    /**
     * Holds only the rows of the most recent page. The adapter keeps the accumulated list that is
     * shown.
     */
    private List<StaffBean> staffBeanList;

    /**
     * One-based page sent with each request. Load-more increments it beforehand, and an empty or
     * failed load-more page rolls it back.
     */
    private int page = 1;
    /**
     * Incremented for every request, and each callback compares it with the value captured at send
     * time. Example: a load-more is sent with stamp 4, then a search is sent with stamp 5. When
     * the load-more reply arrives, 4 != 5, so it is dropped.
     */
    private int requestSeq = 0;

    /**
     * The current search terms, where null means no filter. Refresh, load-more and the empty-view
     * retry reuse them, so results stay filtered until the next search.
     */
    private String staffName = null;
    private String staffPhone = null;
    /**
     * Non-null only when the launching intent carries "type". That puts the screen in
     * pick-one-staff mode.
     */
    private String type=null;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.search_button)
    Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("员工列表");
        titleBar.leftBack(this);
        type=getIntent().getStringExtra("type");
        staffBeanList = new ArrayList<>();
        // Must run before the item listener is set and before the first load, because it creates
        // sAdapter. helper is created next, since getStaffData(-1) uses it straight away.
        initRefreshView();
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        getStaffData(-1, staffName, staffPhone);

        sAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Without the "type" extra, tapping a row does nothing.
                if (type!=null){
                    Intent intent=new Intent();
                    intent.putExtra("userId",sAdapter.getData().get(position).getStaffId());
                    intent.putExtra("userName",sAdapter.getData().get(position).getStaffName());
                    // The caller receives result code 666 with "userId" and "userName" extras.
                    setResult(666,intent);
                    finish();
                }

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input that passes the phone check sets only staffPhone, and anything else sets
                // only staffName. The other value is cleared, so only the new term is sent.
                if (Validation.isPhoneNum(editSearch.getText().toString())){
                    staffPhone=editSearch.getText().toString();
                    staffName=null;
                }else {
                    staffName=editSearch.getText().toString();
                    staffPhone=null;
                }
                // Refresh and load-more are switched off while the new search loads, so they
                // cannot change page in the meantime. Every completed callback switches them back
                // on.
                mSwipeRefreshLayout.setEnabled(false);
                sAdapter.setEnableLoadMore(false);
                sAdapter.getData().clear();
                page = 1;
                sAdapter.notifyDataSetChanged();
                getStaffData(-2, staffName, staffPhone);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_staff_list;
    }


    /**
     * @param loadType -1 首次加载（显示加载视图），-2 刷新或加载更多
     */
    private void getStaffData(final int loadType, String staffName, String staffPhone) {
        // Only the first load (-1) covers the list with the loading view. Refreshes and load-more
        // requests keep the current content visible.
        if (-1 == loadType) {
            helper.showLoadingView();
        }
        // The stamp is captured as a final local so each callback can tell whether a newer request
        // has started since.
        final int seq = ++requestSeq;

        OkHttpUtils
                .post()
                .url("https://oa.example/index.php?/Staff/getCompanyStaffByPage.do")
                .params(S_RequestParams.getStaffList(String.valueOf(page), staffPhone, staffName, null))
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A stale request fails silently and leaves the controls as the newer
                        // request set them.
                        if (seq != requestSeq) {
                            return;
                        }
                        // Every transport error shows the same time-out message.
                        // onStaffRequestFailed then decides between the load-more failure footer
                        // and the full error view.
                        showToast(getResources().getString(R.string.net_request_time_out));
                        onStaffRequestFailed();
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        sAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != requestSeq) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is signalled by the string ecode "200". Any other ecode
                            // shows the server's "msg" text and leaves the list as it was.
                            if (TextUtils.equals("200", jsonObject.getString("ecode"))) {
                                helper.showDataView();
                                staffBeanList = FastJsonUtils.getObjectsList(jsonObject.getString("rows"), StaffBean.class);

                                if (staffBeanList.size() > 0) {
                                    sAdapter.addData(staffBeanList);
                                    sAdapter.loadMoreComplete();
                                } else {
                                    // An empty page undoes the increment. If page drops to 0, the
                                    // very first page was empty, so the empty view is shown with a
                                    // retry. Otherwise the end-of-list footer appears. Example: an
                                    // empty page 3 sets page back to 2 and ends loading.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                page = 1;
                                                sAdapter.getData().clear();
                                                // Qualified to read the activity's fields rather
                                                // than this method's parameters of the same names. A
                                                // retry therefore uses the search terms that are
                                                // current when it is tapped.
                                                getStaffData(-1, StaffListActivity.this.staffName, StaffListActivity.this.staffPhone);
                                            }
                                        });
                                    } else {
                                        sAdapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                showToast(jsonObject.getString("msg"));

                            }
                        } catch (JSONException e) {
                            // A malformed body is treated like a network failure: the page counter
                            // is rolled back or the error view is shown.
                            e.printStackTrace();
                            onStaffRequestFailed();
                        }
                        // Reached after success, after a non-200 ecode and after a parse failure,
                        // so the controls are always re-enabled once a current reply is handled.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        sAdapter.setEnableLoadMore(true);
                    }

                });

    }


    /**
     * Example: a failed load-more of page 3 sets page back to 2 and shows the retry footer, so the
     * next load-more asks for page 3 again. A failure at page 1 covers the list with the error
     * view, passed no retry listener.
     */
    private void onStaffRequestFailed() {
        if (page > 1) {
            page--;
            sAdapter.loadMoreFail();
        } else {
            helper.showErrorView(null);
        }
    }

    /**
     * 下拉刷新
     */
    private void initRefreshView() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same reset as a search but without changing the filters, so refreshing keeps the
                // current search.
                mSwipeRefreshLayout.setEnabled(false);
                sAdapter.setEnableLoadMore(false);
                sAdapter.getData().clear();
                page = 1;
                sAdapter.notifyDataSetChanged();
                getStaffData(-2, staffName, staffPhone);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sAdapter = new StaffAdapter();
        sAdapter.setLoadMoreView(getLoadMoreView());
        // Load-more is tied to the RecyclerView, so scrolling to the bottom calls
        // onLoadMoreRequested.
        sAdapter.setOnLoadMoreListener(this, mRecyclerView);
        sAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(sAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // The check is on the total rows held by the adapter, with 10 as the threshold. Example: 7
        // rows loaded ends the list without a request, while 10 rows requests page 2.
        if (sAdapter.getData().size() < 10) {
            sAdapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // The increment happens before the request, and an empty or failed reply rolls it
            // back.
            page++;
            getStaffData(-2, staffName, staffPhone);
        }
    }
}
