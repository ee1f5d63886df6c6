/*
 * Shows one shop's storefront: a collapsing header with name, labels, logo, blurred logo backdrop,
 * QR code and follow state, above a ViewPager with one ShopReceptionFragment per goods category.
 * onCreate settles the shop id, may send a shop-view record, then calls getRecode. getRecode
 * fetches the shop settings and goes on to getData whatever the outcome, and getData passes the
 * parsed bean to setData. This chain sets flag and status before setData builds the fragments that
 * receive them. onOffsetChanged fades the title and tints the back icon as the header collapses,
 * and onDestroy relaunches MainActivity when the page was opened with a scheme extra.
 */
package com.branelix.youpin.activity.shop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;
import com.branelix.youpin.MainActivity;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.activity.MoreGoodsTypeActivity;
import com.branelix.youpin.activity.SearchActivity;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.BaseContent;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.ShopDetailsBean;
import com.branelix.youpin.event.SearchEvent;
import com.branelix.youpin.fragment.shop.ShopReceptionFragment;
import com.branelix.youpin.utils.FastBlurUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.glide.GlideUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopReceptionActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.bac_img)
    ImageView bacImg;
    @BindView(R.id.shop_logo)
    ImageView shopLogo;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_id)
    TextView shopId;
    @BindView(R.id.shop_type)
    TextView shopType;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_eq)
    ImageView shopEq;
    @BindView(R.id.shop_care_state)
    TextView shopCareState;
    @BindView(R.id.shop_layout)
    LinearLayout shopLayout;
    @BindView(R.id.shop_intro)
    TextView shopIntro;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.user_type)
    TextView userType;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.more_type)
    TextView moreType;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.titleView)
    TextView mTitleView;
    @BindView(R.id.btn_back)
    ImageView mBtnBack;
    @BindView(R.id.helper_layout)
    RelativeLayout helperLayout;

    /**
     * Owner user id of the shop, taken from the seller info in setData. It is compared with the
     * logged-in user to hide the follow label, and careUserShop sends it as the follow target.
     */
    private String userId;
    /**
     * Holds one fragment per tab and is cleared and refilled by setData. The pager adapter shares
     * this list by reference, so fragment i belongs to tab i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Id of the shop shown, taken from the shopId extra or, when that is empty, from the stored
     * shop id. It goes with every shop request and is forwarded to the search, QR and fragment
     * screens.
     */
    private String theId;
    /**
     * Category filter sent with the home-page request.
     */
    private String typeId;
    /**
     * Search word sent with the home-page request and handed to each fragment.
     */
    private String keyWord;
    /**
     * Page number for the home-page request, sent as a string.
     */
    private int page = 1;
    /**
     * Back-icon tint endpoints as {alpha, red, green, blue}, filled once in onCreate: opaque white
     * when the header is expanded, 0xff121212 when it is collapsed.
     */
    private int[] mWhiteColorArgb;
    private int[] mBlackColorArgb;
    /**
     * Last collapse rate applied. onOffsetChanged skips redrawing when the new rate equals it, and
     * its starting value of 0 matches the expanded look.
     */
    private float mRate;
    /**
     * Switches helperLayout between the loading, error and content views.
     */
    private VaryViewHelper helper;
    /**
     * True when the setting theme_design is "0"; passed to every fragment.
     */
    private boolean flag;
    /**
     * True when the setting theme_time is "1"; passed to every fragment. Both flags keep their
     * current values if the settings call fails.
     */
    private boolean status;
    /**
     * Non-empty when the activity was opened with a scheme extra, which makes onDestroy relaunch
     * MainActivity.
     */
    private String scheme = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        StatusBarUtil.setDarkMode(this);
        StatusBarUtil.setColor(this, 0, 0);
        // Channels are split once here so each scroll callback only has to interpolate.
        mWhiteColorArgb = getColorArgb(0xffffffff);
        mBlackColorArgb = getColorArgb(0xff121212);
        mAppBarLayout.addOnOffsetChangedListener(this);
        helper = new VaryViewHelper(helperLayout);
        Intent intent = getIntent();
        theId = intent.getStringExtra("shopId");
        scheme = intent.getStringExtra("scheme");
        // A missing or empty shopId extra falls back to the stored shop id.
        if (TextUtils.isEmpty(theId))
            theId = MyApplication.getInstance().getBaseSharePreference().readShopId();
        String shopId = MyApplication.getInstance().getBaseSharePreference().readShopId();
        // A view record is sent only for a shop other than the stored one.
        if (!theId.equals(shopId))
            addRecode();
        // Settings load first; getRecode calls getData when it finishes, so flag and status are
        // known before any fragment exists.
        getRecode();
    }


    //获取请求店铺数据
    private void getData() {
        // The request is tagged with this activity so it can be cancelled by tag. On a network
        // failure the error view replaces the loading view.
        OkHttpUtils
                .post()
                .url("https://shop.example/index.php?controller=shopapi&action=getShopHomePage")
                .tag(this)
                .params(S_RequestParams.shopMainDetails(theId, typeId, keyWord, String.valueOf(page)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(null);
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        // The content view is shown before parsing. A non-zero error_code leaves
                        // it visible and shows a toast, while malformed JSON swaps in the error
                        // view.
                        helper.showDataView();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                // Only the data object is mapped to ShopDetailsBean; the envelope
                                // carries error_code and message.
                                ShopDetailsBean shopDetailsBean = FastJsonUtils.parseObject(jsonObject.getString("data"), ShopDetailsBean.class);
                                setData(shopDetailsBean);
                            } else {
                                showToast(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(null);
                        }
                    }
                });
    }


    //设置页面数据
    private void setData(final ShopDetailsBean data) {
        // info and data are final so the click listeners below can read them later.
        final ShopDetailsBean.SellerInfoBean info = data.getSellerInfo();
        userId = info.getUser_id();
        mTitleView.setText(info.getTrue_name());
        shopName.setText(info.getTrue_name());
        shopId.setText("店铺ID:" + info.getRand_id());

        // When is_testshop is "1", the label is chosen by shop_auth_type ("0", "1", anything
        // else). Any other is_testshop value gets the trial label.
        if (TextUtils.equals("1", info.getIs_testshop())) {
            String shop_auth_type = info.getShop_auth_type();//店铺认证
            String typeName = TextUtils.equals("0", shop_auth_type) ? "认证店铺 " :
                    TextUtils.equals("1", shop_auth_type) ? "个人认证 " : "企业认证";
            shopType.setText(typeName);
        } else shopType.setText("试用店铺");

        shopAddress.setText(info.getProvince() + " · " + info.getArea());
        Glide.with(getApplicationContext()).load(BaseContent.getCompleteImageUrl(info.getLogo())).apply(GlideUtils.options2()).into(shopLogo);
        Glide.with(getApplicationContext()).load(BaseContent.getCompleteImageUrl(info.getQrcode_img())).apply(GlideUtils.options2()).into(shopEq);
        // The logo loads a second time as a raw Bitmap so FastBlurUtil can blur it, with factor 2,
        // before it becomes the backdrop.
        Glide.with(getApplicationContext()).asBitmap().load(BaseContent.getCompleteImageUrl(info.getLogo())).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                bacImg.setImageBitmap(FastBlurUtil.toBlur(resource, 2));
            }
        });//店铺logo模糊后作背景
        // Opens the QR screen with this shop's logo, QR image, name, id and description.
        shopEq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopReceptionActivity.this, ShopQRCodeActivity.class);
                intent.putExtra("shopIcon", info.getLogo());
                intent.putExtra("shopQrUrl", info.getQrcode_img());
                intent.putExtra("shopName", info.getTrue_name());
                intent.putExtra("shopId", theId);
                intent.putExtra("shopDes", info.getShop_desc());
                startActivity(intent);
            }
        });
        shopIntro.setText(info.getShop_desc());
        String readUserId = MyApplication.getInstance().getBaseSharePreference().readUserId();
        // The shop's owner sees no follow label. INVISIBLE keeps its space, so the header does not
        // shift.
        if (TextUtils.equals(userId, readUserId))
            shopCareState.setVisibility(View.INVISIBLE);
        else {
            shopCareState.setVisibility(View.VISIBLE);
            // is_fav equal to 1 shows the followed text; any other value shows the follow text.
            shopCareState.setText(data.getMemberInfo().getIs_fav() == 1 ? "已关注" : "关注");
        }
        userType.setText("身份：" + data.getMemberInfo().getShopMemberName());
        /**
         * 根据每个店铺的不同条目显示
         */
        fragments.clear();
        List<ShopDetailsBean.CateListBean> cateList = data.getCateList();
        // A missing category list becomes an empty one, so the all tab can still be added.
        if (cateList == null) {
            cateList = new ArrayList<>();
            cateList.clear();
        }
        // Synthetic first category with an empty id, shown as the all tab; every real category
        // moves one index to the right.
        ShopDetailsBean.CateListBean bean = new ShopDetailsBean.CateListBean();
        bean.setName("全部");
        bean.setId("");
        cateList.add(0, bean);

        // The count includes the all entry, so the more button appears with 5 or more real
        // categories. For example, 5 real categories plus all gives 6, which is over 5.
        if (cateList.size() > 5) {
            moreType.setVisibility(View.VISIBLE);
            moreType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ShopReceptionActivity.this, MoreGoodsTypeActivity.class);
                    // The cast needs the category list to be an ArrayList of Parcelable beans.
                    // onActivityResult matches request code 314.
                    intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) data.getCateList());
                    startActivityForResult(intent, 314);
                }
            });
        } else
            moreType.setVisibility(View.GONE);

        // Tab i and fragment i come from the same entry, so tabs, fragments and titles stay
        // aligned by index; the all tab passes the empty id.
        for (int i = 0; i < cateList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(cateList.get(i).getName()));
            fragments.add(ShopReceptionFragment.newInstance(userId, theId, cateList.get(i).getId(), keyWord, flag, status));
        }

        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(getSupportFragmentManager(), cateList, fragments);
        viewpager.setOffscreenPageLimit(3);//保存状态
        viewpager.setAdapter(adapter);//必须在setcurrentitem之前
        viewpager.setCurrentItem(0);//默认显示第一个
        // setupWithViewPager refills the tabs from the adapter, taking titles from getPageTitle,
        // and keeps tab and page selection in sync both ways.
        tabLayout.setupWithViewPager(viewpager);
    }

    //方法主要做界面的渐变处理
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fraction collapsed, scaled by 1.5 so the fade ends two thirds of the way up. With a 300
        // px range, an offset of -100 gives 0.333 × 1.5 = 0.5, and -200 or beyond gives 1.
        float rate = (float) -verticalOffset / appBarLayout.getTotalScrollRange();
        rate = rate * 3 / 2;
        //处理状态栏
        if (rate >= 1) {
            // Clamped to 1, and reaching that end also switches the status bar mode.
            rate = 1;//当滑动完毕处于完全显示2 3临界点状态
            StatusBarUtil.setLightMode(this);
        }
        if (rate <= 0) {
            // Clamped to 0, and reaching that end switches the status bar mode back.
            rate = 0;//当滑动完毕处于完全显示1 2临界点状态
            StatusBarUtil.setDarkMode(this);
        }
        // 也就是滑动视差效果，当滑到2 3临界位置时，其中status_bar和title部分 不在有动画
        if (mRate != rate) {
            // Caching the rate skips redundant redraws while the header sits fully expanded or
            // fully collapsed.
            mRate = rate;
            mTitleView.setAlpha(rate);
            // Each channel is interpolated linearly from white to 0xff121212. At rate 0.5, red
            // becomes (int)(255 × 0.5 + 18 × 0.5) = 136, a mid grey, and the title alpha is 0.5.
            int argb = Color.argb(
                    (int) (mWhiteColorArgb[0] * (1f - rate) + mBlackColorArgb[0] * rate),
                    (int) (mWhiteColorArgb[1] * (1f - rate) + mBlackColorArgb[1] * rate),
                    (int) (mWhiteColorArgb[2] * (1f - rate) + mBlackColorArgb[2] * rate),
                    (int) (mWhiteColorArgb[3] * (1f - rate) + mBlackColorArgb[3] * rate)
            );
            mBtnBack.setColorFilter(argb);
        }
    }

    /**
     * Handles the three views bound for clicks. Search is limited to this shop by passing theId.
     */
    @OnClick({R.id.shop_care_state, R.id.search_text, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_care_state:
                //关注店铺
                careUserShop();
                break;
            case R.id.search_text:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("shopId", theId);
                startActivity(intent);
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Splits a packed color into {alpha, red, green, blue}, the same order Color.argb takes, so
     * index k of both endpoint arrays feeds argument k.
     */
    private int[] getColorArgb(int color) {
        return new int[]{
                Color.alpha(color),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
        };
    }

    private void careUserShop() {
        // The modal progress is hidden in both callbacks. A failed request or a non-zero
        // error_code leaves the label unchanged.
        CustomProgress.show(this, "请求中...", true, null);
        OkHttpUtils
                .post()
                .url("https://mall.example/index.php?controller=conpeopleapi&action=favorite")
                .tag(this)
                .params(S_RequestParams.careUserShop(userId, null))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing())
                            CustomProgress.hideProgress();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (TextUtils.equals(jsonObject.getString("error_code"), "0")) {
                                shopCareState.setText("已关注");
                                // After a successful follow, posts a SearchEvent with an empty
                                // string and type 1 to EventBus subscribers. This request only
                                // sets the followed text and never clears it.
                                EventBus.getDefault().post(new SearchEvent("",1));
                            } else showToast(jsonObject.getString("message"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 统计店铺热度
     */
    private void addRecode() {
        // The shop's id goes as seller_id, and both callbacks ignore the outcome.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("seller_id", theId);
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=addShopView").tag(this)
                .params(param).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    /**
     * 获取得店铺后台设置的属性
     */
    private void getRecode() {
        // The loading view stays up until getData's callback replaces it.
        helper.showLoadingView();
        // Every outcome, whether a network error, a non-zero error_code or bad JSON, continues
        // into getData. The page therefore still loads when the settings are missing.
        OkHttpUtils.post().url("https://shop.example/index.php?controller=shopapi&action=getShopSettings").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getData();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String error_code = jsonObject.getString("error_code");
                    if (TextUtils.equals(error_code, "0")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        flag = TextUtils.equals(object.getString("theme_design"), "0");
                        status = TextUtils.equals(object.getString("theme_time"), "1");
                        getData();
                    } else getData();
                } catch (JSONException e) {
                    e.printStackTrace();
                    getData();
                }
            }
        });
    }


    /**
     * Inner pager adapter that serves pages from the fragments list and titles from the category
     * list. Both are held by reference and must have the same length for getPageTitle to match
     * getCount.
     */
    class HomeViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;
        private List<ShopDetailsBean.CateListBean> titles;

        public HomeViewPagerAdapter(FragmentManager fm, List<ShopDetailsBean.CateListBean> titles, List<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance. FragmentPagerAdapter calls this only when no fragment
            // for the position is already attached.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The more-categories screen returns a position extra. If the extra is missing, index 0,
        // the all tab, is selected.
        if (requestCode == 314 && data != null) {
            int position = data.getIntExtra("position", 0);
            tabLayout.getTabAt(position).select();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_reception;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the page was opened with a scheme extra, NEW_TASK together with CLEAR_TASK replaces
        // the whole task with a fresh MainActivity, so the user lands on the main screen.
        if (!TextUtils.isEmpty(scheme)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }
}
