/*
 * Shows a two-column grid of goods for one of five page types chosen by the "pageType" intent
 * extra, with an ad banner header above it, pull-to-refresh and paged load-more. Type 0 queries
 * the new-goods endpoint with a cumulative limit and an optional search keyword, while types 1 to
 * 4 query the goods-list endpoint by category id and page. All list requests share the page
 * counter and the listRequestSeq generation number, so a refresh can discard replies from requests
 * started before it. The banner is built from the ad endpoint and its clicks route to fixed
 * destinations per page type.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.ClassGoodsListAdapter;
import com.branelix.youpin.adapter.NewGoodsListAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.AdvertisementListBean;
import com.branelix.youpin.bean.GoodsListBean;
import com.branelix.youpin.bean.ShopmallHomeNewgoodsListBean;
import com.branelix.youpin.fragment.main.HomeFragment;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the adapter's load-more listener; the empty onClick only satisfies the interface
 * while titleBar.leftBack gets this as its click listener.
 */
public class NewGoodsListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView mRecyclerView;
    private VaryViewHelper helper;

    /**
     * Must be 0 to 4, since it indexes pageTitles, cids and bannerInterfacePositionParamValues
     * directly and any other value throws on first use.
     */
    private int pageType;//pageType=0,新品尝鲜=====1,护肤系列======2,年终狂欢======3,美食系列======4,周三会员日
    /**
     * One-based page number, incremented before a load-more request and decremented again when
     * that request fails or returns nothing.
     */
    private int page = 1;
    /**
     * Search text sent only by the type 0 request; set from the header search box.
     */
    private String keyword = "";
    private Context context;
    private BaseQuickAdapter adapter;
    /**
     * Generation counter bumped by refreshListData; each request captures it and its callbacks
     * return early if it has changed since.
     */
    private int listRequestSeq;

    private String[] pageTitles = new String[]{"新品尝鲜", "护肤系列", "年终狂欢", "美食系列", "周三会员日"};
    private String[] bannerInterfacePositionParamValues = new String[]{"新品尝鲜", "特享专区", "特享专区", "特享专区", "特享专区"};
    /**
     * Category ids per page type; entry 0 is empty because type 0 uses the new-goods endpoint,
     * which sends no cid.
     */
    private String[] cids = new String[]{"", "80", "81", "82", "83"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, since the bound views are looked up in the activity's window.
        ButterKnife.bind(this);
        context = this;

        // initData must come first because initView reads pageType for the title, adapter choice
        // and header.
        initData();
        initView();
    }

    private void initView() {
        titleBar.setTitle(pageTitles[pageType]);
        titleBar.leftBack(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        // The helper swaps the refresh layout between loading, error and content views.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListData();
            }
        });

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Type 0 items come from ShopmallHomeNewgoodsListBean and others from GoodsListBean, so
        // each gets its own adapter.
        if (pageType == 0) {
            adapter = new NewGoodsListAdapter();
        } else {
            adapter = new ClassGoodsListAdapter();
        }
        adapter.setLoadMoreView(getLoadMoreView());
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users with no stored id are sent to login instead of the detail page.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                    return;
                }
                Intent intent = new Intent(context, GoodsDetailsH5Activity.class);
                // The cast must match the adapter built in initView; type 0 items expose their id
                // as goods_id, the others as id.
                if (pageType == 0) {
                    intent.putExtra("id", ((NewGoodsListAdapter) NewGoodsListActivity.this.adapter).getData().get(position).getGoods_id());
                } else {
                    intent.putExtra("id", ((ClassGoodsListAdapter) NewGoodsListActivity.this.adapter).getData().get(position).getId());
                }
                startActivity(intent);
            }
        });
        // The header is attached before the first fetch so the banner request and the list request
        // run together.
        initHeadView();
        page = 1;
        // -1 shows the full loading view; refresh and load-more pass -2 and keep the current
        // content visible.
        getData(-1);
    }

    private void initData() {
        // A missing extra gives type 0, the new-goods page.
        pageType = getIntent().getIntExtra("pageType", 0);
    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe refresh is disabled while a page loads and re-enabled by every callback path, so a
        // refresh cannot clear the list mid-load.
        mSwipeRefreshLayout.setEnabled(false);
        // Under 10 items means the first page came back short, so no request is made and the end
        // footer is shown.
        if (adapter.getData().size() < 10) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * Dispatches by page type; types 1 to 4 go to getData2, type 0 handles the new-goods request
     * here with the same what flag meaning.
     */
    private void getData(final int what) {
        if (pageType != 0) {
            getData2(what);
            return;
        } else {
            String get_interface = "/index.php?controller=theapi&action=new_goods";
            String url = null;
            url = "https://api.shop.example" + get_interface;
            if (-1 == what) {
                helper.showLoadingView();
            }
            Map<String, String> map = new HashMap<>();
            // The limit grows with the page: page 3 asks for 30 items, not the third block of 10.
            map.put("limit", page * 10 + "");
            map.put("keyword", keyword);

            // Captured at request time so a refresh issued before the reply arrives makes this
            // callback return early.
            final int seq = listRequestSeq;
            OkHttpUtils.get().url(url).tag(this).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (seq != listRequestSeq) {
                        return;
                    }
                    helper.showErrorView(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry keeps the current page value and shows the loading view again.
                            getData(-1);
                        }
                    });
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                    adapter.setEnableLoadMore(true);
                    // A failed load-more rolls page back so the next attempt asks for the same
                    // page; on page 1 there is no footer to mark failed.
                    if (page > 1) {
                        page--;
                        adapter.loadMoreFail();
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    if (seq != listRequestSeq) {
                        return;
                    }
                    // Switches to the content view even when the reply is then rejected, leaving
                    // any list already shown.
                    helper.showDataView();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                            Gson gson = new Gson();
                            ShopmallHomeNewgoodsListBean info = gson.fromJson(response, ShopmallHomeNewgoodsListBean.class);
                            List<ShopmallHomeNewgoodsListBean.DataBean> list = info.getData();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // the server returns everything up to the limit, so keep only the current page
                            List<ShopmallHomeNewgoodsListBean.DataBean> oldList = new ArrayList<>();
                            // Example: on page 3 with 30 items returned, indexes 0 to 19 are
                            // skipped and items 20 to 29 are appended.
                            for (int i = 0; i < list.size(); i++) {
                                if (i >= (page - 1) * 10) {
                                    oldList.add(list.get(i));
                                }
                            }
                            // An empty slice means nothing beyond what is already shown, so page
                            // is rolled back and the end footer shown.
                            if (oldList.size() > 0) {
                                adapter.addData(oldList);
                                adapter.loadMoreComplete();
                            } else {
                                page--;
                                // An empty first page leaves page at 0 and shows no end footer.
                                if (page != 0) {
                                    adapter.loadMoreEnd(false);
                                }
                            }
                        } else {
                            showToast(jsonObject.getString("message"));
                            if (page > 1) {
                                page--;
                                adapter.loadMoreFail();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Runs after success, rejection or a JSON parse failure, so the spinner stops
                    // and both refresh and load-more are usable again.
                    mSwipeRefreshLayout.setRefreshing(false);
                    mSwipeRefreshLayout.setEnabled(true);
                    adapter.setEnableLoadMore(true);
                }
            });
        }
    }

    /**
     * Category request for types 1 to 4, which the server pages itself with page and pagesize 10;
     * its callbacks follow the same rollback and stale-reply rules as getData.
     */
    private void getData2(final int what) {
        if (-1 == what) {
            helper.showLoadingView();
        }
        String get_interface = "/index.php?controller=theapi&action=goods_list";
        String url = null;
        url = "https://api.shop.example" + get_interface;
        Map<String, String> maps = new HashMap<>();
        maps.put("page", "" + page);
        maps.put("pagesize", String.valueOf(10));
        maps.put("cid", cids[pageType]);

        final int seq = listRequestSeq;
        OkHttpUtils.get().url(url).tag(this).params(maps).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (seq != listRequestSeq) {
                    return;
                }
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retries the category request directly rather than through getData.
                        getData2(-1);
                    }
                });
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != listRequestSeq) {
                    return;
                }
                helper.showDataView();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                        String data = jsonObject.getString("data");
                        List<GoodsListBean> list = FastJsonUtils.getObjectsList(data, GoodsListBean.class);
                        // Any non-empty list is appended whole, since the server returns only the
                        // requested page.
                        if (list != null && list.size() > 0) {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        } else {
                            // As in getData, an empty first page drops page to 0 without an end
                            // footer.
                            page--;
                            if (page != 0) {
                                adapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        showToast(jsonObject.getString("message"));
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
        });
    }

    /**
     * Used by pull-to-refresh and by the search box; restarts the list from page 1.
     */
    private void refreshListData() {
        mSwipeRefreshLayout.setEnabled(false);
        // Load-more is disabled so the emptied list cannot trigger onLoadMoreRequested before the
        // new first page arrives.
        adapter.setEnableLoadMore(false);
        // The adapter's backing list is cleared in place, then notifyDataSetChanged redraws the
        // empty grid.
        adapter.getData().clear();
        page = 1;
        // Invalidates callbacks of any request still in flight, so a late reply cannot append to
        // the fresh list.
        listRequestSeq++;
        adapter.notifyDataSetChanged();
        // -2 keeps the content view, the swipe spinner showing progress instead.
        getData(-2);
    }

    private void initHeadView() {
        // Inflated without a parent because the adapter adds it as a header row.
        View headView = View.inflate(context, R.layout.newgoods_list_headview, null);
        Banner banner = headView.findViewById(R.id.banner);
        getBannerListData(banner);
        // Only type 0 has a search box; other types hide the whole search row.
        if (pageType == 0) {
            EditText edittext_search = headView.findViewById(R.id.edittext_search);
            headView.findViewById(R.id.image_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed text replaces the keyword; an empty box clears the search.
                    keyword = edittext_search.getText().toString().trim();
                    refreshListData();
                }
            });
            edittext_search.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Reacting only to ACTION_DOWN refreshes once per Enter press instead of
                    // twice.
                    if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                        keyword = edittext_search.getText().toString().trim();
                        refreshListData();
                        return true;
                    }
                    return false;
                }
            });
        } else {
            headView.findViewById(R.id.linear_search).setVisibility(View.GONE);
        }
        adapter.addHeaderView(headView);
    }

    /**
     * Every entry in bannerInterfacePositionParamValues is non-empty, so the banner comes from the
     * ad endpoint, queried with the page type's position value.
     */
    private void getBannerListData(final Banner banner) {
        String position = bannerInterfacePositionParamValues[pageType];
        if (TextUtils.isEmpty(position)) {
            List<AdvertisementListBean.DataBean> list = new ArrayList<>();
            if (pageType == 0) {
            } else if (pageType == 4) {
                AdvertisementListBean.DataBean bean = new AdvertisementListBean.DataBean();
                bean.setContent("http://media.shop.example/upload/ad/20190402073026176.png");
                bean.setType("1");
                list.add(bean);
            } else {
                AdvertisementListBean.DataBean bean = new AdvertisementListBean.DataBean();
                bean.setContent("http://media.shop.example/upload/ad/20190402073555219.jpg");
                bean.setType("1");
                list.add(bean);
            }
            createBanner(list, banner);
            return;
        } else {
            LogUtils.e("NewGoodsListActivity", "getBannerListData.net");
            String interface_url = "https://api.shop.example/index.php?controller=theapi&action=ad";
            Map<String, String> map = new LinkedHashMap<>();
            map.put("position", position);

            OkHttpUtils.get().url(interface_url).tag(this).params(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtils.e("NewGoodsListActivity", "getBannerListData.response=" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (TextUtils.equals(jsonObject.getString("return_code"), "success")) {
                            Gson gson = new Gson();
                            AdvertisementListBean info = gson.fromJson(response, AdvertisementListBean.class);
                            List<AdvertisementListBean.DataBean> list = info.getData();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // category pages show only their own ad
                            if (pageType >= 1 && pageType <= 4) {
                                // The ad list is indexed by page type minus one, so type 3 shows
                                // entry 2; if the list is shorter, the exception is caught below
                                // and no banner is built.
                                AdvertisementListBean.DataBean bean = list.get(pageType - 1);
                                list.clear();
                                list.add(bean);
                            }
                            createBanner(list, banner);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * Turns ad entries into image addresses and starts the auto-playing banner; an empty list
     * leaves the banner untouched.
     */
    private void createBanner(List<AdvertisementListBean.DataBean> list, Banner banner) {
        if (list.size() == 0) {
            return;
        }
        List<String> imagePatch = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i).getContent();
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            String type = list.get(i).getType();
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            // Entries whose type is not "1" become empty but stay in the list, so banner positions
            // still match ad indexes.
            if (!type.equals("1")) {
                url = "";
            }
            if (!TextUtils.isEmpty(url)) {
                // Host normalizing: a relative path gets the API host prepended, an absolute
                // address on that host is stripped and re-prefixed unchanged, and other absolute
                // addresses pass through.
                url = url.replace("http://api.shop.example/", "");
                if (!url.startsWith("http")) {
                    url = "http://api.shop.example/" + url;
                }
            }
            imagePatch.add(url);
        }

        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                String url = (String) path;
                // Empty addresses load nothing, leaving that slide blank.
                if (TextUtils.isEmpty(url)) {
                    return;
                } else {
                    Glide.with(context).load(url).into(imageView);
                }
            }
        });
        //设置图片集合
        banner.setImages(imagePatch);
        banner.setBannerAnimation(Transformer.Default);
        // Each slide shows for 3000 ms before auto-play advances.
        banner.setDelayTime(3000);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Checks run in order and the first match returns: a fixed item for type 1
                        // slot 0, then a fixed item for slot 1 on any page, then per-type targets
                        // for slot 0; later slots do nothing.
                        if (pageType == 1 && position == 0) {
                            Intent intent = new Intent(NewGoodsListActivity.this.context, GoodsDetailsH5Activity.class);
                            intent.putExtra("id", "2143");
                            startActivity(intent);
                            return;
                        }
                        if (position == 1) {
                            Intent intent = new Intent(NewGoodsListActivity.this.context, GoodsDetailsH5Activity.class);
                            intent.putExtra("id", "1699");
                            startActivity(intent);
                            return;
                        }
                        if (position < 1) {
                            if (pageType == 0) {
                                startActivity(PopularGoodsListActivity.class);
                            } else if (pageType == 1) {
                                // Delegates to HomeFragment's banner routing with code 11.
                                HomeFragment.appBannerJumpEntrance(11, NewGoodsListActivity.this.context);
                            } else if (pageType == 2) {
                                Intent intent = new Intent(NewGoodsListActivity.this.context, GoodsDetailsH5Activity.class);
                                intent.putExtra("id", "2096");
                                startActivity(intent);
                            } else if (pageType == 3) {
                                Intent intent = new Intent(NewGoodsListActivity.this.context, GoodsDetailsH5Activity.class);
                                intent.putExtra("id", "1364");
                                startActivity(intent);
                            } else if (pageType == 4) {
                                startActivity(new Intent(NewGoodsListActivity.this, VipAreaActivity.class));
                            }
                        }
                    }
                }).start();
    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen, which holds the title bar, refresh layout and grid
        // bound above.
        return R.layout.activity_newgoods_list;
    }

    @Override
    public void onClick(View v) {

    }
}
