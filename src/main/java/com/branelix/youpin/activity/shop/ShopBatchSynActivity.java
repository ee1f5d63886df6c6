/*
 * Builds one tab page per category passed in by the caller, lets the user tick goods across all
 * pages, and forwards the ticked goods to ShopBatchSyn2Activity. onCreate reads the category list
 * and shop id from the intent, initView binds the views, and initTitle pairs each category with a
 * ShopBatchSynFragment inside a ViewPager. getAllCheckGoodsData walks the data of every fragment
 * to build a comma-joined id string. As a side effect it also sets the count in number, which both
 * the button label and the next screen use.
 */
package com.branelix.youpin.activity.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.ShopDetailsBean;
import com.branelix.youpin.fragment.shop.ShopBatchSynFragment;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ShopBatchSynActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tl_home;
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPager vp_home;
    private TextView tv_batchSyn;
    private String shopId;
    private Activity context;
    private ArrayList<ShopDetailsBean.CateListBean> list = new ArrayList<>();
    /**
     * Count of ticked goods, reset to zero and recomputed by every getAllCheckGoodsData call, so
     * it is only current right after such a call.
     */
    int number;//批量拉取多少商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        EaseTitleBar easeTitleBar = findViewById(R.id.title_bar);
        easeTitleBar.leftBack(this);
        easeTitleBar.setTitle("批量拉取");
        // The caller must supply "list" and "shopId"; initTitle builds one tab and one fragment
        // per entry, so an empty list gives an empty pager.
        list = getIntent().getParcelableArrayListExtra("list");
        shopId = getIntent().getStringExtra("shopId");
        initView();
    }

    private void initView() {
        tv_batchSyn = findViewById(R.id.tv_batchSyn);
        tv_batchSyn.setOnClickListener(this);
        tl_home = findViewById(R.id.tl_home);
        vp_home = findViewById(R.id.vp_Home);

        initTitle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_batchSyn:
                // This call must come before number is read below, since it refreshes number while
                // it builds the id string.
                String allCheckGoodsData = getAllCheckGoodsData();
                if (TextUtils.isEmpty(allCheckGoodsData)) {
                    showToast("请选择要拉取的商品");
                    return;
                }
                Intent intent = new Intent(context, ShopBatchSyn2Activity.class);
                intent.putExtra("number", number);
                intent.putExtra("str", allCheckGoodsData);
                startActivity(intent);
                // Finishing here means backing out of the next screen does not return to this
                // selection.
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_batch_syn;
    }

    private void initTitle() {
        fragments.clear();
        // Tab i, fragment i and list entry i share the same index, which getPageTitle and the cast
        // in getAllCheckGoodsData rely on.
        for (int i = 0; i < list.size(); i++) {
            tl_home.addTab(tl_home.newTab().setText(list.get(i).getName()));
            ShopBatchSynFragment fragment = ShopBatchSynFragment.newInstance(shopId, list.get(i).getId());
            fragments.add(fragment);
        }
        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(getSupportFragmentManager(), fragments);
        vp_home.setAdapter(adapter);
        vp_home.setCurrentItem(0);
        // setupWithViewPager fills the tabs from the adapter's getPageTitle, which reads the same
        // names from list.
        tl_home.setupWithViewPager(vp_home);
    }

    class HomeViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public HomeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Left empty so pages that scroll out of range are not detached or destroyed, and each
         * fragment keeps its state, including its tick marks, while the user moves between tabs.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * 得到所有选中的产品
     */
    private String getAllCheckGoodsData() {
        StringBuffer buffer = new StringBuffer();
        buffer.setLength(0);
        number = 0;
        // The cast below holds because initTitle adds only ShopBatchSynFragment instances.
        // Example: ticking goods 12 and 7 gives "12,7," and number 2.
        for (int i = 0; i < fragments.size(); i++) {
            ShopBatchSynFragment fragment = (ShopBatchSynFragment) fragments.get(i);
            List<ShopDetailsBean.GoodsListBean> myData = fragment.getMyData();
            for (int j = 0; j < myData.size(); j++) {
                if (myData.get(j).isCheck()) {
                    number++;
                    buffer.append(myData.get(j).getId() + ",");
                }
            }
        }

        // Any ticked id leaves at least one character plus a comma, so a length above one means
        // something was picked; the trailing comma is then dropped, turning "12,7," into "12,7".
        if (buffer.length() > 1) {
            String str = buffer.toString();
            return str.substring(0, str.length() - 1);
        } else {
            return "";
        }
    }

    /**
     * Rescans all fragments instead of tracking changes, so the label shows the same count that a
     * tap on the button would send at the time of the call.
     */
    public void getAllCheckGoodsNumberAndCreateUi() {
        getAllCheckGoodsData();
        tv_batchSyn.setText("批量拉取(" + number + ")");
    }
}
