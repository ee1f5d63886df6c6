/*
 * Shows hot-recommended goods as horizontal cards that snap one per swipe, loaded by a single
 * request whose result replaces the adapter's data each time. initView wires the title bar's
 * message button, pull-to-refresh and each card's child views. initData, pull-to-refresh and a
 * successful collect all call getData. Card taps branch on the clicked view: detail, content and
 * share work without login, while the message center, cart and collect go through checkLogin
 * first. The share popup and platform callbacks are empty.
 */
package com.branelix.youpin.fragment.main;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.GoodsSkuActivity;
import com.branelix.youpin.activity.IndexGoodsActivity;
import com.branelix.youpin.activity.IndexGoodscontentActivity;
import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.activity.MessageCenterActivity;
import com.branelix.youpin.adapter.SwipeCardAdapter;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.bean.SwipeCardBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.popwindow.PopupUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：热门推荐商品一张一张的卡片（左右滑动切换）。卡片中间看详情（IndexGoodsActivity），
 * 点卡片看商品图文（IndexGoodscontentActivity），购物车选规格（GoodsSkuActivity），收藏、分享。
 * menuItemName 是商城首页（HomeFragment）功能菜单的名称，顺序与菜单图标和跳转一一对应。
 */
public class IndexFragment extends BaseFragment implements PlatformActionListener, SharePopupWindow.ShapePopupLisenter {

    /**
     * Other code reads entries by index, so inserting or reordering entries shifts every label
     * after that point.
     */
    public static String[] menuItemName = {"VIP专区", "格商城", "格+现金", "新品首发", "拼团优惠", "限时抢购",
            "签到有礼", "商品分类", "护肤系列", "年终狂欢", "美食系列", "周三会员日"};

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private SwipeCardAdapter adapter;
    private SharePopupWindow sharePopupWindow;

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void initView() {
        EaseTitleBar titleBar = mRootView.findViewById(R.id.title_bar);
        titleBar.setTitle("首页");
        titleBar.setRightImageResource(R.drawable.icon_msg);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message center opens only for a logged-in user; otherwise checkLogin has
                // already opened the login screen.
                if (checkLogin()) {
                    startActivity(MessageCenterActivity.class);
                }
            }
        });
        sharePopupWindow = new SharePopupWindow(getActivity(), this, this);
        mSwipeRefreshLayout = mRootView.findViewById(R.id.mSwipe_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh refetches page 1, and getData's callbacks stop the spinner.
                getData();
            }
        });
        mRecyclerView = mRootView.findViewById(R.id.mRecyclerView);
        // A horizontal list plus PagerSnapHelper makes each swipe settle on exactly one card.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        adapter = new SwipeCardAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty_view2, mRecyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // The bean at this data index decides every target below.
                SwipeCardBean bean = adapter.getItem(position);
                Intent intent;
                switch (view.getId()) {
                    case R.id.look_detail:
                        intent = new Intent(getActivity(), IndexGoodsActivity.class);
                        // The whole bean goes into the intent, which requires SwipeCardBean to be
                        // Serializable or Parcelable.
                        intent.putExtra("bean", bean);
                        startActivity(intent);
                        break;
                    case R.id.layout_parent:
                        intent = new Intent(getActivity(), IndexGoodscontentActivity.class);
                        intent.putExtra("id", bean.getId());
                        startActivity(intent);
                        break;
                    case R.id.iv_cart:
                        if (checkLogin()) {
                            intent = new Intent(getActivity(), GoodsSkuActivity.class);
                            intent.putExtra("id", bean.getId());
                            startActivity(intent);
                            // This is called right after startActivity so the SKU screen uses the
                            // bottom push animations.
                            getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                        }
                        break;
                    case R.id.num_share:
                        // The share link is built from the goods id, the name serves as both title
                        // and text, and the card image is the picture.
                        sharePopupWindow.setShareData("http://h5.shop.example/#/ProductDetails?id=" + bean.getId(), bean.getName(),
                                bean.getName(), BaseContent.getCompleteImageUrl(bean.getImg()));
                        sharePopupWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        PopupUtils.popBackground(getActivity(), sharePopupWindow);
                        break;
                    case R.id.tv_store:
                        // Collecting needs a stored user id; without one checkLogin opens the
                        // login screen and nothing is sent.
                        if (checkLogin()) {
                            collect(bean.getId());
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Returns false after opening the login screen when no user id is stored, and callers then
     * skip their action.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            startActivity(LoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * 热门推荐商品（theapi/getCommendHot）
     */
    private void getData() {
        // Always asks for page 1 with pagesize 10; the card list has no load-more.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pagesize", "10");
        OkHttpUtils.get()
                .url(BaseContent.indexHotGoods)
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the spinner stops; the previous cards stay and no
                        // message is shown.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("IndexFragment", "getData.response=" + response);
                        mSwipeRefreshLayout.setRefreshing(false);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Success is the literal return_code "success"; any other value shows
                            // return_message.
                            if (TextUtils.equals(jsonObject.optString("return_code"), "success")) {
                                List<SwipeCardBean> list = FastJsonUtils.getObjectsList(jsonObject.optString("data"), SwipeCardBean.class);
                                // setNewData replaces the whole list, so a refresh or the reload
                                // after collect never duplicates cards.
                                adapter.setNewData(list);
                            } else {
                                showToast(jsonObject.optString("return_message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 收藏商品，成功后重新取列表以刷新收藏状态
     */
    private void collect(String goodsId) {
        // Only goods_id is sent, and this endpoint reports through error_code and message instead
        // of return_code and return_message.
        OkHttpUtils.post()
                .url("https://api.shop.example/index.php?controller=memberapi&action=addFavourite")
                .tag(this)
                .addParams("goods_id", goodsId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showToast("收藏失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.optString("error_code"), "0")) {
                                showToast("收藏成功");
                                // The list is fetched again from page 1 after a successful
                                // collect.
                                getData();
                            } else {
                                showToast(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed, with no toast.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The popup and share-result callbacks do nothing.
     */
    @Override
    public void ok() {
    }

    @Override
    public void no() {
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
