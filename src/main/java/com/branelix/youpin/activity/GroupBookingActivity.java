/*
 * Shows a paged list of group-buying goods under a header banner of advertisement images. onCreate
 * builds the adapter, adds the banner header, then fetches the banner ads and page one of the
 * list. The field page is shared by pull-to-refresh, load-more and the response handler, which
 * steps it back when a page comes back empty or fails. Only getData(-1) shows the full-screen
 * loading view; refresh and load-more pass -2 and rely on the swipe and load-more indicators
 * instead.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.GroupBookingAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.AdvertisementListBean;
import com.branelix.youpin.bean.GroupBookingBean;
import com.branelix.youpin.holder.StringImageHolderView;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupBookingActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * One-based number of the last page requested; it is rolled back when a request yields
     * nothing, so it can reach 0 on an empty first page.
     */
    private int page = 1;
    private GroupBookingAdapter mAdapter;
    /**
     * Swaps the swipe-refresh area between loading, error, empty and data views.
     */
    private VaryViewHelper helper;
    /**
     * Header banner, created in initHeadView and started and stopped in onResume and onPause, so
     * it must exist before the first onResume.
     */
    private ConvenientBanner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("拼团优惠");
        titleBar.leftBack(this);
        // initData must run before initHeadView because the header is added to the adapter that
        // initData creates.
        initData();
        initHeadView();
        getBannerListData();
        getData(-1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_booking;
    }


    public void initData() {
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe refresh and load-more are both disabled while the reload runs, so that
                // only one request at a time adds rows; the response or error handler turns them
                // back on.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);
                // Old rows are dropped before page 1 is fetched again, so the reloaded data is
                // appended to an empty list instead of being duplicated.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                getData(-2);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new GroupBookingAdapter();
        mAdapter.setLoadMoreView(getLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(3);//设置加载动画
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A user with no stored user id is sent to login instead of the detail page.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(GroupBookingActivity.this, GoodsDetailsH5Activity.class);
                    // The detail screen gets the item's goods id under "id" and page type 2.
                    intent.putExtra("id", mAdapter.getData().get(position).getGid());
                    intent.putExtra("pageType", 2);
                    startActivity(intent);
                }
            }
        });

    }


    private void initHeadView() {
        // The header layout is inflated on its own and added to the adapter, so the banner scrolls
        // with the list.
        View headView = View.inflate(this, R.layout.group_booking_head, null);
        banner = (ConvenientBanner) headView.findViewById(R.id.banner);
        mAdapter.addHeaderView(headView);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        banner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        banner.stopTurning();
    }


    /**
     * 获取广告
     */
    private void getBannerListData() {
        // The single query parameter names the ad slot whose ads fill this banner.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("position", "拼团轮播");

        OkHttpUtils
            .get()
            .url("https://shop.example/index.php?controller=theapi&action=ad")
            .tag(GroupBookingActivity.this)
            .params(params)
            .build()
            .execute(new StringCallback() {
                // A failed banner request is ignored; the header simply keeps no pages.
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("GroupBookingActivity", "getBannerListData.response=" + response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String return_code = jsonObject.getString("return_code");
                        if (TextUtils.equals(return_code, "success")) {
                            Gson gson = new Gson();
                            AdvertisementListBean advertisementListBean = gson.fromJson(response, AdvertisementListBean.class);
                            // A missing data array becomes an empty list, which initBanner turns
                            // into an early return, leaving the banner unset.
                            List<AdvertisementListBean.DataBean> list = advertisementListBean.getData();
                            if (list == null) {
                                list = new ArrayList<>();
                            }

                            initBanner(list);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                    }
                }
            });
    }

    private void initBanner(final List<AdvertisementListBean.DataBean> data) {
        // With no ads the banner is never given pages and keeps its empty state.
        if (data.size() == 0) {
            return;
        }


        // Builds one URL per ad, in ad order, so banner positions match the data list.
        List<String> imgURL = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String url = data.get(i).getContent();
            if (TextUtils.isEmpty(url)) {
                url = "";
            }

            String type = data.get(i).getType();
            if (TextUtils.isEmpty(type)) {
                type = "";

            }

            // Only ads whose type is "1" keep their content as an image URL; all others get an
            // empty string but still take a slot in the banner.
            if (!type.equals("1")) {
                url = "";
            }

            if (!TextUtils.isEmpty(url)) {
                // The site prefix is stripped, then re-added to anything that does not start with
                // "http": a relative path such as uploads/a.jpg gets the prefix, while a URL
                // already beginning with http is left unchanged.
                url = url.replace("http://shop.example/", "");
                if (!url.startsWith("http")) {
                    url = "http://shop.example/" + url;
                }
            }

            imgURL.add(url);
        }


        banner.setPages(new CBViewHolderCreator<StringImageHolderView>() {
                            @Override
                            public StringImageHolderView createHolder() {
                                return new StringImageHolderView();
                            }
                        }, imgURL)//通知Convenientbanner加载数据，即可开始自动翻页
                //设置指示器的方向
                .setPageIndicator(new int[]{R.drawable.shape_banner_nor, R.drawable.shape_banner_yes})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)//指示器显示方式
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        String goodsId;
                        // Banner taps ignore the ad data: position 0 opens one fixed goods id and
                        // every other position opens a second fixed id.
                        if (position == 0) {
                            goodsId = "1904";
                        } else {
                            goodsId = "2706";
                        }

                        Intent intent = new Intent(GroupBookingActivity.this, GoodsDetailsH5Activity.class);
                        intent.putExtra("id", goodsId);
                        startActivity(intent);
                    }
                });

    }


    /**
     * 拼团优惠列表
     *
     * @param pageType
     */
    private void getData(final int pageType) {
        // Only the -1 call shows the full-screen loading view; -2 calls from refresh and load-more
        // keep the current list on screen.
        if (-1 == pageType)
            helper.showLoadingView();

        OkHttpUtils
            .get()
            .url("https://shop.example/index.php?controller=theapi3&action=assembleGoods")
            .tag(this)
            .params(S_RequestParams.getData(String.valueOf(page)))
            .build()
            .execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // The retry button calls getData(-1) again with the page value unchanged.
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData(-1);
                        }
                    });
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                    // Refresh and load-more are re-enabled on error too, so the list can still be
                    // pulled or scrolled to retry.
                    mAdapter.setEnableLoadMore(true);
                }

                @Override
                public void onResponse(String response, int id) {
                    helper.showDataView();
                    try {
                        JSONObject object = new JSONObject(response);
                        if (TextUtils.equals(object.getString("return_code"), "success")) {
                            List<GroupBookingBean> mlist = FastJsonUtils.getObjectsList(object.getString("data"), GroupBookingBean.class);
                            if (mlist != null) {
                                // A non-empty page is appended and the footer goes back to its
                                // idle state, ready for the next load-more.
                                if (mlist.size() > 0) {
                                    mAdapter.addData(mlist);
                                    mAdapter.loadMoreComplete();
                                } else {
                                    // An empty page rolls page back, for example from 2 to 1 after
                                    // a load-more; page reaching 0 means even the first page was
                                    // empty, so the empty view is shown, otherwise the footer
                                    // shows that there is no more data.
                                    page--;
                                    if (page == 0) {
                                        helper.showEmptyView(null);
                                    } else {
                                        mAdapter.loadMoreEnd(false);
                                    }
                                }
                            } else {
                                // A null list is treated just like an empty page.
                                page--;
                                if (page == 0) {
                                    helper.showEmptyView(null);
                                } else {
                                    mAdapter.loadMoreEnd(false);
                                }
                            }
                        } else {
                            // On a non-success code, only load-more requests (page above 1) roll
                            // page back and mark the footer failed; a first-page failure leaves
                            // page at 1. The server's message is shown either way.
                            if (page > 1) {
                                page--;
                                mAdapter.loadMoreFail();
                            }
                            showToast(object.getString("return_message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after every response, parsed or not, to end the refresh spinner and
                    // re-enable both refresh and load-more.
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                    mAdapter.setEnableLoadMore(true);
                }
            });
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is off during load-more so a pull cannot clear rows while a page is loading.
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded rows is taken as a short first page, so the list ends without
        // another request; with 10 or more the next page is fetched.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

}
