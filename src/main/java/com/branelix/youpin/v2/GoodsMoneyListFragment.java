/*
 * Shows a paged, pull-to-refresh list for one dynamic, in a mode chosen by the type argument. Type
 * 2 loads money entries from the dynamiclist endpoint into a MoneyListAdapter; any other value
 * loads goods entries from favorite_list into a GoodslistAdapter. newInstance stores dynamicId and
 * type as arguments, and initView reads them, builds only the matching adapter and fires the first
 * request. The page counter is shared by refresh, load-more and the response callbacks, and the
 * adapter is attached to the RecyclerView only when a response arrives.
 */
package com.branelix.youpin.v2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.v2.adapter.GoodslistAdapter;
import com.branelix.youpin.v2.adapter.MoneyListAdapter;
import com.branelix.youpin.v2.entity.GiveMoneyEntity;
import com.branelix.youpin.v2.entity.GoodsListEntity;
import com.branelix.youpin.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GoodsMoneyListFragment extends BaseFragment {
    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R.id.vRefreshView)
    SwipeRefreshLayout vRefreshView;
    /**
     * One-based page index sent with each request. Refresh resets it to 1, load-more increments it
     * before the request, and a failed load-more steps it back.
     */
    private int page = 1;
    private GoodslistAdapter goodslistAdapter;
    private MoneyListAdapter moneyListAdapter;
    private String dynamicId;
    /**
     * 2 selects the money list; every other value selects the goods list.
     */
    private int type;

    public static Fragment newInstance(String dynamicId, int type) {
        GoodsMoneyListFragment goodsMoneyListFragment = new GoodsMoneyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dynamicId", dynamicId);
        bundle.putInt("type", type);
        goodsMoneyListFragment.setArguments(bundle);
        return goodsMoneyListFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_goods_money_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Requires arguments set by newInstance; without them getArguments() returns null and this
        // line throws.
        dynamicId=getArguments().getString("dynamicId");
        type = getArguments().getInt("type");
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Only one of the two adapters is created, and the other stays null. getGoodList and
        // getMoneyList use their own adapter without a check, so each must run only in its own
        // mode.
        if (type == 2) {
            moneyListAdapter = new MoneyListAdapter(null, type == 1 ? "点赞" : "打赏");
            moneyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        } else {
            goodslistAdapter = new GoodslistAdapter(null, type == 1 ? "点赞" : "打赏");
            goodslistAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });

        }

        // Load-more bumps the page before asking: once page 1 is shown, reaching the end of the
        // list requests page 2.
        if (goodslistAdapter != null)
            goodslistAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    page++;
                    getGoodList(dynamicId);
                }
            });
        if (moneyListAdapter != null)
            moneyListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    page++;
                    getMoneyList(dynamicId);
                }
            });
        // First load of page 1 for whichever mode was chosen.
        if (type == 2)
            getMoneyList(dynamicId);
        else
            getGoodList(dynamicId);
        vRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response replace the list instead of appending to
                // it.
                page = 1;
                if (type == 2)
                    getMoneyList(dynamicId);
                else
                    getGoodList(dynamicId);
            }
        });
    }

    private void getGoodList(final String dynamicId) {
        // Requests ten items per page for this dynamic, sends the stored user id, and parses the
        // reply as GoodsListEntity.
        OkHttpUtils.get().url("https://app.example/live_member/favorite_list").addParams("dynamic_id", dynamicId).addParams("page", page + "").addParams("pagesize", "10").addParams("user_id", MyApplication.getInstance().getBaseSharePreference().readUserId()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                vRefreshView.setRefreshing(false);
                // Only a failed load-more rolls the page back, so a retry asks for the same page.
                // A failure on page 3 leaves page at 2, and the next load-more requests 3 again.
                if (page > 1) {
                    page--;
                    goodslistAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    GoodsListEntity goodsListEntity = JSONObject.parseObject(response, GoodsListEntity.class);

                    List<GoodsListEntity.DataBean> data = goodsListEntity.getData();
                    // Page 1 replaces the data and stops the refresh spinner; later pages append.
                    if (page == 1) {
                        goodslistAdapter.setNewData(data);
                        goodslistAdapter.loadMoreComplete();
                        vRefreshView.setRefreshing(false);
                    } else {
                        goodslistAdapter.addData(data);
                        // Fewer items than the requested 10 marks the end: 7 items ends load-more,
                        // while a full 10 allows another request.
                        if (data.size() < 10)
                            goodslistAdapter.loadMoreEnd();
                        else
                            goodslistAdapter.loadMoreComplete();
                    }
                    // The adapter is attached on the first response rather than in initView. Later
                    // responses find it already set, so it is attached only once.
                    if (vRecyclerView.getAdapter() != goodslistAdapter)
                        vRecyclerView.setAdapter(goodslistAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that fails to parse lands here and stops further load-more requests.
                    goodslistAdapter.loadMoreEnd();
                }
            }
        });
    }


    private void praiseData(final String dynamicId, int position) {
        // Shows a progress dialog that both callbacks hide.
        CustomProgress.show(getActivity(), "请求中...", true, null);
        // Posts the thumbup for this dynamic with parameters from S_RequestParams.goPriseNews, and
        // tags the request with this fragment.
        OkHttpUtils.post().url("https://app.example/index.php?controller=conpeopleapi&action=thumbup").tag(this).params(S_RequestParams.goPriseNews(dynamicId, "")).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();

            }

            @Override
            public void onResponse(String response, int id) {

                if (CustomProgress.dialogIshowing())
                    CustomProgress.hideProgress();
                // Any response, whatever its content, reloads the goods list from page 1 and
                // replaces the current items.
                page = 1;
                getGoodList(dynamicId);
            }
        });
    }


    private void getMoneyList(final String dynamicId) {
        // Uses the same paging scheme as getGoodList, ten items per page. This endpoint gets no
        // user id, and its reply is parsed as GiveMoneyEntity.
        OkHttpUtils.get().url("https://app.example/live/dynamiclist").addParams("dynamic_id", dynamicId).addParams("page", page + "").addParams("pagesize", "10").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                vRefreshView.setRefreshing(false);
                // As in the goods list, only a failed load-more is rolled back and marked failed,
                // so a retry asks for the same page.
                if (page > 1) {
                    page--;
                    moneyListAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    GiveMoneyEntity moneyLit = JSONObject.parseObject(response, GiveMoneyEntity.class);
                    List<GiveMoneyEntity.DataBean> data = moneyLit.getData();
                    if (page == 1) {
                        moneyListAdapter.setNewData(data);
                        moneyListAdapter.loadMoreComplete();
                        vRefreshView.setRefreshing(false);
                    } else {
                        moneyListAdapter.addData(data);
                        // 10 items keeps load-more open; 3 items closes it.
                        if (data.size() < 10)
                            moneyListAdapter.loadMoreEnd();
                        else
                            moneyListAdapter.loadMoreComplete();
                    }
                    // The money adapter is attached on the first response, and only once.
                    if (vRecyclerView.getAdapter() != moneyListAdapter)
                        vRecyclerView.setAdapter(moneyListAdapter);
                } catch (Exception e) {
                    moneyListAdapter.loadMoreEnd();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }
}
