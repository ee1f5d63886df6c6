/*
 * Shows the logged-in user's goods share records as a paged list with pull-to-refresh and
 * load-more, and opens goods details for a tapped item. initView sets up the refresh layout, a
 * VaryViewHelper over it for loading, error and empty states, and the adapter, then fetches page
 * 1. getData sends page and user_id and appends each result. page is shared state: refresh resets
 * it to 1, load-more increments it, and an empty reply steps it back. While a request runs,
 * pull-to-refresh and load-more are switched off, and every callback switches them back on.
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
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.MyGoodsSharerecordAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.MyGoodsSharerecordListBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的商品分享记录列表
 */
public class MyGoodsShareRecordActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private MyGoodsSharerecordAdapter adapter;
    /**
     * One-based number of the last page requested; it is stepped back when that page comes back
     * empty.
     */
    private int page = 1;
    private Context context;

    private VaryViewHelper helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;

        initData();
        initView();
    }

    private void initView() {
        titleBar.setTitle("分享列表");
        titleBar.leftBack(this);
        // 设置进度条的颜色变化
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        // helper must exist before getData(-1) below, since the first load calls showLoadingView.
        helper = new VaryViewHelper(mSwipeRefreshLayout);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the list, resets page to 1 and disables both gestures so a
                // refresh and a load-more cannot overlap; loadType -2 skips the full-screen
                // loading view because the swipe spinner already shows progress.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyGoodsSharerecordAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty stored user id means logged out, so the user is sent to login instead
                // of the details page.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    //未登录的状态跳到登录页面
                    startActivity(LoginActivity.class);
                    return;
                }

                Intent intent = new Intent(context, GoodsDetailsH5Activity.class);

                //取出当前条目的商品id
                String goodsId = MyGoodsShareRecordActivity.this.adapter.getData().get(position).getId();

                intent.putExtra("id", goodsId);
                startActivity(intent);
            }
        });

        initHeadView();
        //初次加载获取数据
        page = 1;
        getData(-1);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 items in total is taken to mean the first page was the last one, so no
        // request is made. For example, 7 items end load-more at once, while 10 items ask for page
        // 2.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**分享列表接口
     *
     * @param loadType
     */
    private void getData(final int loadType) {
        // -1 marks the first load or a retry from the error view and shows the full-screen loading
        // view; -2, used by refresh and load-more, does not.
        if (-1 == loadType) {
            helper.showLoadingView();
        }

        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId());

        OkHttpUtils.get()
                .url("https://shop-api.example/index.php?controller=theapi&action=share_list")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry sends the current page value again.
                                getData(-1);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The data view is shown before parsing, so even a failed or unparsable
                        // reply replaces the loading view.
                        helper.showDataView();

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // Only return_code "success" is read as a result; other codes show a
                            // toast and change neither page nor the list.
                            if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                                String data = jsonObject.getString("data");
                                List<MyGoodsSharerecordListBean> array = FastJsonUtils.getObjectsList(data, MyGoodsSharerecordListBean.class);
                                // A non-empty page is appended and load-more stays open. On an
                                // empty or null list, page steps back: on the first page 1 becomes
                                // 0 and the empty view shows; on a later page, 3 becomes 2, so the
                                // next load-more asks for 3 again, and load-more is marked ended.
                                if (null != array && array.size() > 0) {
                                    adapter.addData(array);
                                    adapter.loadMoreComplete();
                                } else {
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(null);
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                showToast("请求失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("请求异常");
                        }

                        // Reached after success, non-success and parse failure alike, so refresh
                        // and load-more are always switched back on.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    private void goodsDataRepeatFilter() {
        List<MyGoodsSharerecordListBean> oldData = adapter.getData();
        List<MyGoodsSharerecordListBean> newData = new ArrayList<>();

        Map<String, Integer> idMap = new HashMap<>();

        for (int i = 0; i < oldData.size(); i++) {
            String idStr = oldData.get(i).getId();
            if (TextUtils.isEmpty(idStr)) {
                newData.add(oldData.get(i));
                continue;
            }

            if (!idMap.containsKey(idStr)) {
                idMap.put(idStr, 1);
                newData.add(oldData.get(i));
            } else {
                int num = idMap.get(idStr);
                num++;
                idMap.put(idStr, num);
            }
        }

        for (int i = 0; i < newData.size(); i++) {
            TextUtils.isEmpty(newData.get(i).getId());
        }

        adapter.getData().clear();
        adapter.addData(newData);
        adapter.loadMoreComplete();
    }

    private void initData() {

    }

    private void initHeadView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_goods_sharerecord;
    }

    @Override
    public void onClick(View v) {
    }
}
