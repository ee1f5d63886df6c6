/*
 * Builds the shop home screen: a pull-to-refresh list of recommended goods loaded 100 per page,
 * topped by a header view that several independent HTTP requests fill in: ad banners, flash-sale
 * and group-buy goods with live countdowns, and new goods. The boolean is1111 chooses both the
 * header layout and the list adapter, and it adds a block of hard-coded menus, marquee text and
 * product cards. The page counter, list adapter and refresh layout are shared by getData,
 * onLoadMoreRequested, the refresh listener and the DynamicEvent handler. Swipe and load-more are
 * switched off while a reload or load-more request runs and back on in getData's callbacks. Two
 * Handlers run repeating one-second work (countdown ticks and polling the stored unread-message
 * count), and onDestroy removes their pending messages.
 */
package com.branelix.youpin.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.FlashSaleActivity;
import com.branelix.youpin.activity.GoodsClassifyActivity;
import com.branelix.youpin.activity.GoodsClassifyGoodsListActivity;
import com.branelix.youpin.activity.GoodsDetailsH5Activity;
import com.branelix.youpin.activity.GoodsSkuActivity;
import com.branelix.youpin.activity.GroupBookingActivity;
import com.branelix.youpin.activity.IntegralCashActivity;
import com.branelix.youpin.activity.LoginActivity;
import com.branelix.youpin.activity.MessageCenterActivity;
import com.branelix.youpin.activity.MyMemberCenterActivity;
import com.branelix.youpin.activity.NewGoodsListActivity;
import com.branelix.youpin.activity.PopularGoodsListActivity;
import com.branelix.youpin.activity.SearchActivity;
import com.branelix.youpin.activity.SigninActivity;
import com.branelix.youpin.activity.TestActivity;
import com.branelix.youpin.activity.VideoDetailActivity;
import com.branelix.youpin.activity.VipAreaActivity;
import com.branelix.youpin.adapter.GridViewAdapter;
import com.branelix.youpin.adapter.Menu1111Adapter;
import com.branelix.youpin.adapter.ShopItem1111Adapter;
import com.branelix.youpin.adapter.ShopItemSMZ1111Adapter;
import com.branelix.youpin.adapter.ShopmallHomeGuessloveAdapter;
import com.branelix.youpin.adapter.ShopmallHomeNewgoodsAdapter;
import com.branelix.youpin.adapter.ShopmallHomePintuanAdapter;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.bean.AdvertisementListBean;
import com.branelix.youpin.bean.GoodsClassifyListBean;
import com.branelix.youpin.bean.GridItem;
import com.branelix.youpin.bean.Shop1111Entity;
import com.branelix.youpin.bean.ShopmallHomeFlashsaleListBean;
import com.branelix.youpin.bean.ShopmallHomeGuessloveListBean;
import com.branelix.youpin.bean.ShopmallHomeNewgoodsListBean;
import com.branelix.youpin.bean.ShopmallHomePintuanListBean;
import com.branelix.youpin.event.DynamicEvent;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.interfaces.OnDynamicClickListener;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.popwindow.SharePopupWindow;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.ImageDialog;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城 -  首页
 */

public class HomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnDynamicClickListener, PlatformActionListener, SharePopupWindow.ShapePopupLisenter {

    /**
     * Badge over the title bar's right icon; msgNoreadNumGet hides it when the stored unread count
     * is zero or less and otherwise shows the number.
     */
    @BindView(R.id.textview_msgNoreadNumber)
    TextView textview_msgNoreadNumber;
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.mSwipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * A compile-time false constant, so the early return in appBannerJumpEntrance is never taken
     * and every code goes on to its branch check.
     */
    private static final boolean appBannerJumpIsIntercept = false;
    /**
     * Jump codes passed to appBannerJumpEntrance; callers in this class pass 4 and 8. Only codes 1
     * through 15 have a branch there, so 16 to 21 currently open nothing.
     */
    public static final int appBannerJumpCode1 = 1;
    public static final int appBannerJumpCode2 = 2;
    public static final int appBannerJumpCode3 = 3;
    public static final int appBannerJumpCode4 = 4;
    public static final int appBannerJumpCode5 = 5;
    public static final int appBannerJumpCode6 = 6;
    public static final int appBannerJumpCode7 = 7;
    public static final int appBannerJumpCode8 = 8;
    public static final int appBannerJumpCode9 = 9;
    public static final int appBannerJumpCode10 = 10;
    public static final int appBannerJumpCode11 = 11;
    public static final int appBannerJumpCode12 = 12;
    public static final int appBannerJumpCode13 = 13;
    public static final int appBannerJumpCode14 = 14;
    public static final int appBannerJumpCode15 = 15;
    public static final int appBannerJumpCode16 = 16;
    public static final int appBannerJumpCode17 = 17;
    public static final int appBannerJumpCode18 = 18;
    public static final int appBannerJumpCode19 = 19;
    public static final int appBannerJumpCode20 = 20;
    public static final int appBannerJumpCode21 = 21;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    TextView vTime, vNowMsg;
    ImageView testImg, iv_newgoods_ad;
    View headView;
    private VaryViewHelper helper;
    MarqueeView marqueeView;
    /**
     * One-based page index for the recommended-goods request. It is stepped back when a page comes
     * back empty, so after an empty first page it stays at 0 until a refresh or DynamicEvent sets
     * it to 1 again.
     */
    private int page;
    /**
     * Main list adapter. Its single header is headView, and its data is the accumulated pages,
     * which refresh and DynamicEvent clear before reloading.
     */
    private BaseQuickAdapter<ShopmallHomeGuessloveListBean, BaseViewHolder> adapter;
    /**
     * Emptied before each preview call in onPictureClick, so the external preview always receives
     * an empty list.
     */
    private List<LocalMedia> selectList;

