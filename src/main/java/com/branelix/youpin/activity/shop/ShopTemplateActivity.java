/*
 * Shows the shop-template screen with a title bar whose left button goes back. After the title bar
 * is set up, initData and initView run in that order. Clicks routed to onClick are ignored.
 */
package com.branelix.youpin.activity.shop;

import android.os.Bundle;
import android.view.View;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.view.EaseTitleBar;

public class ShopTemplateActivity extends BaseActivity implements View.OnClickListener {

    @Override public int getLayoutId() {
        return R.layout.shop_activity_template;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EaseTitleBar titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.leftBack(this);
        titleBar.setTitle("店铺模板");
        initData();
        initView();
    }

    @Override public void onClick(View view) {
    }

    private void initData() {
    }

    private void initView() {
    }
}
