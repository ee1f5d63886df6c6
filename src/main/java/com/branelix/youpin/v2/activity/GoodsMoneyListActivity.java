/*
 * Shows a two-tab pager for one dynamic item, identified by the "dynamicId" intent extra. Each tab
 * is a GoodsMoneyListFragment for that id, created with list type 1 or 2. The "type" extra chooses
 * which page opens first, and the back icon finishes the activity.
 */
package com.branelix.youpin.v2.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.v2.GoodsMoneyListFragment;
import com.branelix.youpin.v2.adapter.GoodsMoneyViewPagerAdapter;

public class GoodsMoneyListActivity extends BaseActivity {
    @BindView(R.id.vBack)
    ImageView vBack;
    @BindView(R.id.vTabLayout)
    SlidingTabLayout vTabLayout;
    @BindView(R.id.vViewPager)
    ViewPager vViewPager;

    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_money_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String dynamicId = getIntent().getStringExtra("dynamicId");
        // type is a zero-based page index (0 opens the first tab and is the default), not the 1 or
        // 2 passed to the fragments.
        type = getIntent().getIntExtra("type", 0);
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String[] titles = new String[]{"点赞", "打赏"};
        // The fragment order must match titles: index 0 pairs with the first title and type 1,
        // index 1 with the second title and type 2.
        Fragment[] fragments = new Fragment[]{
                GoodsMoneyListFragment.newInstance(dynamicId, 1),
                GoodsMoneyListFragment.newInstance(dynamicId, 2),
        };
        GoodsMoneyViewPagerAdapter goodsMoneyViewPagerAdapter = new GoodsMoneyViewPagerAdapter(getSupportFragmentManager(), titles, fragments);
        vViewPager.setAdapter(goodsMoneyViewPagerAdapter);
        // The tab layout is attached after the adapter is set, so it can read the pager's pages
        // and titles.
        vTabLayout.setViewPager(vViewPager);
        vViewPager.setCurrentItem(type);
    }
}