    /**
     * Order matters here: the adapter must exist before initHeadView, which calls addHeaderView,
     * and before the refresh listener can fire. page is set to 1 before the first getData(-1) so
     * the first request asks for page 1.
     */
    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle("商城");
        titleBar.setCenterOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TestActivity.class);
            }
        });
        titleBar.setLeftImageResource(R.drawable.shopmall_home_class);
        titleBar.setRightImageResource(R.drawable.icon_msg);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored user id counts as not logged in and sends the user to login; the
                // same check guards the list item and buy-button clicks below.
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    startActivity(MessageCenterActivity.class);
                }
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GoodsClassifyActivity.class);
                startActivity(intent);
            }
        });
        // VaryViewHelper swaps the refresh layout's content between loading, error and data views;
        // getData drives which one shows.
        helper = new VaryViewHelper(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.background_main);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe and load-more are both switched off so a pull cannot overlap a load-more
                // request still in flight; getData's onError and onResponse switch them back on.
                mSwipeRefreshLayout.setEnabled(false);
                adapter.setEnableLoadMore(false);
                // Data is cleared and page reset to 1 before fetching, so the reloaded first page
                // replaces the old list instead of being appended to it.
                adapter.getData().clear();
                page = 1;
                adapter.notifyDataSetChanged();
                // -2 skips the full-screen loading view because the swipe spinner already shows
                // progress.
                getData(-2);
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShopmallHomeGuessloveAdapter();
        // When is1111 is true, the adapter created on the line above is replaced by
        // ShopItemSMZ1111Adapter with no initial data. All listeners below are attached to
        // whichever adapter ends up in the field.
        if (is1111) {
            adapter = new ShopItemSMZ1111Adapter(null);
        }
        adapter.setLoadMoreView(getLoadMoreView());
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        selectList = new ArrayList<>();
        // Must come after the adapter is built, because initHeadView attaches headView to it as a
        // header.
        initHeadView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                    startActivity(LoginActivity.class);
                } else {
                    Intent intent = new Intent(getActivity(), GoodsDetailsH5Activity.class);
                    // HomeFragment.this.adapter is used because the callback's own adapter
                    // parameter shadows the field; the goods id comes from the fragment's data
                    // list at the clicked position.
                    intent.putExtra("id", HomeFragment.this.adapter.getData().get(position).getId());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the buy-button child is handled. A logged-in tap opens SKU selection with a
                // slide-up transition.
                if (view.getId() == R.id.textview_promptlyBuy) {
                    if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                        startActivity(LoginActivity.class);
                    } else {
                        Intent intent = new Intent(getActivity(), GoodsSkuActivity.class);
                        intent.putExtra("id", HomeFragment.this.adapter.getData().get(position).getId());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
                    }
                }
            }
        });
        page = 1;
        // -1 is the only type that shows the loading view, so only this first load covers the
        // screen while it waits.
        getData(-1);
        // 消息未读数量 设置
        msgNoreadNumGet_entrance();
    }

    /**
     * Feature switch read by initView, initHeadView and countdownUiCreate. As a field initializer
     * it is already true when initView runs, so the header layout and the adapter swap both see
     * it.
     */
    private boolean is1111 = true;

    /**
     * Inflates the header and starts four requests (main banner, flash sale, group buy, new goods)
     * plus a fifth banner request when is1111 is true. Each callback fills its own part of the
     * header later, so a view a callback writes to must already be assigned by the time the
     * response arrives.
     */
    private void initHeadView() {
        headView = View.inflate(getActivity(), is1111 ? R.layout.fragment_home_headview11_11 : R.layout.fragment_home_headview, null);
        RelativeLayout searchLayout = (RelativeLayout) headView.findViewById(R.id.search_layout);
        testImg = (ImageView) headView.findViewById(R.id.testImg);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
        Banner banner1 = (Banner) headView.findViewById(R.id.banner);
        // 轮播图数据获取
        getBannerListData(banner1, 0); // 0：商城轮播
        createMenu2(headView);
        // 限时抢购
        textview_flashsale_hour=(TextView) headView.findViewById(R.id.textview_flashsale_hour);
        textview_flashsale_minute=(TextView) headView.findViewById(R.id.textview_flashsale_minute);
        textview_flashsale_second=(TextView) headView.findViewById(R.id.textview_flashsale_second);
        headView.findViewById(R.id.linear_flashsale_module).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FlashSaleActivity.class));
            }
        });
        // Fills up to five images and four name/price pairs, then starts the flash-sale countdown
        // from the first entry's end time.
        flashSaleGoodsListDataGet(headView);
        // 拼团购
        textview_groupbuy_hour=(TextView) headView.findViewById(R.id.textview_groupbuy_hour);
        textview_groupbuy_minute=(TextView) headView.findViewById(R.id.textview_groupbuy_minute);
        textview_groupbuy_second=(TextView) headView.findViewById(R.id.textview_groupbuy_second);
        headView.findViewById(R.id.linear_pinGroupSeeAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GroupBookingActivity.class));
            }
        });
        groupBuyGoodsListDataGet(headView);
        // 新品上市
        newGoodsListDataGet((RecyclerView) headView.findViewById(R.id.rv_newGoods));
        headView.findViewById(R.id.linear_newGoodsSeeAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewGoodsListActivity.class);
                startActivity(intent);
            }
        });

        // The header is attached once, and the paged recommended goods render below it.
        adapter.addHeaderView(headView);

        // Assigned after getBannerListData was started; the type-1 callback that loads into it
        // runs only after a response arrives.
        iv_newgoods_ad = headView.findViewById(R.id.iv_newgoods_ad);

        // These views exist only in the 11.11 header layout, so they are looked up only when
        // is1111 is true.
        if (is1111) {
            marqueeView = headView.findViewById(R.id.marqueeView);
            vRecyclerView = headView.findViewById(R.id.vRecyclerView);
            vTime = headView.findViewById(R.id.vTime);
            vAd = headView.findViewById(R.id.vAd);
            ImageView vPPRK = headView.findViewById(R.id.vPPRK);
            vRecyclerViewSS = headView.findViewById(R.id.vRecyclerViewSS);
            vNowMsg = headView.findViewById(R.id.vNowMsg);
            ImageView vSign = headView.findViewById(R.id.vSign);
            vAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), NewGoodsListActivity.class);
                    intent.putExtra("pageType", 1);
                    startActivity(intent);
                }
            });
            vSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sign-in image reuses the menu routing: index 6 opens the sign-in screen.
                    onclick(6);
                }
            });
            Banner smzBanner = (Banner) headView.findViewById(R.id.vBanner);
            RecyclerView vRecyclerViewSMZ = headView.findViewById(R.id.vRecyclerViewSMZ);

            vRecyclerViewSMZ.setLayoutManager(new LinearLayoutManager(getContext()));

            // The type-1 banner request also fills iv_newgoods_ad and testImg from fixed positions
            // in its response, then shows a single ad in smzBanner.
            getBannerListData(smzBanner, 1);
            // Set with no data, so this list stays empty.
            vRecyclerViewSMZ.setAdapter(new ShopItemSMZ1111Adapter(null));


            vPPRK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsClassifyActivity.class);
                    startActivity(intent);
                }
            });

            vNowMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ImageDialog().show(getChildFragmentManager(), "dialog");
                }
            });

            Glide.with(vPPRK).load(R.mipmap.ic_pprk).into(vPPRK);

            vRecyclerViewSS.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

            // Fixed sample cards, each holding a title, an image URL and a price string. The click
            // listener below ignores the position, so every card opens the flash-sale screen.
            List<Shop1111Entity> shop1111Entities = new ArrayList<>();

            shop1111Entities.add(new Shop1111Entity(
                    "森马老爹鞋女透气网面秋季网红厚底增高显脚小ins潮网状运动鞋",
                    "http://media.shop.example/upload/20201028/20201028045343535.jpg", "139"
            ));
            shop1111Entities.add(new Shop1111Entity(
                    "圣罗兰（YSL）小金条复古哑光口红2.2g 21",
                    "http://media.shop.example/upload/20201012/20201012051726273.jpg", "269"
            ));
            shop1111Entities.add(new Shop1111Entity(
                    "佳奥（JAGO）护腰靠垫办公室腰靠记忆棉腰垫靠背座椅孕妇垫椅子腰靠枕腰枕",
                    "http://media.shop.example/upload/20201008/20201008052907350.jpg", "119"
            ));
            shop1111Entities.add(new Shop1111Entity(
                    "Forever New/芳新 洁净粉 479g",
                    "http://media.shop.example/upload/20200928/20200928041437739.jpg", "119"
            ));
            shop1111Entities.add(new Shop1111Entity(
                    "素士速干负离子电吹风 梵高绿",
                    "http://media.shop.example/upload/20200908/20200908033225972.jpg", "249"
            ));


            ShopItem1111Adapter shopItem1111Adapter = new ShopItem1111Adapter(shop1111Entities);
            vRecyclerViewSS.setAdapter(shopItem1111Adapter);

            shopItem1111Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    startActivity(new Intent(getActivity(), FlashSaleActivity.class));
                }
            });

            // The marquee cycles through three identical notices.
            List<String> textList = new ArrayList<>();
            textList.add("乐购坊商品均为正品，请您放心购买！");
            textList.add("乐购坊商品均为正品，请您放心购买！");
            textList.add("乐购坊商品均为正品，请您放心购买！");

            marqueeView.startWithList(textList);

            // A four-column grid, so the eight names below fill two rows. The tapped position goes
            // straight to onclick, so the order of menuName must match the case order there.
            vRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

            List<String> menuName = Arrays.asList(
                    "VIP专区",
                    "格商城",
                    "格+现金",
                    "新品尝鲜",
                    "拼团抢购",
                    "限时抢购",
                    "签到领格",
                    "分类专区"
            );
            Menu1111Adapter menu1111Adapter = new Menu1111Adapter(menuName);

            vRecyclerView.setAdapter(menu1111Adapter);

            menu1111Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onclick(position);
                }
            });
        }
    }

    RecyclerView vRecyclerView;
    private RecyclerView vRecyclerViewSS;
    private ImageView vAd;

    /**
     * Maps a menu index to a screen and starts it from the fragment's context. Positions 0 to 7
     * match the eight grid names in order. Positions 8 to 11 open the new-goods list with pageType
     * 1 to 4, and any other value does nothing.
     */
    private void onclick(int position) {

        Context context = getContext();

        switch (position) {
            case 0: {
                Intent intent = new Intent(context, VipAreaActivity.class);
                context.startActivity(intent);
            }

            break;
            case 1: {
                Intent intent = new Intent(context, IntegralCashActivity.class);
                // Indices 1 and 2 open the same screen and differ only in pageType: 1 and 0.
                intent.putExtra("pageType", 1);
                context.startActivity(intent);
            }

            break;
            case 2: {
                Intent intent = new Intent(context, IntegralCashActivity.class);
                intent.putExtra("pageType", 0);
                context.startActivity(intent);
            }

            break;
            case 3: {
                Intent intent = new Intent(context, NewGoodsListActivity.class);
                context.startActivity(intent);
            }

            break;
            case 4: {
                Intent intent = new Intent(context, GroupBookingActivity.class);
                context.startActivity(intent);
            }

            break;
            case 5: {
                Intent intent = new Intent(context, FlashSaleActivity.class);
                context.startActivity(intent);
            }

            break;
            case 6: {
                Intent intent = new Intent(context, SigninActivity.class);
                context.startActivity(intent);
            }

            break;
            case 7: {
                Intent intent = new Intent(context, GoodsClassifyActivity.class);
                context.startActivity(intent);
            }

            break;
            case 8: {
                Intent intent = new Intent(context, NewGoodsListActivity.class);
                intent.putExtra("pageType", 1);
                context.startActivity(intent);
            }

            break;
            case 9: {
                Intent intent = new Intent(context, NewGoodsListActivity.class);
                intent.putExtra("pageType", 2);
                context.startActivity(intent);
            }
            break;
            case 10: {
                Intent intent = new Intent(context, NewGoodsListActivity.class);
                intent.putExtra("pageType", 3);
                context.startActivity(intent);
            }
            break;
            case 11: {
                Intent intent = new Intent(context, NewGoodsListActivity.class);
                intent.putExtra("pageType", 4);
                context.startActivity(intent);
            }
            break;

        }
    }

    private int[] menu2ImageId;
    private CircleIndicator menu2Indicator;
    private ArrayList<GridItem> menu2List;
    private int menu2TotalPage;
    private ViewPager menu2ViewPager;
    private Menu2ViewPagerAdapter menu2ViewPagerAdapter;
    private List<View> menu2ViewPagerList;
    /**
     * Items per pager page. With the twelve items built in createMenu2, this gives ceil(12 / 5) =
     * 3 pages of 5, 5 and 2.
     */
    private int menu2PageSize = 5;

    /**
     * Pairs each of the twelve drawables with IndexFragment.menuItemName at the same index, so
     * that array must have at least twelve entries or the loop throws. Each page is its own
     * GridView whose adapter is given the full list plus its page index and size.
     */
    protected void createMenu2(View view){
        menu2ViewPager=view.findViewById(R.id.menu2_viewPager);
        menu2Indicator=view.findViewById(R.id.menu2_indicator);

        menu2List=new ArrayList<>();
        menu2ImageId=new int[]{R.drawable.shopmall_home_menu1, R.drawable.shopmall_home_menu2
                , R.drawable.shopmall_home_menu3, R.drawable.shopmall_home_menu4
                , R.drawable.shopmall_home_menu5, R.drawable.shopmall_home_menu6
                , R.drawable.shopmall_home_menu7, R.drawable.shopmall_home_menu8
                , R.drawable.shopmall_home_menu9, R.drawable.shopmall_home_menu10
                , R.drawable.shopmall_home_menu11, R.drawable.shopmall_home_menu12};
        for(int i=0;i<menu2ImageId.length;i++){
            menu2List.add(new GridItem(menu2ImageId[i], IndexFragment.menuItemName[i]));
        }
        // Multiplying by 1.0 makes the division floating-point, so the last partial page is
        // counted: 12 * 1.0 / 5 = 2.4, and ceil gives 3.
        menu2TotalPage = (int) Math.ceil(menu2List.size() * 1.0 / menu2PageSize);
        menu2ViewPagerList = new ArrayList<>();
        for(int pageIndex=0;pageIndex<menu2TotalPage;pageIndex++){
            //每个页面都是inflate出一个新实例
            final GridView gridView = (GridView) View.inflate(getActivity(), R.layout.grid_item,  null);
            // Every page gets the whole list, and GridViewAdapter receives pageIndex and
            // menu2PageSize alongside it.
            gridView.setAdapter(new GridViewAdapter(getActivity(), menu2List, pageIndex, menu2PageSize));
            menu2ViewPagerList.add(gridView);
        }
        menu2ViewPagerAdapter=new Menu2ViewPagerAdapter(getActivity(), menu2ViewPagerList);
        menu2ViewPager.setAdapter(menu2ViewPagerAdapter);
        // The indicator is bound after the adapter is set, so it picks up the page count.
        menu2Indicator.setViewPager(menu2ViewPager);
    }
    /**
     * 二层菜单视图对应的适配器
     */
    public class Menu2ViewPagerAdapter extends PagerAdapter {
        /**
         * The page objects are the prebuilt views themselves, so each view serves as its own key
         * in isViewFromObject.
         */
        List<View> mViewList;
        Context mContext;
        public Menu2ViewPagerAdapter(Context mContext, List<View> mViewList) {
            super();
            this.mContext = mContext;
            this.mViewList = mViewList;
        }
        @Override
        public int getCount() {
            // A null or empty list yields zero pages instead of throwing.
            if (mViewList != null && mViewList.size() > 0) {
                return mViewList.size();
            } else {
                return 0;
            }
        }
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the very view it added.
            return arg0 == arg1;//固定写法
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instances are reused: one is added when its page comes into range and
            // removed in destroyItem when the page leaves.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Fetches page `page` of recommended goods, 100 per request. Type -1 shows the loading view
     * first; callers otherwise pass -2, which skips it. A non-empty page is appended and load-more
     * completed, and an empty page steps page back. Both callbacks end by stopping the spinner and
     * re-enabling swipe and load-more.
     */
    private void getData(int type) {
        if (-1 == type) {
            helper.showLoadingView();
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("pagesize", "100");
        OkHttpUtils.get().url("https://api.shop.example/index.php?controller=theapi&action=like_goods_list")
                .tag(this)
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error, the error view's retry reloads the current page
                        // without the loading view.
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData(-2);
                            }
                        });
                        // The swipe spinner is stopped and swipe re-enabled after failure,
                        // matching the end of onResponse, so a failed request cannot leave refresh
                        // disabled.
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        adapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("===首页===", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            String return_code = object.getString("return_code");
                            // A return_code other than "success" adds nothing but still reaches
                            // the re-enabling code after the try block.
                            if (TextUtils.equals(return_code, "success")) {
                                List<ShopmallHomeGuessloveListBean> guessloveListBeans =
                                        FastJsonUtils.getObjectsList(object.getString("data"), ShopmallHomeGuessloveListBean.class);
                                if (guessloveListBeans != null && guessloveListBeans.size() > 0) {
                                    helper.showDataView();
                                    adapter.addData(guessloveListBeans);
                                    adapter.loadMoreComplete();
                                } else {
                                    // Undoes the increment made for this request. Example: an
                                    // empty first load takes page from 1 to 0 and just shows the
                                    // data view (header only). An empty page 3 takes it back to 2
                                    // and calls loadMoreEnd(false) to mark the end of the list.
                                    page--;
                                    if (page == 0) {
                                        helper.showDataView();
                                    } else {
                                        adapter.loadMoreEnd(false);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // JSON errors are logged and swallowed; the spinner and load-more are
                            // still reset below.
                            e.printStackTrace();
                        }
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        adapter.setEnableLoadMore(true);
                    }
                });
    }

    /**
     * Asks for the next page only when at least 100 items are held. Example: page 1 returns 40, so
     * 40 < 100 and loading ends. Page 1 returns 100, so page 2 is requested; if page 2 then
     * returns 30, 130 is still ≥ 100, so page 3 is tried, and its empty result steps back and ends
     * loading.
     */
    @Override
    public void onLoadMoreRequested() {
        // Swipe is turned off so a refresh cannot clear the list mid-load. It is turned back on
        // right here when loading ends, or in getData's callbacks.
        mSwipeRefreshLayout.setEnabled(false);
        if (adapter.getData().size() < 100) {
            adapter.loadMoreEnd(false);
            mSwipeRefreshLayout.setEnabled(true);
        } else {
            page++;
            getData(-2);
        }
    }

    /**
     * Reloads from page 1 like a pull-to-refresh, but without disabling swipe or load-more and
     * without showing the loading view.
     */
    @Subscribe
    public void onEventMainThread(DynamicEvent event) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getData(-2);
    }

    @Override
    public void onPictureClick(int viewType, int imagePosition) {
        String videoUrl = "";
        if (!TextUtils.isEmpty(videoUrl)) {
            Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
            intent.putExtra("videoUrl", videoUrl);
            startActivity(intent);
        } else {
            selectList.clear();
            PictureSelector.create(getActivity()).themeStyle(R.style.picture_black_style).openExternalPreview(imagePosition, selectList);
        }
    }

    /**
     * Share results are reported only as toasts.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        showToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        showToast("取消分享");
    }

    @Override
    public void onTextClick(int type) {

    }

    @Override
    public void ok() {

    }

    @Override
    public void no() {

    }

    /**
     * bannerType 0 asks for the carousel position and 1 for the page-ad position. The response is
     * parsed twice: once as JSONObject to check return_code, then with Gson into
     * AdvertisementListBean to read the ad list.
     */
    private void getBannerListData(Banner banner, final int bannerType) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("position", bannerType == 0 ? "商城轮播" : "商城页广告");
        OkHttpUtils.get()
                .url("https://api.shop.example/index.php?controller=theapi&action=ad")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("HomeFragment", "getBannerListData.response=" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if (TextUtils.equals(return_code, "success") == false) {
                                return;
                            }
                            AdvertisementListBean bean = new Gson().fromJson(response, AdvertisementListBean.class);

                            List<AdvertisementListBean.DataBean> list = bean.getData();
                            // A missing data array becomes an empty list, so createBanner later
                            // returns without touching the banner.
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Type 1 uses fixed slots. With three or more ads, the third fills
                            // iv_newgoods_ad, and tapping it sends jump code 4. With two or more
                            // ads, the second goes into testImg and becomes the banner's only
                            // page. With exactly two ads, iv_newgoods_ad is left as it is; with
                            // fewer than two, the method returns before createBanner.
                            if (1 == bannerType) {
                                if (list.size() > 2) {
                                    String imageUrl = list.get(2).getContent();
                                    if (TextUtils.isEmpty(imageUrl)) {
                                        imageUrl = "";
                                    }
                                    Log.e("debug666", imageUrl);
                                    if (TextUtils.isEmpty(imageUrl) == false) {
                                        Glide.with(getActivity()).load(imageUrl).into(iv_newgoods_ad);
                                    }
                                    if (TextUtils.isEmpty(imageUrl) == false) {
                                        iv_newgoods_ad.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                appBannerJumpEntrance(appBannerJumpCode4, getActivity());
                                            }
                                        });
                                    }
                                }
                                LogUtils.e("HomeFragment", "getBannerListData,获取猜你喜欢广告");
                                if (list.size() < 2) {
                                    LogUtils.e("HomeFragment", "getBannerListData,广告数量不足 size=" + list.size());
                                    return;
                                }
                                AdvertisementListBean.DataBean dataBean = list.get(1);
                                // The list is cut down to the second ad alone, so the type-1
                                // banner shows a single page and its only click position is 0.
                                list.clear();
                                list.add(dataBean);
                                Glide.with(testImg).load(list.get(0).getContent()).into(testImg);
                            }
                            createBanner(banner, list, bannerType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            //ignore
                        }
                    }
                });
    }

    /**
     * Builds one image URL per ad, in response order, so banner click positions line up with the
     * list. An empty list leaves the banner untouched.
     */
    private void createBanner(Banner banner, List<AdvertisementListBean.DataBean> list, final int bannerType) {
        if (list.size() == 0) {
            return;
        }
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i).getContent();
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            String type = list.get(i).getType();
            if (TextUtils.isEmpty(type)) {
                type = "";
            }
            // Only ads whose type is "1" keep an image URL. Every other ad gets an empty string
            // and shows the placeholder in displayImage, but it still takes up a banner position.
            if (type.equals("1") == false) {
                url = "";
            }
            if (TextUtils.isEmpty(url) == false) {
                // The API host prefix is stripped, and then added back whenever the rest does not
                // start with "http". A relative path and a full URL on that host therefore both
                // end up as the host plus the path, while absolute URLs on other hosts pass
                // through unchanged.
                url = url.replace("http://api.shop.example/", "");
                if (url.startsWith("http") == false) {
                    url = "http://api.shop.example/" + url;
                }
            }
            stringList.add(url);
        }
        banner.setBannerStyle(1)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The type-1 banner aligns its image to the start without stretching; the
                        // carousel stretches with FIT_XY to fill the view.
                        String imageUrl = (String) path;
                        if (bannerType == 1) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_START);
                        } else {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        RoundedCorners roundedCorners = new RoundedCorners(40);
                        if (TextUtils.isEmpty(imageUrl) == false) {
                            Glide.with(context).load(imageUrl).into(imageView);
                        } else {
                            imageView.setImageResource(R.mipmap.shop_placeholder);
                        }
                    }
                })
                .setImages(stringList)
                .setBannerAnimation(Transformer.Default) //设置banner动画效果
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // For the carousel, positions 0 to 2 open fixed screens whatever the ads
                        // contain; higher positions do nothing. The type-1 banner holds one item,
                        // so only position 0 can occur, and it sends jump code 8.
                        if (0 == bannerType) {
                            if (0 == position) {
                                Intent intent = new Intent(getContext(), NewGoodsListActivity.class);
                                intent.putExtra("pageType", 2);
                                getContext().startActivity(intent);
                            } else if (1 == position) {
                                Intent intent = new Intent(getContext(), GoodsClassifyActivity.class);
                                getContext().startActivity(intent);
                            } else if (2 == position) {
                                Intent intent = new Intent(getContext(), NewGoodsListActivity.class);
                                intent.putExtra("pageType", 4);
                                getContext().startActivity(intent);
                            }

                        } else if (1 == bannerType) {
                            if (0 == position) {
                                appBannerJumpEntrance(appBannerJumpCode8, getActivity());
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * Resizes the ImageView's height so the loaded image keeps its aspect ratio at the view's
     * current width. Example: a 1080 px wide view with no padding and a 540×300 image gives scale
     * 2.0 and height 600. The view must already be laid out, since a width of 0 collapses the
     * height to its padding.
     */
    public static void loadPicsFitWidth(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false in both callbacks lets Glide go on and set the drawable or error
                // as usual; the listener only adjusts layout.
                if (imageView == null)
                    return false;
                if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                }
                // The layout params are changed in place and set again, so the new height triggers
                // a relayout.
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                float scale = (float) vw / (float) resource.getIntrinsicWidth();
                int vh = Math.round(resource.getIntrinsicHeight() * scale) + imageView.getPaddingTop() + imageView.getPaddingBottom();
                params.height = vh;
                imageView.setLayoutParams(params);
                return false;
            }
        }).into(imageView);
    }

    /**
     * State for a paged menu in which each page shows five items and a blank page follows the last
     * real one. The dot grid shows one dot per real page.
     */
    private ViewPager menuViewPager;
    private List<View> menuViewList;
    private int[] menuImageRes2 = new int[]{R.drawable.shopmall_home_menu1, R.drawable.shopmall_home_menu2
            , R.drawable.shopmall_home_menu3, R.drawable.shopmall_home_menu4
            , R.drawable.shopmall_home_menu5, R.drawable.shopmall_home_menu6
            , R.drawable.shopmall_home_menu7, R.drawable.shopmall_home_menu8
            , R.drawable.shopmall_home_menu9, R.drawable.shopmall_home_menu10
            , R.drawable.shopmall_home_menu11, R.drawable.shopmall_home_menu12};
    private int menuCurrentPosition = 0;
    private ImageView[] imageViews;
    private MenuPointAdapter menuPointAdapter;
    private GridView menu_pointGv;
    private DisplayMetrics dm;

    /**
     * Splits the menu names into pages of five and appends one empty page. Example with 12 names:
     * j = 0, 5, 10 gives pages of 5, 5 and 2, plus the blank page, for four pages in all.
     * menuImageRes2 has twelve entries, so menuItemName must not be longer or the index throws.
     */
    public void createMenu(View headview) {
        menuViewPager = (ViewPager) headview.findViewById(R.id.menu_viewpager);
        getLayoutInflater();
        //加载viewpager
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        menuViewList = new ArrayList<>();
        int size = IndexFragment.menuItemName.length;
        for (int j = 0; j < size; j += 5) {
            LinearLayout test = (LinearLayout) mInflater.inflate(R.layout.shopmall_homemenu_ninebox, null);
            GridView gv = (GridView) test.findViewById(R.id.myGridView);
            menuViewList.add(test);
            List<String> str = new ArrayList<>();
            List<Integer> img = new ArrayList<>();
            // The upper bound stops at the last name, so the final page may hold fewer than five
            // items.
            for (int i = j; i < j + 5 && i <= IndexFragment.menuItemName.length - 1; i++) {
                str.add(IndexFragment.menuItemName[i]);
                img.add(menuImageRes2[i]);
            }
            String strAry[] = str.toArray(new String[str.size()]);
            Integer[] imgAry = img.toArray(new Integer[img.size()]);
            // 给gv各种赋值
            menuSetGvAdapter(gv, strAry, imgAry);
        }
        // The trailing blank page is what onPageSelected detects to jump back to the first page,
        // giving a wrap-around swipe.
        LinearLayout test = (LinearLayout) mInflater.inflate(R.layout.shopmall_homemenu_ninebox, null);
        menuViewList.add(test);
        menuViewPager.setAdapter(new MenuPagerAdapter(menuViewList));
        menuViewPager.setOnPageChangeListener(new menuOnPageChangeListener());
        //初始化底部指示滞点
        imageViews = new ImageView[menuViewList.size() - 1];
        menu_pointGv = (GridView) headview.findViewById(R.id.menu_pointGv);

        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int count = menuViewList.size() - 1;
        float scale = dm.density;
        // The dot grid is 16 dp wide per dot, with 12 dp columns and no spacing. Example: 3 dots
        // at density 2.0 give a 96 px wide grid with 24 px columns.
        LinearLayout.LayoutParams params02 = new LinearLayout.LayoutParams((int) (16 * count * scale), LinearLayout.LayoutParams.MATCH_PARENT);
        menu_pointGv.setLayoutParams(params02);
        menu_pointGv.setColumnWidth((int) (12 * scale));
        menu_pointGv.setHorizontalSpacing(0); //水平间距
        menu_pointGv.setStretchMode(GridView.NO_STRETCH);
        menu_pointGv.setNumColumns(count);
        menuPointAdapter = new MenuPointAdapter();
        menu_pointGv.setAdapter(menuPointAdapter);
    }

    /**
     * SimpleAdapter maps the two keys onto the item layout's image and text views. The ViewBinder
     * takes over the image binding so the drawable ids load through Glide.
     */
    private void menuSetGvAdapter(GridView gv, final String[] strAry, Integer[] imgAry) {
        //定义GridView的进配器
        List<Map<String, Object>> listems = new ArrayList<Map<String, Object>>();
        for (int i = 0, size = strAry.length; i < size; i++) {
            Map<String, Object> listem = new HashMap<String, Object>();
            listem.put("ItemImageView", imgAry[i]);
            listem.put("ItemTextView", strAry[i]);
            listems.add(listem);
        }
        final SimpleAdapter saImgageItems = new SimpleAdapter(getActivity(), listems, R.layout.shopmall_homemenu_ninebox_item,
                new String[]{"ItemImageView", "ItemTextView"}, new int[]{R.id.ItemImageView, R.id.itemTextView});
        gv.setAdapter(saImgageItems);

        saImgageItems.setViewBinder(new SimpleAdapter.ViewBinder() {

            @Override
            public boolean setViewValue(View view, Object data,
                                        String textRepresentation) {
                // Only integer data bound to an ImageView is handled here; returning false for the
                // text lets SimpleAdapter bind it normally.
                if ((view instanceof ImageView) && (data instanceof Integer)) {
                    Glide.with(getActivity()).load(data).into((ImageView) view);
                    return true;
                }
                return false;
            }
        });
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                // The tapped item is identified by comparing its label with menuItemName entries
                // instead of by position, because each page holds only a five-item slice. If two
                // names were equal, the first matching branch would win, and an unmatched label
                // starts nothing.
                if (strAry[position].equals(IndexFragment.menuItemName[0])) {
                    intent = new Intent(getActivity(), VipAreaActivity.class);
                } else if (strAry[position].equals(IndexFragment.menuItemName[1])) {
                    intent = new Intent(getActivity(), IntegralCashActivity.class);
                    intent.putExtra("pageType", 1);
                } else if (strAry[position].equals(IndexFragment.menuItemName[2])) {
                    intent = new Intent(getActivity(), IntegralCashActivity.class);
                    intent.putExtra("pageType", 0);
                } else if (strAry[position].equals(IndexFragment.menuItemName[3])) {
                    intent = new Intent(getActivity(), NewGoodsListActivity.class);
                } else if (strAry[position].equals(IndexFragment.menuItemName[4])) {
                    intent = new Intent(getActivity(), GroupBookingActivity.class);
                } else if (strAry[position].equals(IndexFragment.menuItemName[5])) {
                    intent = new Intent(getActivity(), FlashSaleActivity.class);
                } else if (strAry[position].equals(IndexFragment.menuItemName[6])) {
                    intent = new Intent(getActivity(), SigninActivity.class);
                } else if (strAry[position].equals(IndexFragment.menuItemName[7])) {
                    intent = new Intent(getActivity(), GoodsClassifyActivity.class);
                } else if (strAry[position].equals(IndexFragment.menuItemName[8])) {
                    intent = new Intent(getActivity(), NewGoodsListActivity.class);
                    intent.putExtra("pageType", 1);
                } else if (strAry[position].equals(IndexFragment.menuItemName[9])) {
                    intent = new Intent(getActivity(), NewGoodsListActivity.class);
                    intent.putExtra("pageType", 2);
                } else if (strAry[position].equals(IndexFragment.menuItemName[10])) {
                    intent = new Intent(getActivity(), NewGoodsListActivity.class);
                    intent.putExtra("pageType", 3);
                } else if (strAry[position].equals(IndexFragment.menuItemName[11])) {
                    intent = new Intent(getActivity(), NewGoodsListActivity.class);
                    intent.putExtra("pageType", 4);
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        });
    }

    class menuOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            // Landing on the blank last page jumps straight to page 0 and resets the highlighted
            // dot. Any other page just becomes the highlighted one.
            if (position == menuViewList.size() - 1) {
                //如果是最后一张图则跳到第一张
                menuViewPager.setCurrentItem(0);
                menuCurrentPosition = 0;
                menuPointAdapter.notifyDataSetChanged();
            } else {
                menuCurrentPosition = position;
                menuPointAdapter.notifyDataSetChanged();
            }
        }
    }

    class MenuPagerAdapter extends PagerAdapter {

        List<View> menuViewList;

        public MenuPagerAdapter(List<View> views) {
            this.menuViewList = views;
        }

        @Override
        public int getCount() {
            return menuViewList.size();
        }

        /**
         * Removes the view kept for that position; the overload with a plain View container casts
         * it to ViewPager.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            (((ViewPager) container)).removeView(menuViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(menuViewList.get(position));
            return menuViewList.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * Draws one dot per real menu page and enables only the dot for menuCurrentPosition;
     * notifyDataSetChanged from the page listener redraws them.
     */
    private class MenuPointAdapter extends BaseAdapter {

        @Override
        public View getView(int arg0, View arg1, ViewGroup arg2) {
            // A fresh view is inflated on every call and its ImageView stored in imageViews at the
            // same index. imageViews is sized to menuViewList.size() - 1, matching getCount, so
            // every index is in range.
            View view = View.inflate(getActivity(), R.layout.shopmall_homemenu_point_item, null);
            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            imageViews[arg0] = iv;
            if (menuCurrentPosition == arg0) {
                imageViews[menuCurrentPosition].setEnabled(true);
            } else {
                imageViews[arg0].setEnabled(false);
            }
            return view;
        }

        @Override
        public int getCount() {
            return menuViewList.size() - 1;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

    }

    // 限时抢购
    TextView textview_flashsale_hour,textview_flashsale_minute,textview_flashsale_second;
    // 拼团购
    TextView textview_groupbuy_hour,textview_groupbuy_minute,textview_groupbuy_second;

    /**
     * Remaining milliseconds per countdown slot: index 0 is the flash sale and 1 the group buy.
     * The same index is used as Message.what, so each slot runs its own message chain.
     */
    private long[] countdownMilliseconds={0,0};
    /**
     * 倒计时
     */
    private Handler handler_countdown = new Handler() {
        // Each tick subtracts one second from the slot, redraws it, and schedules the next tick
        // unless the redraw reports zero. Example: starting at 2500 ms, the first draw shows
        // 0_0_2; ticks then show 0_0_1 at 1500 and 0_0_0 at 500, where the chain stops.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownMilliseconds[msg.what]-=1000;
            boolean ret = countdownUiCreate(msg.what);
            if(ret==false){
                return;
            }
            handler_countdown.sendEmptyMessageDelayed(msg.what,1000);
        }
    };

    /**
     * Pads each one-digit part to two digits for the slot's three views, and returns false once
     * the formatted time is "0_0_0". Example: 3,725,000 ms formats to "1_2_5" and shows as 01, 02,
     * 05.
     */
    private boolean countdownUiCreate(int type){
        String timeFormat=formatTime_countdown(countdownMilliseconds[type]);
        String[] splitArray=timeFormat.split("_");
        String hour = splitArray[0];
        String minute = splitArray[1];
        String second = splitArray[2];
        if(type==0){
            textview_flashsale_hour.setText(""+(hour.length()<=1?("0"+hour):hour));
            textview_flashsale_minute.setText(""+(minute.length()<=1?("0"+minute):minute));
            textview_flashsale_second.setText(""+(second.length()<=1?("0"+second):second));
        }else{
            textview_groupbuy_hour.setText(""+(hour.length()<=1?("0"+hour):hour));
            textview_groupbuy_minute.setText(""+(minute.length()<=1?("0"+minute):minute));
            textview_groupbuy_second.setText(""+(second.length()<=1?("0"+second):second));
        }

        if (is1111 && type == 0) {
            // vTime shows the flash-sale time unpadded, for example "1:2:5", and is updated only
            // while the hour count is 24 or less.
            if (Integer.parseInt(hour.length() <= 1 ? "0" + hour : hour) <= 24) {
                String timeStr = hour + ":" + minute + ":" + second;
                LogUtils.e("tag", timeStr);
                vTime.setText(timeStr);
            }
        }

        // Integer division makes any remainder under one second format as "0_0_0", so the
        // countdown ends once less than a second is left.
        if(timeFormat.equals("0_0_0")){
            return false;
        }
        return true;
    }

    /**
     * Starts a countdown only for a usable end time. The string must be exactly 19 characters (the
     * length of "yyyy-MM-dd HH:mm:ss"), must not be the all-zero form, must parse, and must lie in
     * the future. In every other case the time views keep whatever the layout shows.
     */
    private void countdownEntrance(String pastTime, int type){
        if(TextUtils.isEmpty(pastTime)){
            return;
        }
        LogUtils.e("HomeFragment", "countdownEntrance formatTime="+pastTime+" type="+type);
        if(pastTime.length()!=19){
            return;
        }
        if(pastTime.equals("0000-00-00 00:00:00")){
            return;
        }
        long millise=paseDateTomillise(pastTime);
        if(millise==-1){
            return;
        }
        // The remaining time is the end time minus the current clock, so a device clock that is
        // off shifts the countdown by the same amount.
        long countdownMillise=millise-new Date().getTime();
        if(countdownMillise<=0){
            return;
        }
        countdownMilliseconds[type]=countdownMillise;
        boolean ret = countdownUiCreate(type);
        if(ret==false){
            return;
        }
        handler_countdown.sendEmptyMessageDelayed(type,1000);
    }

    /**
     * Rebuilds "yyyy-MM-dd HH:mm:ss" as "dd-MON-yy HH:mm:ss" and parses it with the Date(String)
     * constructor, which reads month abbreviations and treats a string without a zone as local
     * time. Any exception, such as a year under four characters or missing parts, returns -1.
     */
    private long paseDateTomillise(String formatTime){
        try{
            String format="";
            // The time part is taken only when the string has a space and does not end with one;
            // otherwise it stays empty and only the date is parsed.
            if(formatTime.contains(" ")){
                if(formatTime.endsWith(" ")==false){
                    format=formatTime.split(" ")[1];
                }
            }
            // substring(2, 4) keeps the last two digits of a four-digit year.
            String date=formatTime.split("-")[0].substring(2, 4);
            String month=formatTime.split("-")[1];
            if("1".equalsIgnoreCase(month) || "01".equalsIgnoreCase(month)) {
                month="JAN";
            } else if("2".equalsIgnoreCase(month) || "02".equalsIgnoreCase(month)){
                month="FEB";
            } else if("3".equalsIgnoreCase(month) || "03".equalsIgnoreCase(month)){
                month="MAR";
            } else if("4".equalsIgnoreCase(month) || "04".equalsIgnoreCase(month)){
                month="APR";
            } else if("5".equalsIgnoreCase(month) || "05".equalsIgnoreCase(month)){
                month="MAY";
            } else if("6".equalsIgnoreCase(month) || "06".equalsIgnoreCase(month)){
                month="JUN";
            } else if("7".equalsIgnoreCase(month) || "07".equalsIgnoreCase(month)){
                month="JUL";
            } else if("8".equalsIgnoreCase(month) || "08".equalsIgnoreCase(month)){
                month="AUG";
            } else if("9".equalsIgnoreCase(month) || "09".equalsIgnoreCase(month)){
                month="SEPT";
            } else if("10".equalsIgnoreCase(month) ){
                month="OCT";
            } else if("11".equalsIgnoreCase(month) ){
                month="NOV";
            } else if("12".equalsIgnoreCase(month) ){
                month="DEC";
            }
            // The third dash-separated part still carries the time after a space, so only the text
            // before that space is kept as the day.
            String day=formatTime.split("-")[2];
            if(day.contains(" ")){
                day=day.split(" ")[0];
            }
            String SDFormat=day+"-"+month+"-"+date+" "+format;
            return new Date(SDFormat).getTime();
        } catch (Exception e){

        }
        return -1;
    }

    private String formatTime_countdown(Long ms){
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Hours are not wrapped at 24, so a long countdown shows a large hour count: 90,061,000 ms
        // gives 25 hours, 1 minute and 1 second, formatted "25_1_1".
        Long hour = ms / hh;
        Long minute = (ms - hour * hh) / mi;
        Long second = (ms - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        // All three parts are joined with "_" in the order hour, minute, second, which is the
        // order countdownUiCreate splits them back into.
        if (hour >= 0) {
            sb.append(hour+"_");
        }
        if (minute >= 0) {
            sb.append(minute+"_");
        }
        if (second >= 0) {
            sb.append(second);
        }
        return sb.toString();
    }

    /**
     * Requests up to four new goods and, only on success, gives rv a two-column grid and a fresh
     * adapter. On failure rv stays without an adapter.
     */
    private void newGoodsListDataGet(RecyclerView rv){
        Map<String, String> params = new LinkedHashMap<>();
        params.put("limit", "4");
        OkHttpUtils.get()
                .url("https://api.shop.example/index.php?controller=theapi&action=new_goods")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("HomeFragment", "newGoodsListDataGet.response="+response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if(TextUtils.equals(return_code, "success")==false){
                                return;
                            }

                            ShopmallHomeNewgoodsListBean bean = new Gson().fromJson(response, ShopmallHomeNewgoodsListBean.class);

                            List<ShopmallHomeNewgoodsListBean.DataBean> list = bean.getData();
                            if (list == null) {
                                list = new ArrayList<>();
                            }

                            rv.setLayoutManager(new GridLayoutManager(getActivity(),2));
                            ShopmallHomeNewgoodsAdapter adapter=new ShopmallHomeNewgoodsAdapter();
                            adapter.addData(list);
                            rv.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                                        startActivity(LoginActivity.class);
                                    } else {
                                        Intent intent = new Intent(getActivity(), GoodsDetailsH5Activity.class);
                                        // The item's goods_id is passed as the detail screen's
                                        // "id" extra.
                                        intent.putExtra("id", ((ShopmallHomeNewgoodsListBean.DataBean) adapter.getData().get(position)).getGoods_id());
                                        startActivity(intent);
                                    }
                                }
                            });

                        } catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Requests the first page of three group-buy goods for the header list and starts countdown
     * slot 1 from the first item's last_time.
     */
    private void groupBuyGoodsListDataGet(View headView){
        RecyclerView rv=(RecyclerView) headView.findViewById(R.id.rv_pinTuan);
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", "1");
        params.put("pagesize", "3");
        OkHttpUtils.get()
                .url("https://api.shop.example/index.php?controller=theapi3&action=assembleGoods")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("HomeFragment", "groupBuyGoodsListDataGet.response="+response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if(TextUtils.equals(return_code, "success")==false){
                                return;
                            }

                            ShopmallHomePintuanListBean bean = new Gson().fromJson(response, ShopmallHomePintuanListBean.class);

                            List<ShopmallHomePintuanListBean.DataBean> list = bean.getData();
                            if (list == null) {
                                list = new ArrayList<>();
                            }

                            rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                            ShopmallHomePintuanAdapter adapter=new ShopmallHomePintuanAdapter();
                            adapter.addData(list);
                            rv.setAdapter(adapter);

                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    if (TextUtils.isEmpty(MyApplication.getInstance().getBaseSharePreference().readUserId())) {
                                        startActivity(LoginActivity.class);
                                    } else {
                                        Intent intent = new Intent(getActivity(), GoodsDetailsH5Activity.class);
                                        // Group-buy details use the gid field as the id, with
                                        // pageType 2.
                                        intent.putExtra("id", ((ShopmallHomePintuanListBean.DataBean) adapter.getData().get(position)).getGid());
                                        intent.putExtra("pageType", 2);
                                        startActivity(intent);
                                    }
                                }
                            });

                            if(list.size()>0){
                                countdownEntrance(list.get(0).getLast_time(), 1);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows flash-sale entries in fixed header slots: entry i fills image i, and entries 1 to 4
     * also fill name and price slot i - 1, so the first entry shows only an image. Example with
     * three entries: images 0 to 2, names and prices 0 and 1. The countdown uses the first entry's
     * end time.
     */
    private void flashSaleGoodsListDataGet(View headView){
        ImageView[] image_goodsPics={
                headView.findViewById(R.id.image_flashsale_goodsPic1)
                , headView.findViewById(R.id.image_flashsale_goodsPic2)
                , headView.findViewById(R.id.image_flashsale_goodsPic3)
                , headView.findViewById(R.id.image_flashsale_goodsPic4)
                , headView.findViewById(R.id.image_flashsale_goodsPic5)
        };
        TextView[] textview_goodsNames={
                headView.findViewById(R.id.textview_flashsale_goodsName1)
                , headView.findViewById(R.id.textview_flashsale_goodsName2)
                , headView.findViewById(R.id.textview_flashsale_goodsName3)
                , headView.findViewById(R.id.textview_flashsale_goodsName4)
        };
        TextView[] textview_goodsPrices={
                headView.findViewById(R.id.textview_flashsale_goodsPrice1)
                , headView.findViewById(R.id.textview_flashsale_goodsPrice2)
                , headView.findViewById(R.id.textview_flashsale_goodsPrice3)
                , headView.findViewById(R.id.textview_flashsale_goodsPrice4)
        };
        Map<String, String> params = new LinkedHashMap<>();
        // Sent with an empty parameter map.
        OkHttpUtils.get()
                .url("https://api.shop.example/index.php?controller=theapi&action=qianggoods")
                .tag(this)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("HomeFragment", "flashSaleGoodsListDataGet.response="+response);
                        try {
                            JSONObject jsonObject=new JSONObject(response);
                            String return_code = jsonObject.getString("return_code");
                            if(TextUtils.equals(return_code, "success")==false){
                                return;
                            }

                            ShopmallHomeFlashsaleListBean bean = new Gson().fromJson(response, ShopmallHomeFlashsaleListBean.class);

                            List<ShopmallHomeFlashsaleListBean.DataBean> list = bean.getData();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            if(list.size()==0){
                                return;
                            }
                            // The break at i >= 4 caps the loop at five entries, matching the five
                            // image views and four name/price pairs.
                            for(int i=0;i<list.size();i++){
                                ShopmallHomeFlashsaleListBean.DataBean dataBean=list.get(i);

                                String g_img = dataBean.getG_img();
                                if(TextUtils.isEmpty(g_img)){
                                    // INVISIBLE keeps the slot's space, so the layout does not
                                    // shift when an image is missing.
                                    image_goodsPics[i].setVisibility(View.INVISIBLE);
                                } else {
                                    image_goodsPics[i].setVisibility(View.VISIBLE);
                                    Glide.with(getActivity()).load(g_img).into(image_goodsPics[i]);
                                }

                                if(i>0){
                                    String g_name = dataBean.getG_name();
                                    if(TextUtils.isEmpty(g_name)){
                                        g_name="";
                                    }
                                    textview_goodsNames[i-1].setText(g_name);
                                    // The price text is the award value wrapped in the fixed
                                    // "低至…元" wording.
                                    textview_goodsPrices[i-1].setText("低至"+dataBean.getAward_value()+"元");
                                }

                                if(i>=4){
                                    break;
                                }
                            }

                            if(list.size()>0){
                                countdownEntrance(list.get(0).getEnd_time(), 0);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so no further DynamicEvent reaches this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        // A null token removes every pending countdown message, stopping both slots' chains.
        handler_countdown.removeCallbacksAndMessages(null);
        try{
            // Only what 0 is removed, which is the one message the unread-count loop posts.
            handler_msgNoreadNumGet.removeMessages(0);
        }catch (Exception e){
            //ignore
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshThread(RefreshEvent event) {

    }

    /**
     * Updates the badge at once and then starts a one-second polling loop that keeps rescheduling
     * itself until onDestroy removes message 0.
     */
    private void msgNoreadNumGet_entrance(){
        msgNoreadNumGet();
        handler_msgNoreadNumGet.sendEmptyMessageDelayed(0, 1000);
    }

    private Handler handler_msgNoreadNumGet=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each message redraws the badge and posts the next one, so the loop keeps running
            // with no end condition of its own.
            handler_msgNoreadNumGet_handle();
        }
    };
    private void handler_msgNoreadNumGet_handle(){
        msgNoreadNumGet();
        handler_msgNoreadNumGet.sendEmptyMessageDelayed(0, 1000);
    }
    private void msgNoreadNumGet(){
        int readMsgNoreadNum = MyApplication.getInstance().getBaseSharePreference().readMsgNoreadNum();
        // The count comes from shared preferences, not the network, so the badge changes only when
        // another part of the app writes that stored value.
        if(readMsgNoreadNum<=0){
            textview_msgNoreadNumber.setVisibility(View.GONE);
        }else{
            textview_msgNoreadNumber.setVisibility(View.VISIBLE);
            textview_msgNoreadNumber.setText(""+readMsgNoreadNum);
        }
    }

    /**
     * 商城-轮播广告跳转
     * @param appBannerJumpCode
     * @param context
     */
    public static void appBannerJumpEntrance(int appBannerJumpCode, Context context){
        // Static so any screen can call it with its own Context. Each code from 1 to 15 starts
        // exactly one screen. Several codes share a category id and name: 2 and 9 lead to the same
        // category, and so do 10 and 13. Any other code only logs.
        Log.e("HomeFragment", "appBannerJumpEntrance.code="+appBannerJumpCode);
        if(appBannerJumpIsIntercept){
            return;
        }

        boolean isBannerJumpMyMemberCenter01 = appBannerJumpCode==appBannerJumpCode1;
        boolean isBannerJumpMyMemberCenter02 = appBannerJumpCode==appBannerJumpCode2;
        boolean isBannerJumpMyMemberCenter03 = appBannerJumpCode==appBannerJumpCode3;
        boolean isBannerJumpMyMemberCenter04 = appBannerJumpCode==appBannerJumpCode4;
        boolean isBannerJumpMyMemberCenter05 = appBannerJumpCode==appBannerJumpCode5;
        boolean isBannerJumpMyMemberCenter06 = appBannerJumpCode==appBannerJumpCode6;
        boolean isBannerJumpMyMemberCenter07 = appBannerJumpCode==appBannerJumpCode7;
        boolean isBannerJumpMyMemberCenter08 = appBannerJumpCode==appBannerJumpCode8;
        boolean isBannerJumpMyMemberCenter09 = appBannerJumpCode==appBannerJumpCode9;
        boolean isBannerJumpShop = appBannerJumpCode==appBannerJumpCode10;
        boolean isBannerJumpShop11 = appBannerJumpCode==appBannerJumpCode11;
        boolean isBannerJumpShop12 = appBannerJumpCode==appBannerJumpCode12;
        boolean isBannerJumpShop13 = appBannerJumpCode==appBannerJumpCode13;
        boolean isBannerJumpShop14 = appBannerJumpCode==appBannerJumpCode14;
        boolean isBannerJumpShop15 = appBannerJumpCode==appBannerJumpCode15;

        if(isBannerJumpMyMemberCenter01){
            Intent intent = new Intent(context, MyMemberCenterActivity.class);
            context.startActivity(intent);

        } else if (isBannerJumpMyMemberCenter02){
            // Category codes pass a fixed id and display name to
            // appBannerJumpGoodsClassifyGoodsList, which wraps them as the target screen expects.
            String goodsClassifyId = "117";
            String goodsClassifyName = "手机通讯";
            appBannerJumpGoodsClassifyGoodsList(context, goodsClassifyId, goodsClassifyName);

        } else if (isBannerJumpMyMemberCenter03){
            Intent intent = new Intent(context, PopularGoodsListActivity.class);
            context.startActivity(intent);

        } else if (isBannerJumpMyMemberCenter04){
            String goodsClassifyId = "90";
            String goodsClassifyName = "茗茶";
            appBannerJumpGoodsClassifyGoodsList(context, goodsClassifyId, goodsClassifyName);

        } else if (isBannerJumpMyMemberCenter05){
            Intent intent = new Intent(context, NewGoodsListActivity.class);
            intent.putExtra("pageType", 3);
            context.startActivity(intent);

        } else if (isBannerJumpMyMemberCenter06){
            Intent intent = new Intent(context, NewGoodsListActivity.class);
            intent.putExtra("pageType", 2);
            context.startActivity(intent);

        } else if (isBannerJumpMyMemberCenter07){
            String goodsClassifyId = "92";
            String goodsClassifyName = "海产干货";
            appBannerJumpGoodsClassifyGoodsList(context, goodsClassifyId, goodsClassifyName);

        } else if (isBannerJumpMyMemberCenter08){
            Intent intent = new Intent(context, NewGoodsListActivity.class);
            context.startActivity(intent);

        } else if (isBannerJumpMyMemberCenter09){
            String goodsClassifyId = "117";
            String goodsClassifyName = "手机通讯";
            appBannerJumpGoodsClassifyGoodsList(context, goodsClassifyId, goodsClassifyName);

        } else if (isBannerJumpShop){
            String goodsClassifyId = "86";
            String goodsClassifyName = "休闲食品";
            appBannerJumpGoodsClassifyGoodsList(context, goodsClassifyId, goodsClassifyName);

        } else if (isBannerJumpShop11){
            String goodsClassifyId = "21";
            String goodsClassifyName = "护肤品";
            appBannerJumpGoodsClassifyGoodsList(context, goodsClassifyId, goodsClassifyName);

        } else if (isBannerJumpShop12){
            String goodsClassifyId = "28";
            String goodsClassifyName = "彩妆";
            appBannerJumpGoodsClassifyGoodsList(context, goodsClassifyId, goodsClassifyName);

        } else if (isBannerJumpShop13){
            String goodsClassifyId = "86";
            String goodsClassifyName = "休闲食品";
            appBannerJumpGoodsClassifyGoodsList(context, goodsClassifyId, goodsClassifyName);

        } else if (isBannerJumpShop14){
            String goodsClassifyId = "35";
            String goodsClassifyName = "生活日用";
            appBannerJumpGoodsClassifyGoodsList(context, goodsClassifyId, goodsClassifyName);

        } else if (isBannerJumpShop15){
            Intent intent = new Intent(context, VipAreaActivity.class);
            context.startActivity(intent);

        }
    }

    private static void appBannerJumpGoodsClassifyGoodsList(Context context, String goodsClassifyId, String goodsClassifyName){
        // Builds a one-element category list from the given id and name and marks index 0 as
        // selected, so the goods-list screen opens on that category alone.
        List<GoodsClassifyListBean.DataBean> list=new ArrayList<>();
        GoodsClassifyListBean.DataBean dataBean=new GoodsClassifyListBean.DataBean();
        list.add(dataBean);
        dataBean.setId(goodsClassifyId);
        dataBean.setName(goodsClassifyName);

        Intent intent = new Intent(context, GoodsClassifyGoodsListActivity.class);
        // The ArrayList is cast to Serializable so the whole list travels as a single Intent
        // extra.
        intent.putExtra("goodsClassifyDataList", (Serializable) list);
        intent.putExtra("goodsClassifyCheckItemIndex", 0);
        context.startActivity(intent);
    }
}
