/*
 * Shows the user's orders as swipeable tabs, one per order status, each backed by a list fragment.
 * initView pairs every label in strs with the status code at the same index of types. The pager
 * adapter passes that code and the tab position to each fragment as arguments. The intent's index
 * extra picks the tab shown first.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.shop.ShopTablayout_bean;
import com.branelix.youpin.fragment.MyOrderListFragment;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.ArrayList;

public class MyOrderListActivity extends BaseActivity implements View.OnClickListener {

    private ArrayList<ShopTablayout_bean> mm_array_data = new ArrayList<>();
    private TabLayout tablayout_tl;
    private ViewPager viewpage_vp;

    /**
     * Parallel to strs: the code at each index is the filter sent for the label at that index,
     * with the empty string for the first tab. Both arrays must keep the same length and order.
     */
    private String[] types = {"","1","2","4","8","5","7","6","3"};
    private String[] strs = {"全部","待付款","待发货","待收货","待评价","已完成","部分退款","全部退款","已取消"};

    private int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EaseTitleBar titleBar = (EaseTitleBar)findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        Intent intent = getIntent();
        // Defaults to the first tab. It is applied by setCurrentItem only after the adapter is
        // attached, because before that the pager has no pages.
        index = intent.getIntExtra("index",0);
        titleBar.setTitle("我的订单");
        initView();
    }

    private void initView() {

        for(int i=0;i<strs.length;i++){
            ShopTablayout_bean shopTablayout_bean = new ShopTablayout_bean();
            shopTablayout_bean.setState(types[i]);
            shopTablayout_bean.setTitle(strs[i]);
            mm_array_data.add(shopTablayout_bean);
        }

        this.tablayout_tl = findViewById(R.id.tablayout_tl);
        this.viewpage_vp = findViewById(R.id.viewpage_vp);

        this.viewpage_vp.setAdapter(new MymmccAdapter(getSupportFragmentManager()));
        this.tablayout_tl.setupWithViewPager(viewpage_vp);
        this.viewpage_vp.setCurrentItem(index);

    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_order_list;
    }

    @Override
    public void onClick(View v) {

    }

    class MymmccAdapter extends FragmentPagerAdapter {

        public MymmccAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mm_array_data.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mm_array_data.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("position",position);
            bundle.putString("type",mm_array_data.get(position).getState());
            MyOrderListFragment sellerGoodsListFragment = new MyOrderListFragment();
            sellerGoodsListFragment.setArguments(bundle);
            return sellerGoodsListFragment;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }
    }
}
