/*
 * Shows the user's favourite goods from the favourite_list endpoint in a RecyclerView with
 * pull-to-refresh and load-more, and offers a manage mode that selects rows and deletes them
 * through refuse_favourite. The title bar's right text toggles flag, which switches both the
 * adapter's edit state and what an item click does. The ids in list mirror each bean's select
 * flag, and that state drives the select-all indicator and the delete button. getData appends
 * pages, page tracks which page was asked for, and goDelete removes the selected rows only after
 * the server confirms. VaryViewHelper switches between loading, empty, error and data views.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.MyCollectAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.MyCollectBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.all_select)
    LinearLayout allSelect;
    @BindView(R.id.delete_text)
    TextView deleteText;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_helper)
    LinearLayout layoutHelper;
    /**
     * Swaps the content of layoutHelper between the loading, empty, error and data views.
     */
    private VaryViewHelper helper;
    private MyCollectAdapter adapter;
    /**
     * Starts at 1 and is incremented before a load-more request. It is decremented when a response
     * has no items, so a value of 0 means the first page came back empty.
     */
    private int page = 1;
    /**
     * Holds the goods ids of the selected rows. It is cleared on refresh, on select-all toggling
     * and after a delete, so it stays in step with the beans' select flags.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Comes from an intent extra; when it is non-empty, item clicks do nothing at all.
     */
    private String message = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created after bind because layoutHelper is only assigned by ButterKnife.bind.
        helper = new VaryViewHelper(layoutHelper);

        allSelect.setOnClickListener(this);
        deleteText.setOnClickListener(this);

        userId = getIntent().getStringExtra("userId");
        message = getIntent().getStringExtra("message");

        titleBar.setTitle("收藏商品");
        titleBar.leftBack(this);
        titleBar.setRightText("管理");
        titleBar.setRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When flag is false the screen is in browse mode: this click enters edit mode,
                // shows the bottom bar and relabels the button, and the else branch reverses all
                // three.
                if (!flag) {
                    adapter.setEdit(true);
                    titleBar.setRightText("完成");
                    layoutBottom.setVisibility(View.VISIBLE);
                } else {
                    adapter.setEdit(false);
                    titleBar.setRightText("管理");
                    layoutBottom.setVisibility(View.GONE);
                }
                // Flipping after the branch leaves flag matching the mode just entered.
                flag = !flag;
            }
        });

        adapter = new MyCollectAdapter();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are turned off so no second request overlaps the refresh;
                // getData's callbacks turn them back on.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                list.clear();
                allSelect.setSelected(false);
                deleteText.setClickable(false);
                page = 1;
                adapter.notifyDataSetChanged();
                // Passing -2 skips the full-screen loading view, because the swipe spinner already
                // shows progress.
                getData(-2);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(message)) {
                    // In browse mode a click opens the goods detail, or the login screen when no
                    // user id is stored. In edit mode it toggles that row's selection and its id
                    // in list.
                    if (!flag) {
                        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())){
                            startActivity(LoginActivity.class);
                        }else {
                            Intent intent = new Intent(MyCollectActivity.this, GoodsDetailsH5Activity.class);
                            intent.putExtra("id", MyCollectActivity.this.adapter.getData().get(position).getGoods_id());
                            startActivity(intent);
                        }
                    } else {
                        if (MyCollectActivity.this.adapter.getItem(position).isSelect()) {
                            MyCollectActivity.this.adapter.getItem(position).setSelect(false);
                            list.remove(MyCollectActivity.this.adapter.getItem(position).getGoods_id());
                        } else {
                            MyCollectActivity.this.adapter.getItem(position).setSelect(true);
                            list.add(MyCollectActivity.this.adapter.getItem(position).getGoods_id());
                        }
                        // Select-all follows the counts: with 3 rows and 3 selected it lights up,
                        // and deselecting one leaves 2 of 3, which clears it.
                        if (list.size() == MyCollectActivity.this.adapter.getData().size()) {
                            allSelect.setSelected(true);
                        } else {
                            allSelect.setSelected(false);
                        }
                        // Delete is only clickable while at least one id is selected.
                        if (list.size() > 0) {
                            deleteText.setClickable(true);
                        } else {
                            deleteText.setClickable(false);
                        }
                        MyCollectActivity.this.adapter.notifyItemChanged(position);
                    }
                }
            }
        });
        getData(-1);
    }

    /**
     * Comma-joined selected ids, set in onClick just before goDelete reads them as the gid
     * parameter.
     */
    private String carids;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_select:
                // If everything is already selected, this clears every row. Otherwise it selects
                // every row and rebuilds list from scratch, so no id is added twice.
                if (allSelect.isSelected()) {
                    list.clear();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getItem(i).setSelect(false);
                    }
                    allSelect.setSelected(false);
                    deleteText.setClickable(false);
                } else {
                    list.clear();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        adapter.getItem(i).setSelect(true);
                        list.add(adapter.getItem(i).getGoods_id());
                    }
                    allSelect.setSelected(true);
                    deleteText.setClickable(true);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.delete_text:
                // Builds "12,34," for ids 12 and 34, and the trailing comma is dropped later. An
                // empty selection yields an empty string, which shows a toast instead of sending a
                // request.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    sb.append(list.get(i) + ",");
                }
                String carbuyids = sb.toString();
                if (TextUtils.isEmpty(carbuyids)) {
                    showToast("请选择");
                } else {
                    // Cutting the last character removes the trailing comma, turning "12,34," into
                    // "12,34".
                    carids = carbuyids.substring(0, carbuyids.length() - 1);
                    goDelete();
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe stays off while a page may be loading, so a refresh cannot start in the middle of
        // it.
        mSwipeRefreshLayout.setEnabled(false);
        // With fewer than 1000 rows loaded, load-more ends at once and no request is sent. Only at
        // 1000 or more does page advance and getData run.
        if (adapter.getData().size() < 1000) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * Shows a progress dialog and sends the selected ids with the stored user id. The list and
     * selection change only after a "success" return_code; other codes show the server's msg, and
     * bad JSON or a network error shows a failure toast.
     */
    public void goDelete() {

        CustomProgress.show(MyCollectActivity.this, "加载中", true, null);

        Map<String, String> map = new LinkedHashMap<>();
        map.put("gid", carids);
        map.put("uid", MyApplication.getInstance().getBaseSharePreference().readUserId());
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=refuse_favourite")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is hidden on both failure and response paths, so it never
                        // stays on screen after the request ends.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("请求网络失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (!TextUtils.equals("success", jsonObject.getString("return_code"))) {
                                showToast(jsonObject.optString("msg"));
                                return;
                            }
                        } catch (JSONException e) {
                            showToast("请求网络失败");
                            return;
                        }
                        // The loop runs from the end so that removing index i does not shift rows
                        // that are still to be checked.
                        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
                            if (adapter.getData().get(i).isSelect()) {
                                // Selected items are removed only after the server reports
                                // success.
                                adapter.remove(i);
                            }
                        }
                        // Every selected row is gone by now, so the selection state resets and
                        // delete is disabled again.
                        list.clear();
                        allSelect.setSelected(false);
                        deleteText.setClickable(false);
                        // If the delete emptied the list, the empty view's retry resets page to 1
                        // and reloads with the loading view.
                        if (adapter.getData().size() == 0) {
                            helper.showEmptyView(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    page = 1;
                                    adapter.getData().clear();
                                    getData(-1);
                                }
                            });
                        }
                        // Sends a RefreshEvent tagged "pay" to EventBus subscribers after a
                        // successful delete.
                        EventBus.getDefault().post(new RefreshEvent("pay"));
                    }
                });

    }

    private String userId;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests tagged with this activity, so their callbacks do not touch views
        // after destroy.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * false means browse mode and true means edit mode; only the title bar's right-text click
     * changes it.
     */
    private boolean flag;

    /**
     * falg -1 shows the full-screen loading view and is used for the first load and for retries.
     * -2 is used by refresh and load-more, which show their own progress.
     */
    private void getData(final int falg) {
        if (-1 == falg) {
            helper.showLoadingView();
        }
        Map<String, String> map = new HashMap<>();
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=favourite_list")//网址
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure refresh and load-more are re-enabled, and the error
                        // view's retry reloads with -1.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData(-1);
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=========收藏=======", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals("success", jsonObject.getString("return_code"))) {
                                List<MyCollectBean> list = FastJsonUtils.getObjectsList(jsonObject.getString("data"), MyCollectBean.class);
                                // A non-empty page is appended and load-more is marked complete.
                                // An empty page undoes the page increment: page 1 drops to 0 and
                                // shows the empty view, while page 2 drops to 1 and ends
                                // load-more.
                                if (list != null && list.size() > 0) {
                                    helper.showDataView();
                                    adapter.addData(list);
                                    adapter.loadMoreComplete();
                                } else {
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                page = 1;
                                                adapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // An error code shows the server's msg, and the error view appears
                                // only when no rows are shown, so rows already loaded stay
                                // visible.
                                showToast(jsonObject.getString("msg"));
                                if (adapter.getData().isEmpty()) {
                                    helper.showErrorView(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            getData(-1);
                                        }
                                    });
                                }
                                adapter.loadMoreComplete();
                            }
                        } catch (JSONException e) {
                           // Reached when a required key is missing or not of the expected type.
                           // The response is parsed again, and a data text containing "没有" is
                           // treated like an empty page with the same page decrement; any other
                           // failure here is swallowed.
                           try {
                               JSONObject jsonObject = new JSONObject(response);
                               String data = jsonObject.getString("data");
                               if (TextUtils.isEmpty(data)) {
                                   data = "";
                               }
                               boolean b = data.contains("没有");

                               if (b) {
                                   page--;
                                   if (page == 0) {
                                       helper.showEmptyView(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               page = 1;
                                               adapter.getData().clear();
                                               getData(-1);
                                           }
                                       });
                                   } else {
                                       adapter.loadMoreEnd(false);
                                   }
                               }
                           }catch (Exception e1){

                           }

                        }
                        // Runs after success, error code or parse failure alike, turning refresh
                        // and load-more back on; onError does the same.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.my_collect_activity;
    }
}
