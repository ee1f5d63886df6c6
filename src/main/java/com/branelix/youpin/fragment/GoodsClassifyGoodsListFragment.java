/*
 * Shows a two-column, paged goods list for a category id taken from the arguments, fetched in
 * pages of 10 with a header view, pull-to-refresh, load-more and three sort tabs. initData reads
 * cid and then builds the views and requests page 1. Each sort tab click sets screenCondition and
 * screenSort, then calls refreshListData. That method raises requestSeq, clears the list, resets
 * page and fetches again; callbacks that captured an older seq are dropped. Tapping an item opens
 * the login screen when no user id is stored, and otherwise opens the detail screen with the
 * item's id.
 */
package com.branelix.youpin.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.GoodsDetailsH5Activity;
import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.adapter.GoodsclassifyGoodsListAdapter;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.bean.GoodsListBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;


public class GoodsClassifyGoodsListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set from getActivity in initData, before initView2 uses it for the layout manager and
     * intents.
     */
    private Context context;

    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Switches the area around the refresh layout between the loading, error and data views.
     */
    private VaryViewHelper helper;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private GoodsclassifyGoodsListAdapter adapter;

    @BindView(R.id.textview_screen_tab1)
    TextView textview_screen_tab1;
    @BindView(R.id.textview_screen_tab2)
    TextView textview_screen_tab2;
    @BindView(R.id.textview_screen_tab3)
    TextView textview_screen_tab3;
    @BindView(R.id.image_screen_tab3)
    ImageView image_screen_tab3;
    @BindView(R.id.linear_screen_tab3)
    View linear_screen_tab3;

    /**
     * Category id from the arguments; it is left out of the request when empty.
     */
    private String cid;

    /**
     * The 1-based page last requested. It goes up before a load-more and back down when that page
     * returns no items.
     */
    private int page = 1;
    /** Raised on every list restart; responses to requests sent before it are ignored. */
    private int requestSeq;
    /**
     * Empty means the default order, and then neither "order" nor "by" is sent. screenSort is
     * shared by the sales and price tabs and flips on each click: from "", one sales click gives
     * "desc", and a price click after that gives "asc".
     */
    private String screenCondition = "";
    private String screenSort = "";

    public static GoodsClassifyGoodsListFragment newInstance() {
        return new GoodsClassifyGoodsListFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goodsclassify_goodslist;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void initData() {
        super.initData();
        // context must be assigned before initView2, which reads it.
        this.context = getActivity();
        initData2();
        initView2();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView2() {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData();
            }
        });

        // Two columns; the header added in initHeadView sits above them.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new GoodsclassifyGoodsListAdapter();
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent i = new Intent(context, GoodsDetailsH5Activity.class);
                    i.putExtra("id", GoodsClassifyGoodsListFragment.this.adapter.getData().get(position).getId());
                    startActivity(i);
                }
            }
        });

        // The tab listeners and the header are set up before the first request. The value -1 shows
        // the full loading view.
        createScreen();
        initHeadView();
        page = 1;
        getData(-1);
    }

    private void initData2() {
        // getArguments must not be null here, or this line throws.
        cid = getArguments().getString("cid");
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is turned off while a page loads so that a refresh cannot overlap it; both
        // getData callbacks turn it back on.
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 items in total means page 1 was already short, so there is nothing more to
        // fetch: with 7 items the footer ends without a request.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }


    /**
     * -1 shows the full loading view (first load and error retry). -2, and any other value, relies
     * on the refresh spinner or the load-more footer.
     */
    private void getData(final int requsetType) {
        if (-1 == requsetType) {
            helper.showLoadingView();
        }
        Map<String, String> map = new HashMap();
        map.put("page", page + "");
        map.put("pagesize", 10 + "");
        if (!TextUtils.isEmpty(cid)) {
            map.put("cid", cid);
        }
        if (!TextUtils.isEmpty(screenCondition)) {
            map.put("order", screenCondition);
            map.put("by", screenSort);
        }

        // Captured when the request is sent, so a callback can tell whether refreshListData has
        // restarted the list since then.
        final int seq = requestSeq;
        OkHttpUtils.get()
                .url("https://shop.example/index.php?controller=theapi&action=goods_list")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // Retry re-sends the current page. After a failed load-more, page has
                        // already been raised, so the same page is asked for again.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-1);
                            }
                        });
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        // Re-enables load-more, which refreshListData turned off.
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // The data view is shown even when return_code is not "success" or the
                        // body fails to parse.
                        helper.showDataView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String returnCode = jsonObject.getString("return_code");
                            if (TextUtils.equals(returnCode, "success")) {
                                List resultList = FastJsonUtils.getObjectsList(jsonObject.getString("data"), GoodsListBean.class);
                                if (null != resultList && resultList.size() > 0) {
                                    adapter.addData(resultList);
                                    adapter.loadMoreComplete();
                                } else {
                                    // This undoes the increment for an empty page: an empty page 3
                                    // leaves page at 2 and ends the footer. An empty first page
                                    // drops page to 0 and skips loadMoreEnd, and refreshListData
                                    // sets it back to 1.
                                    page--;
                                    if (0 != page) {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // A missing "message" key throws JSONException, which is caught
                                // below, so no toast is shown in that case.
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // These resets run after success, after a server failure and after a parse
                        // failure alike.
                        mSwipeRefreshLayout.setRefreshing(false);
                        mSwipeRefreshLayout.setEnabled(true);
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    private void refreshListData() {
        // Raised first so that any response still in flight for the old list is ignored.
        requestSeq++;
        mSwipeRefreshLayout.setEnabled(false);
        // Load-more stays off while the list is empty, so the cleared list cannot trigger a page
        // request before page 1 returns.
        adapter.setEnableLoadMore(false);
        // The backing list is cleared in place, then notifyDataSetChanged tells the adapter.
        adapter.getData().clear();
        page = 1;
        adapter.notifyDataSetChanged();
        // -2 skips the full loading view, so the cleared list stays on screen while the request
        // runs.
        getData(-2);
    }

    private void initHeadView() {
        // Inflated with no parent and handed to the adapter as its header.
        View headView = View.inflate(context, R.layout.goodsclassify_goodslist_headview, null);
        adapter.addHeaderView(headView);
    }

    private void createScreen() {
        textview_screen_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the condition is reset. screenSort keeps its last value but is not sent,
                // and the next sales or price click flips from that value.
                screenCondition = "";
                textview_screen_tab1.setTextColor(getResources().getColor(R.color.color_191e2a));
                textview_screen_tab2.setTextColor(getResources().getColor(R.color.color_B3B5B8));
                textview_screen_tab3.setTextColor(getResources().getColor(R.color.color_B3B5B8));
                // The sales and default tabs both reset the price arrow to its neutral icon.
                image_screen_tab3.setImageResource(R.drawable.goodsclass_goodslist_screendisorder);
                refreshListData();
            }
        });

        textview_screen_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenCondition = "sale";
                screenSort = screenSort.equals("desc") ? "asc" : "desc";
                textview_screen_tab1.setTextColor(getResources().getColor(R.color.color_B3B5B8));
                textview_screen_tab2.setTextColor(getResources().getColor(R.color.color_191e2a));
                textview_screen_tab3.setTextColor(getResources().getColor(R.color.color_B3B5B8));
                image_screen_tab3.setImageResource(R.drawable.goodsclass_goodslist_screendisorder);
                refreshListData();
            }
        });

        linear_screen_tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenCondition = "sell_price";
                screenSort = screenSort.equals("desc") ? "asc" : "desc";
                textview_screen_tab1.setTextColor(getResources().getColor(R.color.color_B3B5B8));
                textview_screen_tab2.setTextColor(getResources().getColor(R.color.color_B3B5B8));
                textview_screen_tab3.setTextColor(getResources().getColor(R.color.color_191e2a));
                // The arrow shows the new direction: "desc" gets the descending icon and "asc" the
                // ascending one.
                if (screenSort.equals("desc")) {
                    image_screen_tab3.setImageResource(R.drawable.goodsclass_goodslist_screendesc);
                } else {
                    image_screen_tab3.setImageResource(R.drawable.goodsclass_goodslist_screenasc);
                }
                refreshListData();
            }
        });

    }
}
