/*
 * Lists the shop's goods for one status and pull filter, fetched page by page. Each row offers
 * delete, take down, put up, share, and a link to the source shop. Search text, status and pull
 * come from the arguments. A SearchEvent of type 1 replaces the search text, and both types 1 and
 * 2 reload from page 1. Each successful delete or status change posts a type 2 event, so any
 * subscribed instance reloads its list. onDestroy unregisters this fragment from EventBus.
 */
package com.branelix.youpin.fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.GoodDetailsActivity;
import com.branelix.youpin.activity.shop.ShopReceptionActivity;
import com.branelix.youpin.activity.shop.ShopShareMyActivity;
import com.branelix.youpin.adapter.shop.ShopGoodsManageRvAdapter;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.shop.ShopGoodsManageListBean;
import com.branelix.youpin.event.SearchEvent;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.recyclerView.RecyclerSpace;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodsManageFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.RefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ShopGoodsManageRvAdapter mAdapter;
    /**
     * All three are sent with each list request. status and pull also go to the adapter through
     * setFlag.
     */
    private String search, status;
    private String pull;
    /**
     * One-based page index. It is rolled back when a later page fails or comes back empty.
     */
    private int page = 1;
    private VaryViewHelper helper;
    /**
     * Container whose content the VaryViewHelper swaps for loading, error, empty or data views.
     */
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle arguments = getArguments();
        if (arguments != null) {
            search = arguments.getString("search");
            status = arguments.getString("status");
            pull = arguments.getString("pull");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        helper = new VaryViewHelper(helperLayout);
        mAdapter = new ShopGoodsManageRvAdapter();
        // The flags are set before the adapter is attached, so rows bind with the right filter
        // from the start.
        mAdapter.setFlag(status, pull);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are blocked until a getData callback turns them back on, so
                // refresh cannot overlap another request.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);
                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerSpace(UIUtils.dp2px(5), getResources().getColor(R.color.white)));
        mAdapter.setLoadMoreView(getLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // pull and status must be set in the arguments, because equals is called on them.
                // With pull "1" and status "2", a tap only shows a toast instead of opening the
                // details screen.
                if (pull.equals("1") && status.equals("2")) {
                    showToast("该商品商品已下架");
                } else {
                    Intent intent = new Intent(getActivity(), GoodDetailsActivity.class);
                    intent.putExtra("goodId", mAdapter.getData().get(position).getId());
                    startActivity(intent);
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_delete:  //删除
                        // A null second argument sends the request to the delete endpoint. "2"
                        // takes the item down and "0" puts it up, both through the status endpoint
                        // as is_del.
                        handleData(mAdapter.getData().get(position).getId(), null);

                        break;
                    case R.id.ll_xiaJia: //下架
                        handleData(mAdapter.getData().get(position).getId(), "2");

                        break;
                    case R.id.ll_shangJia: //上架
                        handleData(mAdapter.getData().get(position).getId(), "0");

                        break;
                    case R.id.ll_shareMy:
                        Intent intent2 = new Intent(getActivity(), ShopShareMyActivity.class);
                        intent2.putExtra("goodId", mAdapter.getData().get(position).getId());
                        startActivity(intent2);
                        break;
                    case R.id.ll_seeShop: //查看店铺信息
                        // Rows without pull_seller_info cannot open a shop page, so a toast is
                        // shown instead.
                        if (mAdapter.getData().get(position).getPull_seller_info() != null) {
                            Intent intent3 = new Intent(getActivity(), ShopReceptionActivity.class);
                            intent3.putExtra("shopId", mAdapter.getData().get(position).getPull_seller_info().getSeller_id());
                            startActivity(intent3);
                        }else{
                            showToast("店铺信息暂无法查看!");
                        }
                        break;
                }
            }
        });
        // Starts clean at page 1 so the first fetch replaces any earlier rows.
        mAdapter.getData().clear();
        page = 1;
        getData(-1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(SearchEvent searchEvent) {
        // Type 1 takes the new search text. Type 2, which handleData posts, keeps the current
        // text. Both clear the list and refetch page 1 without the full loading view.
        if (searchEvent != null) {
            if (searchEvent.getType() == 1) {
                search = searchEvent.getStr();
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                getData(-2);
            }
        }
        if (searchEvent != null) {
            if (searchEvent.getType() == 2) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                getData(-2);
            }
        }

    }

    /**
     * A flag of -1 shows the full loading view. Any other flag shows a progress dialog, unless one
     * is already showing.
     */
    private void getData(int flag) {
        if (-1 == flag) {
            helper.showLoadingView();
        } else {
            if (!CustomProgress.dialogIshowing()) {
                CustomProgress.show(getActivity(), "获取中...", true, null);
            }
        }
        OkHttpUtils.post().url("https://api.shop.example/index.php?controller=shopapi&action=getShopGoodsList")
                .tag(this)
                .params(S_RequestParams.shopMainGoodsList(status, pull, search, String.valueOf(page)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int requestId) {
                // Retry refetches the current page with the dialog rather than the loading view.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-2);
                    }
                });
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                }
                mAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int requestId) {
                LogUtils.e("-----数据----", response);
                // The dialog is hidden first on every response, whether success or failure.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        // Here data is the goods array itself, not an object that wraps it.
                        List<ShopGoodsManageListBean> list = FastJsonUtils.getObjectsList(object.getString("data"), ShopGoodsManageListBean.class);
                        if (list != null && list.size() > 0) {
                            helper.showDataView();
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                        } else {
                            // An empty page undoes the increment. On page 1 it goes to 0, is reset
                            // to 1 and shows the empty view. On page 4 it goes back to 3 and the
                            // footer shows the end.
                            page--;
                            if (page <= 0) {
                                page = 1;
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The empty view's retry clears the list and fetches again
                                        // from page 1, which was restored above.
                                        mAdapter.getData().clear();
                                        getData(-1);
                                    }
                                });
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }


                        }
                    } else {
                        // On a failing code for a later page, the page is rolled back and marked
                        // as failed. Page 3 becomes 2, so the footer's retry increments it back to
                        // 3.
                        showToast(object.getString("message"));
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparsable response is treated the same way on later pages. On the first
                    // page it shows the error view, whose retry fetches page 1.
                    if (page > 1) {
                        page--;
                        mAdapter.loadMoreFail();
                    } else {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-2);
                            }
                        });
                    }
                }
                // Always restores swipe and load-more, whichever branch ran above.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                }
                mAdapter.setEnableLoadMore(true);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 items means the first page was not full, so paging ends without a request.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * Sends id, and adds is_del only when isDel is non-empty. A null or empty isDel also selects
     * the delete endpoint instead of the status endpoint.
     */
    private void handleData(String id, String isDel) {
        // Shown unconditionally. Both callbacks hide it again.
        CustomProgress.show(getActivity(), "加载中...", true, null);
        Map<String, String> map = new LinkedHashMap<>();
        map.put("id", id);
        if (!TextUtils.isEmpty(isDel)) {
            map.put("is_del", isDel);
        }
        OkHttpUtils.post().url(TextUtils.isEmpty(isDel) ? "https://api.shop.example/index.php?controller=shopapi&action=delGoods" : "https://api.shop.example/index.php?controller=shopapi&action=modifyGoodsStatus")
                .tag(this)
                .params(map)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int requestId) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int requestId) {
                LogUtils.e("-----内容----", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        // Type 2 ignores the empty string and makes every subscribed list reload
                        // from page 1 with its current search.
                        EventBus.getDefault().post(new SearchEvent("", 2));
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public int getStatusBarColor() {
        // Returns 0 as the status bar colour for this fragment.
        return 0;
    }

    @Override
    protected int setLayoutId() {
        // The layout must contain RefreshLayout, recyclerView and helper_layout for the bound
        // fields.
        return R.layout.shop_fragment_goods_manage;
    }
}
