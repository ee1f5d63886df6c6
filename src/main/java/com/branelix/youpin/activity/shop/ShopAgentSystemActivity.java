/*
 * Sets up a screen with two tabs, a ViewPager and a TabLayout. get_mm_cat_data builds one bean per
 * tab and hands the list to a pager adapter that passes each bean to its fragment. It then reads
 * the optional "default" intent extra to pick the first tab shown and to set
 * ShopAgentSystemFragment2's static flag.
 */
package com.branelix.youpin.activity.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.shop.ShopTablayout_bean;
import com.branelix.youpin.fragment.shop.ShopAgentSystemFragment1;
import com.branelix.youpin.fragment.shop.ShopAgentSystemFragment2;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.ArrayList;

public class ShopAgentSystemActivity extends BaseActivity implements View.OnClickListener {

    private Activity context;
    private ViewPager viewpage_vp;
    private TabLayout tablayout_tl;
    /**
     * Tab beans in page order; the adapter's page count and titles come from this list, so it must
     * be filled before setAdapter.
     */
    private ArrayList<ShopTablayout_bean> mm_array_data = new ArrayList<ShopTablayout_bean>();
    
    
    @Override
    public int getLayoutId() {
        return R.layout.shop_activity_agent_system;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        context = this;
        EaseTitleBar shop_title_esb = findViewById(R.id.title_bar);
        shop_title_esb.leftBack(this);
        shop_title_esb.setTitle("代理系统");

        // initData does nothing; all setup happens in initView.
        initData();
        initView();
    }
    private void initView() {
        get_mm_cat_data();
    }

    //---选项卡
    void get_mm_cat_data() {
        // Tab i gets id i and state "0" or "1", so index, id and state always match.
        for (int i = 0; i < 2; i++) {
            ShopTablayout_bean one = new ShopTablayout_bean();
            one.setId(i);
            if (i == 0) {
                one.setState("0");
                one.setTitle("代理设置");
            } else if (i == 1) {
                one.setState("1");
                one.setTitle("价格模板");
            }
            mm_array_data.add(one);
        }

        tablayout_tl = findViewById(R.id.tablayout_tl);
        viewpage_vp = findViewById(R.id.viewpage_vp);
        MymmccAdapter mCircleAdapter = new MymmccAdapter(getSupportFragmentManager());
        viewpage_vp.setAdapter(mCircleAdapter);
        // The tab labels come from the adapter's getPageTitle.
        tablayout_tl.setupWithViewPager(viewpage_vp);

        // The flag is static, so every ShopAgentSystemFragment2 sees the same value, and the value
        // outlives this activity; it is set again each time this screen opens.
        ShopAgentSystemFragment2.flag = false; // 静态标记：从店铺后台打开（无 default）时点模板是编辑，不沿用上次选模板的状态
        if (getIntent().hasExtra("default")) {
            // The extra is also the page index: 1 sets the flag and opens the second tab, while 0
            // clears it and stays on the first tab.
            int ddd =  getIntent().getIntExtra("default", 0);
            if(ddd==1){//指定价格模板
                ShopAgentSystemFragment2.flag = true;//默认值选中
            }else{
                ShopAgentSystemFragment2.flag = false;
            }
            viewpage_vp.setCurrentItem(ddd);
        }
    }

    class MymmccAdapter extends FragmentPagerAdapter {
        public MymmccAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mm_array_data.size();//返回个数
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mm_array_data.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment gets its tab bean under the key "data_bean".
            Bundle mm_info = new Bundle();
            mm_info.putSerializable("data_bean", mm_array_data.get(position));
            // Position 0 gets ShopAgentSystemFragment1, and any other position gets
            // ShopAgentSystemFragment2.
            if (position == 0) {
                ShopAgentSystemFragment1 mm_obj1 = new ShopAgentSystemFragment1();
                mm_obj1.setArguments(mm_info);
                return mm_obj1;
            } else {
                ShopAgentSystemFragment2 mm_obj1 = new ShopAgentSystemFragment2();
                mm_obj1.setArguments(mm_info);
                return mm_obj1;
            }
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }
    }

    

    private void initData() {
    }




    @Override
    public void onClick(View v) {

    }

}
