/*
 * Hosts the shop backstage fragment under a "商家中心" title bar.
 */
package com.branelix.youpin.activity.shop;

import android.os.Bundle;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.fragment.shop.ShopBackstageFragment;
import com.branelix.youpin.view.EaseTitleBar;

/**
 * “商家中心”：店铺后台（ShopBackstageFragment）的宿主，由“我的”页的商家入口在已开店时打开
 */
public class ShopBackstageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_backstage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("商家中心");
        // Added only on a fresh start. After the activity is recreated the fragment manager
        // restores the existing fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.backstage_layout, ShopBackstageFragment.newInstance()).commit();
    }
}
