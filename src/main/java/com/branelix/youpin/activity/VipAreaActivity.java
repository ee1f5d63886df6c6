/*
 * Shows the VIP goods area. A header holds an ad carousel and a short list of featured goods, and
 * below it is a paged, pull-to-refresh list of all VIP goods loaded from the server. The page
 * field is shared by refresh, load-more and the response callback: it is reset to 1 on refresh,
 * raised before a next-page request, and lowered again when a page comes back empty or cannot be
 * parsed. The first page also fills the header list with its first one or two items, and item
 * clicks look up goods in either that list or the main adapter. Login and VIP state from shared
 * preferences decide which bottom button appears and whether a tapped item opens or asks the user
 * to buy membership.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.VipAreaAdapter;
import com.branelix.youpin.adapter.VipListAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.AdvertisementListBean;
import com.branelix.youpin.bean.VipGoodsBean;
import com.branelix.youpin.fragment.main.HomeFragment;
import com.branelix.youpin.holder.StringImageHolderView;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VipAreaActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, PlatformActionListener, SharePopupWindow.ShapePopupLisenter {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.share_vip)
    Button shareVip;
    @BindView(R.id.open_vip)
    Button openVip;

    private VipAreaAdapter mAdapter;
    private VaryViewHelper helper;
    private SharePopupWindow sharePopupWindow;
    /**
     * One-based page number sent with every goods request.
     */
    private int page = 1;

    private ConvenientBanner banner;
    private TextView firstVip;
    private NoScrollListView noScrollListView;
    private VipListAdapter listAdapter;
    private TextView vipText;
    /**
     * Holds at most two goods, copied from the first page for the header list. Header item clicks
     * index into this list.
     */
    private List<VipGoodsBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_area;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Turns the banner every 3000 ms while visible. The banner field is assigned in
        // initHeadView during onCreate, which runs before onResume.
        banner.startTurning(3000);
    }

    @Override
    protected void onPause() {
        super.onPause();

        banner.stopTurning();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        titleBar.setTitle("VIP专区");
        titleBar.leftBack(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_blue);
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and load-more are both switched off during a reload so the two
                // requests cannot overlap. Both getData callbacks switch them back on.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.setEnableLoadMore(false);

                mAdapter.getData().clear();
                page = 1;
                mAdapter.notifyDataSetChanged();
                getData(-1);
            }
        });

        // The activity acts as both the share platform listener and the popup's ok/no listener.
        sharePopupWindow = new SharePopupWindow(this, this, this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VipAreaAdapter();

        // Must run after mAdapter exists, because it adds the header to it. It must also run
        // before getBannerListData and before the list adapter is attached, because it assigns
        // banner and noScrollListView.
        initHeadView();
        getBannerListData();

        listAdapter = new VipListAdapter();
        noScrollListView.setAdapter(listAdapter);
        noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Type 0 marks a tap in the header's featured list.
                goodsItemClickResponse(i, 0);
            }
        });

        mAdapter.setLoadMoreView(getLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type 1 marks a tap in the main goods list.
                goodsItemClickResponse(position, 1);
            }
        });

        page = 1;
        getData(-1);

        // VIP members see the share button and everyone else sees the open-membership button. This
        // is decided once on creation.
        if (MyApplication.getInstance().getBaseSharePreference().readIsVip()) {
            openVip.setVisibility(View.GONE);
            shareVip.setVisibility(View.VISIBLE);
        } else {
            openVip.setVisibility(View.VISIBLE);
            shareVip.setVisibility(View.GONE);
        }
    }

    private void showShare() {
        String userName = MyApplication.getInstance().getBaseSharePreference().readRealname();
        // The invite link carries the user id and the real name. The name goes through Uri.encode
        // so spaces or non-ASCII characters keep the query string intact.
        String myShareUrl = "http://invite.example/#/inviteRegister?id=" + MyApplication.getInstance().getBaseSharePreference().readUserId() + "&name=" + Uri.encode(userName);

        // Title and description are the same text, and the image comes from BaseContent with an
        // empty path.
        sharePopupWindow.setShareData(myShareUrl, "好物推荐", "好物推荐", BaseContent.getCompleteImageUrl(""));

        sharePopupWindow.showAtLocation(titleBar, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        PopupUtils.popBackground(this, sharePopupWindow);
    }

    private void initHeadView() {
        View headView = View.inflate(this, R.layout.vip_area_activity_headview, null);
        banner = headView.findViewById(R.id.banner);
        firstVip = headView.findViewById(R.id.first_vip);
        noScrollListView = headView.findViewById(R.id.noScrollListView);
        vipText = headView.findViewById(R.id.vip_text);
        // Keeps the embedded list from taking focus inside the scrolling header.
        noScrollListView.setFocusable(false);

        mAdapter.addHeaderView(headView);
    }

    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        // Fewer than 10 loaded items in total is taken to mean no further pages exist. For
        // example, 7 items ends loading at once and no request is sent.
        if (mAdapter.getData().size() < 10) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            // The page is raised before the request. The response and parse-error paths lower it
            // again if that page turns out empty or unreadable.
            page++;
            getData(-2);
        }
    }

    // what: -1 shows the loading view (first load / refresh), -2 loads the next page
    private void getData(final int what) {
        // Only a first load or refresh (-1) covers the list with the loading view. Load-more (-2)
        // relies on the adapter's footer instead.
        if (-1 == what) {
            helper.showLoadingView();
        }

        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.example/index.php?controller=theapi&action=getVIPGoods").tag(this);
        // The request is tagged with the activity. Query parameters for the current page come from
        // S_RequestParams.
        getBuilder.params(S_RequestParams.getData(String.valueOf(page))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure, the error view's retry starts a full reload (-1) with
                // whatever value page holds at that moment.
                helper.showErrorView(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getData(-1);
                    }
                });

                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                mAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onResponse(String response, int id) {
                helper.showDataView();
                try {
                    JSONObject object = new JSONObject(response);
                    String returnCode = object.getString("return_code");

                    // Only a "success" return_code is parsed as goods. Any other code shows the
                    // server's message and leaves the page and list unchanged.
                    if (TextUtils.equals(returnCode, "success")) {
                        List<VipGoodsBean> list = FastJsonUtils.getObjectsList(object.getString("data"), VipGoodsBean.class);
                        if (list != null && list.size() > 0) {
                            // The first page also feeds the header. For example, 5 returned goods
                            // put items 0 and 1 in the header list, and all 5 still go into the
                            // main list.
                            if (page == 1) {
                                VipAreaActivity.this.list.clear();
                                VipAreaActivity.this.list.add(list.get(0));
                                if (list.size() > 1) {
                                    VipAreaActivity.this.list.add(list.get(1));
                                }

                                listAdapter.setList(VipAreaActivity.this.list);
                            }

                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();

                        } else {
                            // An empty page undoes the increment. If it was the first page, page
                            // becomes 0 and the empty view shows. Otherwise, loading is marked as
                            // finished.
                            page--;
                            if (page == 0) {
                                helper.showEmptyView(null);
                            } else {
                                mAdapter.loadMoreEnd(false);
                            }
                        }
                    } else {
                        showToast(object.getString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure during load-more rolls the page back and lets the footer
                    // offer a retry. During a first load, the full error view is shown instead.
                    if (-2 == what) {
                        page--;
                        mAdapter.loadMoreFail();
                    } else {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getData(-1);
                            }
                        });
                    }
                }

                // Runs after every response, whatever its content, so refresh and load-more are
                // usable again.
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setEnabled(true);
                mAdapter.setEnableLoadMore(true);
            }
        });
    }

    private void getBannerListData() {
        Map<String, String> param = new LinkedHashMap<>();
        // The position value selects which ad slot's list the server returns.
        param.put("position", "特享专区轮播");
        GetBuilder getBuilder = OkHttpUtils.get().url("https://api.example/index.php?controller=theapi&action=ad").tag(this);
        getBuilder
                .params(param)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("VipAreaActivity", "getBannerListData.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("return_code");
                            if (TextUtils.equals(code, "success")) {
                                Gson gson = new Gson();
                                // The response is parsed a second time with Gson into the ad bean.
                                // A missing data list becomes an empty one, so initBanner never
                                // receives null.
                                AdvertisementListBean advertisementListBean = gson.fromJson(response, AdvertisementListBean.class);
                                List<AdvertisementListBean.DataBean> data = advertisementListBean.getData();
                                if (null == data) {
                                    data = new ArrayList<>();
                                }

                                initBanner(data);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    private void initBanner(List<AdvertisementListBean.DataBean> list) {
        // With no ads, the banner is left without pages.
        if (list.size() == 0) {
            return;
        }

        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String des = list.get(i).getContent();
            String type = list.get(i).getType();
            if (TextUtils.isEmpty(des)) {
                des = "";
            }

            if (TextUtils.isEmpty(type)) {
                type = "";
            }

            // only type "1" carries an image url; make it absolute against the server root
            boolean bOlUrlt = type.equals("1");
            // Ads of other types still add an empty string, so banner positions stay aligned with
            // the ad list's indexes.
            if (!bOlUrlt) {
                des = "";
            } else {
                if (!TextUtils.isEmpty(des)) {
                    String exKey = "http://api.example/";
                    // The server prefix is stripped first and then added back unless the rest
                    // already starts with "http". For example, a bare relative path like
                    // "upload/a.jpg" gets the prefix, a full address on that server keeps a single
                    // prefix, and an address on another host stays as it is.
                    des = des.replace(exKey, "");
                    if (!des.startsWith("http")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(exKey);
                        sb.append(des);
                        des = sb.toString();
                    }
                }
            }
            arrayList.add(des);
        }

        banner.setPages(new CBViewHolderCreator<StringImageHolderView>() {
            @Override
            public StringImageHolderView createHolder() {
                return new StringImageHolderView();
            }
        }, arrayList).setPageIndicator(
                new int[]{R.drawable.shape_banner_nor, R.drawable.shape_banner_yes})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Only the first two banner pages respond to taps: position 0 maps to
                        // entrance 1 and position 1 to entrance 2. Later pages do nothing.
                        if (position < 2) {
                            HomeFragment.appBannerJumpEntrance(position == 0 ? 1 : 2, VipAreaActivity.this);
                        }
                    }
                });
    }

    @OnClick({R.id.share_vip, R.id.open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share_vip:
                // Both buttons send users without a stored user id to the login screen first.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    showShare();
                }
                break;
            case R.id.open_vip:
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent1 = new Intent(this, MyMemberCenterActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Share outcome callbacks are empty, so nothing happens after a share succeeds, is cancelled
     * or fails.
     */
    @Override
    public void onCancel(Platform arg0, int arg1) {
    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
    }

    /**
     * The share popup's ok and no callbacks are empty as well.
     */
    @Override
    public void ok() {
    }

    @Override
    public void no() {
    }

    /**
     * A tap first requires a stored user id. Then only VIP members open the goods detail page,
     * with the tapped item's id. Anyone else gets a dialog whose confirm button leads to the
     * member center.
     */
    private void goodsItemClickResponse(int position, int itemType) {
        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            startActivity(LoginActivity.class);
        } else {
            if (MyApplication.getInstance().getBaseSharePreference().readIsVip()) {
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(VipAreaActivity.this, GoodsDetailsH5Activity.class);

                    // itemType 0 reads from the two-item header list. Any other value reads from
                    // the main adapter's data, at the same position.
                    List<VipGoodsBean> dataList = itemType == 0 ? list : mAdapter.getData();
                    intent.putExtra("id", dataList.get(position).getId());
                    startActivity(intent);
                }
            } else {
                DialogUtil.showCustomDialog(VipAreaActivity.this, "您当前不具备购买资格\n开通VIP可立即尊享购买哟", "开通", "取消", new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        startActivity(MyMemberCenterActivity.class);
                    }

                    @Override
                    public void no() {
                    }
                });
            }
        }
    }
}
