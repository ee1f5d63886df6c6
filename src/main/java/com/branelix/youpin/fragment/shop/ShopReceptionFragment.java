/*
 * Shows a shop's goods in one of two layouts, a single-column list or a two-column grid, chosen
 * once from the "flag" argument, with a header holding a batch-sync button. The goods are loaded
 * page by page from the shop home-page API. initView builds only the adapter for the chosen
 * layout, adds the header and makes the first request. Pull-to-refresh, load-more and every
 * network callback then branch on flag to reach that adapter. The shared page counter is stepped
 * forward before a load-more request and stepped back when a later page comes back empty or fails.
 * Categories from the first page are kept for the batch-sync screen.
 */
package com.branelix.youpin.fragment.shop;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.GoodDetailsActivity;
import com.branelix.youpin.activity.shop.ShopBatchSynActivity;
import com.branelix.youpin.activity.shop.ShopGoodsZhuanFaActivity;
import com.branelix.youpin.adapter.shop.ShopReceptionGoodsListRvAdapter;
import com.branelix.youpin.adapter.shop.ShopReceptionGoodsListRvAdapter2;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.ShopDetailsBean;
import com.branelix.youpin.utils.FastJsonUtils;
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
 * 商铺-主界面-商家首頁(接待列表)
 */
public class ShopReceptionFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Compared with the stored login id to decide whether the batch-sync button is shown.
     */
    private String userId;//用戶id
    private String theId;//傳進來的ID
    private String keyWord;//商鋪內搜索商品的關鍵詞
    private String typeId;
    /**
     * Passed to whichever adapter is built, together with userId, through setFlag.
     */
    private boolean status;//用於判斷是不是二手
    private VaryViewHelper helper;
    private ShopReceptionGoodsListRvAdapter madapter;
    private ShopReceptionGoodsListRvAdapter2 madapter2;
    /**
     * One-based number of the page to request next; getData sends it as a string.
     */
    private int page = 1;
    /**
     * Fixed for the fragment's life, so only madapter (list) or only madapter2 (grid) is ever
     * created, and every use of an adapter must check this flag first.
     */
    private boolean flag;//flag為真則表示為宮格顯示~~~否者現在列表顯示
    private TextView textView;//點擊批量同步
    /**
     * Shop categories taken from the first page of a response and handed to the batch-sync screen;
     * the goods lists inside getData use a local variable of the same name.
     */
    private ArrayList<ShopDetailsBean.CateListBean> list;//商品分类

    /**
     * The bundle keys written here must match the keys read back in getArgumentData.
     */
    public static ShopReceptionFragment newInstance(String userId, String theId, String mTypeId, String keyWord, boolean flag, boolean mStatus) {
        ShopReceptionFragment f = new ShopReceptionFragment();
        Bundle b = new Bundle();
        b.putString("userId", userId);
        b.putString("theId", theId);
        b.putString("typeId", mTypeId);
        b.putString("keyWord", keyWord);
        b.putBoolean("flag", flag);//用於判斷是否宮格顯示
        b.putBoolean("status", mStatus);//用於判斷是不是二手
        f.setArguments(b);
        return f;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.shop_fragment_reception;
    }

    @Override
    public int getStatusBarColor() {
        // Zero as an ARGB colour value is fully transparent.
        return 0x00000000;
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
        Bundle b = getArguments();
        // Without arguments every field keeps its default: null strings and false for both
        // booleans, so the list layout is used.
        if (b != null) {
            userId = b.getString("userId");
            theId = b.getString("theId");
            typeId = b.getString("typeId");
            keyWord = b.getString("keyWord");
            flag = b.getBoolean("flag");//用於判斷是否宮格顯示
            status = b.getBoolean("status");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        list = new ArrayList<>();
        // The helper swaps the refresh layout's content between the loading, error, empty and data
        // views.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Swiping is turned off until the response arrives, so a second refresh cannot
                // start while one is in flight.
                mSwipeRefreshLayout.setEnabled(false);
                if (!flag) {
                    // Load-more is turned off before the data is cleared, so the now-empty list
                    // cannot fire a load-more request alongside the refresh; both callbacks of
                    // getData turn it back on.
                    madapter.setEnableLoadMore(false);
                    //清空原有数据
                    madapter.getData().clear();
                    madapter.notifyDataSetChanged();
                } else {
                    madapter2.setEnableLoadMore(false);
                    //清空原有数据
                    madapter2.getData().clear();
                    madapter2.notifyDataSetChanged();
                }
                //请求数据
                getData(-2);
            }
        });
        if (!flag) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            madapter = new ShopReceptionGoodsListRvAdapter();
            madapter.setFlag(status,userId);
            madapter.setLoadMoreView(getLoadMoreView());
            madapter.setOnLoadMoreListener(this, mRecyclerView);
            madapter.openLoadAnimation(3);
            // The item click listeners below read the goods id from the adapter's own data, so a
            // position must index that list.
            mRecyclerView.setAdapter(madapter);
            madapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //商品详情
                    Intent intent = new Intent(getActivity(), GoodDetailsActivity.class);
                    intent.putExtra("goodId", madapter.getData().get(position).getId());
                    startActivity(intent);
                }
            });
            madapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //商品转发
                    Intent intent = new Intent(getActivity(), ShopGoodsZhuanFaActivity.class);
                    intent.putExtra("goodId", madapter.getData().get(position).getId());
                    startActivity(intent);
                }
            });
        } else {
            //两列宫格显示
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            madapter2 = new ShopReceptionGoodsListRvAdapter2();
            madapter2.setFlag(status,userId);
            madapter2.setLoadMoreView(getLoadMoreView());
            madapter2.setOnLoadMoreListener(this, mRecyclerView);
            madapter2.openLoadAnimation(3);
            mRecyclerView.setAdapter(madapter2);
            // Grid spacing is added only in this layout; the list layout uses no decoration.
            mRecyclerView.addItemDecoration(new MyItemDecoration());
            madapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //商品详情
                    Intent intent = new Intent(getActivity(), GoodDetailsActivity.class);
                    intent.putExtra("goodId", madapter2.getData().get(position).getId());
                    startActivity(intent);
                }
            });
            madapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //商品转发
                    Intent intent = new Intent(getActivity(), ShopGoodsZhuanFaActivity.class);
                    intent.putExtra("goodId", madapter2.getData().get(position).getId());
                    startActivity(intent);
                }
            });
        }
        // Must run after the adapter is created, because the header is attached to whichever
        // adapter flag selected.
        initHeadView();
        //请求数据  首次请求时会显示加载中的布局
        getData(-1);
    }

    //添加批量同步按钮的HeadView
    private void initHeadView() {
        // Inflated with a null parent, so the header gets its layout parameters only once it is
        // added to the adapter.
        View view = View.inflate(getActivity(), R.layout.fragment_shop_headview, null);
        textView = (TextView) view.findViewById(R.id.tv_batchSyn);
        //进入商铺如果是自身的是不显示的///如果传进来的id和个人的id一致,就是自己的商铺
        if (TextUtils.equals(userId, MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            // INVISIBLE hides the button but keeps its space, and no click listener is set in this
            // branch.
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setOnClickListener(this);
            textView.setVisibility(View.VISIBLE);
        }
        if (!flag) {
            madapter.addHeaderView(view);
        } else {
            madapter2.addHeaderView(view);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_batchSyn://批量同步
                Intent intent = new Intent(getActivity(), ShopBatchSynActivity.class);
                // Holds the categories from the last first-page response; it is empty if no page
                // has loaded yet.
                intent.putParcelableArrayListExtra("list", list);
                intent.putExtra("shopId", theId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取商铺接待页面(商品列表信息)
     */
    private void getData(int mState) {
        // Only -1 shows the full-screen loading view; refresh, retry and load-more pass -2 and
        // keep the current content visible.
        if (-1 == mState) {
            //显示加载条动画(第一次进入该界面时)
            helper.showLoadingView();
        }
        //框架请求数据
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=shopapi&action=getShopHomePage")
                .tag(this)
                .params(S_RequestParams.shopMainDetails(theId, typeId, keyWord, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any network failure, on the first page or a later one, swaps in the
                        // error view, and its retry button requests again without the loading
                        // view.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //出现错误时,点击按钮重新请求数据
                                getData(-2);
                            }
                        });
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        if (!flag) {
                            madapter.setEnableLoadMore(true);
                        } else {
                            madapter2.setEnableLoadMore(true);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The data view is shown before parsing, so the empty view chosen below
                        // can still replace it.
                        helper.showDataView();//成功加载了数据之后设置显示结果数据的布局
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any other error_code shows the server message; on load-more the page
                            // is stepped back and the footer fails.
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                // Categories are read only on the first page, and an empty
                                // category list keeps the earlier ones instead of clearing them.
                                if (page == 1) {
                                    List<ShopDetailsBean.CateListBean> lists = FastJsonUtils.getObjectsList(data.getString("cateList"), ShopDetailsBean.CateListBean.class);
                                    if (data != null) {
                                        if (lists.size() > 0) {
                                            list.clear();
                                            list.addAll(lists);
                                        }
                                    }
                                }
                                List<ShopDetailsBean.GoodsListBean> list = FastJsonUtils.getObjectsList(data.getString("goodsList"), ShopDetailsBean.GoodsListBean.class);
                                if (list != null && list.size() > 0) {
                                    helper.showDataView();
                                    // Marks a goods item to show its time only when its
                                    // create_time differs from the item before it in the same
                                    // page; for times A, A, B the flags are true, false, true. The
                                    // first item of each page is always marked, even when it
                                    // matches the last item already shown.
                                    for (int i = 0; i < list.size(); i++) {
                                        if (i==0){
                                            list.get(i).setShowTime(true);
                                        }else {
                                            if (!list.get(i).getCreate_time().equals(list.get(i-1).getCreate_time())){
                                                list.get(i).setShowTime(true);
                                            }else {
                                                list.get(i).setShowTime(false);
                                            }
                                        }
                                    }

                                    if (!flag) {
                                        madapter.addData(list);
                                        madapter.loadMoreComplete();
                                    } else {
                                        madapter2.addData(list);
                                        madapter2.loadMoreComplete();
                                    }
                                } else {
                                    // An empty page steps the counter back: the first page goes 1
                                    // to 0, is reset to 1 and shows the empty view, while a
                                    // load-more of page 3 goes back to 2 and ends loading.
                                    page--;
                                    if (page <= 0) {
                                        page = 1;
                                        //判断是否显示空布局
                                        helper.showEmptyView(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                //空布局被点击，进行重新获取数据，
                                                if (!flag) {
                                                    //清空原有数据
                                                    madapter.getData().clear();
                                                } else {
                                                    madapter2.getData().clear();
                                                }
                                                // The empty view's retry clears the adapter data and
                                                // requests with the loading view again; page is
                                                // already 1 here.
                                                getData(-1);
                                            }
                                        });
                                    } else {
                                        if (!flag) {
                                            madapter.loadMoreEnd(false);
                                        } else {
                                            madapter2.loadMoreEnd(false);
                                        }
                                    }
                                }
                            } else {
                                showToast(jsonObject.getString("msg"));
                                loadMoreFailed();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadMoreFailed();
                        }
                        // Runs after success, a server error code and a parse failure alike, so
                        // swiping and load-more are always turned back on.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        if (!flag) {
                            madapter.setEnableLoadMore(true);
                        } else {
                            madapter2.setEnableLoadMore(true);
                        }
                    }
                });
    }

    /** A failed later page steps the page back and fails the footer of the list shown. */
    private void loadMoreFailed() {
        // At page 1 nothing changes, because the first page has no load-more footer to fail and
        // the counter cannot go below 1.
        if (page > 1) {
            page--;
            if (!flag) {
                madapter.loadMoreFail();
            } else {
                madapter2.loadMoreFail();
            }
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // While the swipe view is unbound (null), the request is ignored and load-more stays
        // pending.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setEnabled(false);
            if (!flag) {
                // Fewer than 10 loaded items is taken to mean there is no further page, so the
                // footer ends without a request; for example, 7 items end it, while 10 or more
                // advance page and fetch.
                if (madapter.getData().size() < 10) {
                    madapter.loadMoreEnd(false);
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    page++;
                    getData(-2);
                }
            } else {
                if (madapter2.getData().size() < 10) {
                    madapter2.loadMoreEnd(false);
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    page++;
                    getData(-2);
                }
            }
        }
    }

    //控制宫格间距的代码
    private class MyItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Adapter position 0 holds the header view and gets no spacing. Odd positions (1, 3,
            // …) get 10dp on the left and 5dp on the right, and even positions 5dp on the left and
            // 10dp on the right. Every item except the header gets 10dp below.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.bottom = UIUtils.dp2px(10);
                if (parent.getChildAdapterPosition(view) % 2 == 1) {
                    outRect.left = UIUtils.dp2px(10);
                    outRect.right = UIUtils.dp2px(5);
                } else {
                    outRect.left = UIUtils.dp2px(5);
                    outRect.right = UIUtils.dp2px(10);
                }
            }
        }
    }

}
