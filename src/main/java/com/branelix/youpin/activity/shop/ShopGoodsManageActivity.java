/*
 * Shows a goods-management screen with four fixed tabs in a ViewPager linked to a TabLayout. Each
 * tab is a ShopGoodsManageFragment configured by a status and a pull flag. onCreate sets up the
 * title bar, and initView then builds the tabs and wires the search button. The search button
 * posts a SearchEvent with the typed query over EventBus instead of rebuilding the pages. A
 * separate GET request stores shop status values in the app's shared preferences, and another
 * button opens ShopGoodsFaBuActivity.
 */
package com.branelix.youpin.activity.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.shop.ShopTablayout_bean;
import com.branelix.youpin.event.SearchEvent;
import com.branelix.youpin.fragment.shop.ShopGoodsManageFragment;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodsManageActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;
    /**
     * Tab descriptions in page order. The adapter reads the count, the titles and the fragment
     * arguments from this list, so the list must be filled before the adapter is set.
     */
    private ArrayList<ShopTablayout_bean> mm_array_data = new ArrayList<>();
    private EditText search;
    private TextView search_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The findViewById calls that follow return views only if the content view is already set
        // once super.onCreate returns.
        super.onCreate(savedInstanceState);

        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("商品管理");

        // initView builds the tabs synchronously, while isExitData only starts a request whose
        // result arrives later through its callback.
        initView();
        isExitData();
    }

    private void initView() {
        search_button = findViewById(R.id.search_button);
        search = findViewById(R.id.search_text);
        findViewById(R.id.tv_upGoods).setOnClickListener(this);
        // The tabs are built before the search listener exists, so the first pages take whatever
        // text the search field holds at this moment.
        get_mm_cat_data();
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = search.getText().toString();
                // Posts the raw text without trimming, so an empty field still sends an event.
                EventBus.getDefault().post(new SearchEvent(url,1));
            }
        });
    }

    // 查询店铺状态并保存到本地
    private void isExitData() {
        // Tagging the request with this activity lets it be cancelled by tag. Network failures are
        // ignored in onError, so any earlier saved values stay unchanged.
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=shopapi&action=getShopExistStatus")
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("===response===", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("error_code");
                            // Only an error_code of "0" saves anything. exist_status is read with
                            // getString, so if it is missing a JSONException is thrown and none of
                            // the three values is saved. seller_id and is_expires use optString,
                            // so each is saved as an empty string when absent.
                            if (TextUtils.equals(code, "0")) {
                                String isHas = jsonObject.getJSONObject("data").getString("exist_status");
                                MyApplication.getInstance().getBaseSharePreference().saveHasShop(isHas);
                                MyApplication.getInstance().getBaseSharePreference().saveShopId(jsonObject.getJSONObject("data").optString("seller_id"));
                                MyApplication.getInstance().getBaseSharePreference().saveIsOutTime(jsonObject.getJSONObject("data").optString("is_expires"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only tv_upGoods registers this activity as its listener, so this check is the single
        // branch that matters.
        if (v.getId() == R.id.tv_upGoods) {
            startActivity(ShopGoodsFaBuActivity.class);
        }
    }

    /**
     * Each call appends four more entries, so this must run once per activity. State and pull form
     * the pairs 0/0, 2/0, 0/1 and 2/1; for example, tab 2 gets status "0" with pull "1".
     */
    void get_mm_cat_data() {
        for (int i = 0; i < 4; i++) {
            ShopTablayout_bean shopTablayout_bean = new ShopTablayout_bean();
            shopTablayout_bean.setId(i);
            if (i == 0) {
                shopTablayout_bean.setState("0");
                shopTablayout_bean.setPull("0");
                shopTablayout_bean.setTitle("我上架的");
            } else if (i == 1) {
                shopTablayout_bean.setState("2");
                shopTablayout_bean.setPull("0");
                shopTablayout_bean.setTitle("我下架的");
            } else if (i == 2) {
                shopTablayout_bean.setState("0");
                shopTablayout_bean.setPull("1");
                shopTablayout_bean.setTitle("我拉取的");
            } else if (i == 3) {
                shopTablayout_bean.setState("2");
                shopTablayout_bean.setPull("1");
                shopTablayout_bean.setTitle("拉取变动");
            }
            mm_array_data.add(shopTablayout_bean);
        }
        tablayout_tl = (TabLayout) findViewById(R.id.tablayout_tl);
        viewpage_vp = (ViewPager) findViewById(R.id.viewpage_vp);
        viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        tablayout_tl.setupWithViewPager(viewpage_vp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_goods_manage;
    }

    class MymmccAdapter extends FragmentPagerAdapter {

        public MymmccAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public int getCount() {
            return mm_array_data.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mm_array_data.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("search", search.getText().toString());
            args.putString("pull", mm_array_data.get(position).getPull());
            args.putString("status", mm_array_data.get(position).getState());

            ShopGoodsManageFragment contentFragment = new ShopGoodsManageFragment();
            contentFragment.setArguments(args);

            return contentFragment;


        }

        /**
         * Because super is not called, a page's fragment is not detached when the page leaves the
         * pager's retained range, so its views stay in place.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}
