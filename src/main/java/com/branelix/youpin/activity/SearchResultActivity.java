/*
 * Searches the goods of one shop, using the shop id and keyword from the intent, and shows them in
 * a vertical list loaded by page. Refresh, load-more and the first load share getData, which posts
 * the shop home page request and appends its goodsList. The page field moves the same way as in
 * the goods grid: reset on refresh, incremented on load-more, decremented when a page comes back
 * empty. An empty first page shows the empty view with a retry.
 */
package com.branelix.youpin.activity;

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
import com.branelix.youpin.adapter.SearchResultAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.ShopDetailsBean;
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

public class SearchResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener ,View.OnClickListener{


    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.RecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private SearchResultAdapter adapter;
    private int page = 1;
    private VaryViewHelper helper;

    /**
     * Extra "shopId"; it is sent with every request through S_RequestParams.shopMainDetails.
     */
    private String shopId;
    private String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        shopId = getIntent().getStringExtra("shopId");
        // The keyword arrives under the extra key "keyword" (SearchActivity) and is passed on as it is.
        keyword = getIntent().getStringExtra("keyword");

        titleBar.setTitle("商品搜索");
        titleBar.leftBack(this);

        helper = new VaryViewHelper(mSwipeRefreshLayout);
        // This helper is given the activity as context, which the goods grid screen does not do.
        helper.setContext(this);
        adapter = new SearchResultAdapter();

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list, sets page to 1 and reloads with -2, so the list area stays in
                // place during a refresh. Refresh and load-more are disabled until a response or
                // error arrives.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds 5dp of white spacing between list rows.
        mRecyclerView.addItemDecoration(new RecyclerSpace(UIUtils.dp2px(5), getResources().getColor(R.color.white)));
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // The list is emptied and page set to 1 before the first load, as a refresh does.
        adapter.getData().clear();
        page = 1;
        getData(-1);

    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);

        // The size of the whole list is checked: under 10 items means the first page was short, so
        // there is nothing more to load.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            //代表不需要加载更多
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // Advanced before the request; an empty reply steps it back in onResponse.
            page++;
            getData(-2);
        }
    }

    private void getData(final int action) {
        if (-1 == action) {
            helper.showLoadingView();
        }
        // Parameters come from S_RequestParams.shopMainDetails with the shop id, null, the keyword
        // and the page as a string.
        OkHttpUtils.post()
                .url("https://backend.example/index.php?controller=shopapi&action=getShopHomePage")
                .tag(this)
                .params(S_RequestParams.shopMainDetails(shopId, null, keyword, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The error view's retry reloads with -2, so the loading view is
                                // not shown again during the retry.
                                getData(-2);
                            }
                        });
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("=============",response);
                        helper.showDataView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            //检查返回值
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                //解析Bean对象
                                jsonObject = jsonObject.getJSONObject("data");
                                // Reads goodsList from the data object, which replaced jsonObject
                                // in the step above.
                                List<ShopDetailsBean.GoodsListBean> list = FastJsonUtils.getObjectsList(jsonObject.getString("goodsList"), ShopDetailsBean.GoodsListBean.class);
                                //检查返回集合数量
                                if (null == list || list.size() <= 0) {
                                    // An empty page undoes the increment. Page 1 empty gives 0 and
                                    // shows the empty view, whose retry resets page to 1 and
                                    // reloads with the loading view. Page 3 empty goes back to 2
                                    // and ends load-more.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                page = 1;
                                                adapter.getData().clear();
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                } else {
                                    //填充数据
                                    helper.showDataView();
                                    // New goods are appended after those already shown.
                                    adapter.addData(list);
                                    adapter.loadMoreComplete();
                                }
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Parse errors are printed and reported, and a failed load-more page is
                            // stepped back; the code below still ends the refresh and re-enables
                            // load-more.
                            e.printStackTrace();
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                            showToast("数据解析失败");
                        }
                        // Guards against the field having been cleared, as unbind does, before the
                        // reply arrives.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        adapter.setEnableLoadMore(true);
                    }
                });

    }

    @Override
    public int getLayoutId() {
        // Layout id returned to BaseActivity for this screen.
        return R.layout.activity_search_result;
    }

    @Override
    public void onClick(View v) {

    }
}
