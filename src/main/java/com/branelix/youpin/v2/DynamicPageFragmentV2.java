/*
 * Shows a two-page feed in a ViewPager driven by a sliding tab strip, plus a search icon that
 * opens SearchActivity. initView builds both DynamicFragment pages and passes them with the titles
 * to the tab layout. A SelectTopicEvent handler switches back to the first page.
 */
package com.branelix.youpin.v2;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.fragment.main.DynamicFragment;
import com.branelix.youpin.v2.event.SelectTopicEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class DynamicPageFragmentV2 extends BaseFragment {

    @BindView(R.id.vTabLayout)
    SlidingTabLayout vTabLayout;
    @BindView(R.id.vSearch)
    ImageView vSearch;
    @BindView(R.id.vViewPager)
    ViewPager vViewPager;

    /**
     * Titles pair with the fragments list by index, so both must keep the same length and order.
     */
    private String[] titles = {"推荐", "关注"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        fragments.add(DynamicFragment.newInstance("recommend"));
        fragments.add(DynamicFragment.newInstance("follow"));
        vTabLayout.setViewPager(vViewPager, titles, getActivity(), fragments);
        // Marks the first tab as selected so the strip's highlight matches the pager's starting
        // page 0.
        vTabLayout.onPageSelected(0);
        vTabLayout.setIndicatorMargin(0, 0, 0, 0);
        vSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SearchActivity.class);
            }
        });
    }

    @Subscribe
    public void subSelectTopic(SelectTopicEvent event) {
        vViewPager.setCurrentItem(0);
    }

    @Override
    protected void initData() {

    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_dynamic_page;
    }
}
