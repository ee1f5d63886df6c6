/*
 * Shows a shop's goods in a two-column grid, fetched page by page from the shop homepage endpoint,
 * and lets the user tick goods whose pull status is "1". initData builds the grid, the adapter and
 * the refresh listener, then calls getData(-1) for the first page. Pull-to-refresh and load-more
 * both call getData(-2) after setting page, and the response appends goods to the adapter. The
 * hosting ShopBatchSynActivity reads the ticked state through getMyData and is told to recount
 * after each tick.
 */
package com.branelix.youpin.fragment.shop;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.shop.ShopBatchSynActivity;
import com.branelix.youpin.adapter.shop.ShopBatchSynGoodsRvAdapter;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.ShopDetailsBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.UIUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the adapter's load-more listener, so scrolling to the footer calls
 * onLoadMoreRequested.
 */
public class ShopBatchSynFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * theId and typeId come from the arguments. All three are sent with every page request.
     */
    private String theId, typeId, keyWord;
    /**
     * One-based page index. onLoadMoreRequested increments it, and an empty response decrements it
     * again.
     */
    private int page = 1;
    private ShopBatchSynGoodsRvAdapter madapter;
    private VaryViewHelper helper;

    /**
     * param1 becomes theId and param2 becomes typeId once getArgumentData reads the bundle.
     */
    public static ShopBatchSynFragment newInstance(String param1, String param2) {
        ShopBatchSynFragment fragment = new ShopBatchSynFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        if (getArguments() != null) {
            theId = getArguments().getString(ARG_PARAM1);
            typeId = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The helper wraps the swipe layout so that loading, error, empty and data views can
        // replace the list in place.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more stay disabled while the refresh request runs, so no second
                // request overlaps it. Both callbacks of getData turn them back on.
                mSwipeRefreshLayout.setEnabled(false);
                madapter.setEnableLoadMore(false);
                madapter.getData().clear();
                page = 1;
                madapter.notifyDataSetChanged();
                getData(-2);
            }
        });
        // Two columns are used, which MyItemDecoration relies on when it picks margins by position
        // parity.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new MyItemDecoration());
        madapter = new ShopBatchSynGoodsRvAdapter();
        madapter.setLoadMoreView(getLoadMoreView());
        madapter.setOnLoadMoreListener(this, mRecyclerView);
        madapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(madapter);
        madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.equals("1", madapter.getData().get(position).getGoods_pull_status())) {
                    // Flips the tick on the tapped item and redraws only that row, then asks the
                    // activity to recount the ticked goods.
                    madapter.getData().get(position).setCheck(!madapter.getData().get(position).isCheck());
                    madapter.notifyItemChanged(position);
                    ((ShopBatchSynActivity) getActivity()).getAllCheckGoodsNumberAndCreateUi();
                }
            }
        });
        // Type -1 puts the loading view up for the first page only.
        getData(-1);
    }

    /**
     * Returns the adapter's list, or a new empty list if called before initData has created the
     * adapter.
     */
    public List<ShopDetailsBean.GoodsListBean> getMyData() {
        if (madapter != null) {
            return madapter.getData();
        } else {
            return new ArrayList<>();
        }

    }


    /**
     * A loadType of -1 shows the full loading view. Any other value, such as -2 from refresh,
     * retry or load-more, fetches without it.
     */
    private void getData(int loadType) {
        if (-1 == loadType) {
            helper.showLoadingView();
        }

        OkHttpUtils.post().url("https://api.shop.example/index.php?controller=shopapi&action=getShopHomePage")
                .tag(this)
                .params(S_RequestParams.shopMainDetails(theId, typeId, keyWord, String.valueOf(page)))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int requestId) {
                // The retry button refetches the current page with type -2, so no loading view
                // appears.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData(-2);
                    }
                });
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                }
                madapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int requestId) {
                LogUtils.e("=============", response);
                helper.showDataView();
                try {
                    JSONObject object = new JSONObject(response);
                    // An error_code of "0" means success, and the goods sit under data.goodsList.
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        List<ShopDetailsBean.GoodsListBean> list = FastJsonUtils.getObjectsList(object.getJSONObject("data").getString("goodsList"), ShopDetailsBean.GoodsListBean.class);
                        if (list != null && list.size() > 0) {
                            helper.showDataView();
                            madapter.addData(list);
                            madapter.loadMoreComplete();
                        } else {
                            // An empty page undoes the page increment. On a first load, page 1
                            // goes to 0 and the empty view appears. On load-more, page 3 goes back
                            // to 2 and the footer shows the end.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Retrying from the empty view restarts from page 1 with a
                                        // cleared list.
                                        page = 1;
                                        madapter.getData().clear();
                                        getData(-1);
                                    }
                                });
                            } else {
                                madapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        // A non-zero code only shows msg. The page counter is left as it was.
                        showToast(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both success and failure, so swipe and load-more never stay disabled.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                }
                madapter.setEnableLoadMore(true);
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded items means the first page was not full, so no further page is
        // requested. For example, 7 items ends paging at once.
        if (madapter.getData().size() < 10) {
            madapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);


        }
    }

    /**
     * Every cell gets a 10dp bottom margin, a 10dp outer margin and a 5dp inner margin. The two
     * 5dp inner margins add up to a 10dp gap between columns, which matches the outer edges.
     */
    private class MyItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = UIUtils.dp2px(10);
            //上下左右每个item的偏移量
            if (parent.getChildAdapterPosition(view) % 2 == 0) {
                outRect.left = UIUtils.dp2px(10);
                outRect.right = UIUtils.dp2px(5);

            } else {
                outRect.left = UIUtils.dp2px(5);
                outRect.right = UIUtils.dp2px(10);

            }
        }
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.shop_fragment_batch_syn;
    }
}
