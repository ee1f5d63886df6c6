/*
 * Hosts four tabs, each a CarechildFragment with care "1" and type "0" to "3", in a MyViewPager
 * linked to a TabLayout. Titles and fragments are matched by list index. A parent ViewPager set
 * before initView is handed to the inner pager.
 */
package com.branelix.youpin.fragment.secondChild;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseFragment;
import com.branelix.youpin.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class CarechildTypeFragment extends BaseFragment {
    /**
     * Overwritten by every getInstance call, so it refers to the most recently created fragment.
     */
    public static CarechildTypeFragment instance;
    private List<String> mTitle;
    private List<Fragment> mFragment;
    private MyViewPager mViewPager;
    private TabLayout mytab;
    private ViewPager parentPager;

    public ViewPager getParentPager() {
        return parentPager;
    }

    /**
     * Must be called before initView runs, because initView reads parentPager only once.
     */
    public void setParentPager(ViewPager parentPager) {
        this.parentPager = parentPager;
    }

    /**
     * The argument is stored under "type"; getArgumentData here only calls super.
     */
    public static CarechildTypeFragment getInstance(String every) {
        instance = new CarechildTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", every);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.care_child_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mTitle = new ArrayList<>();
        mTitle.add("普通用户");
        mTitle.add("会员代理");
        mTitle.add("核心代理");
        mTitle.add("总代理");
        mFragment = new ArrayList<>();
        mFragment.clear();
        // Index i of mFragment pairs with mTitle[i], e.g. tab "总代理" at index 3 shows type "3".
        mFragment.add(CarechildFragment.getInstance("1", "0", "0", "0"));
        mFragment.add(CarechildFragment.getInstance("1", "0", "0", "1"));
        mFragment.add(CarechildFragment.getInstance("1", "0", "0", "2"));
        mFragment.add(CarechildFragment.getInstance("1", "0", "0", "3"));


        mytab = mRootView.findViewById(R.id.tab_layout);
        mViewPager = mRootView.findViewById(R.id.my_view_pager);
        if (parentPager != null) {
            mViewPager.setViewPager(parentPager);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragment.get(position);
            }

            @Override
            public int getCount() {
                return mFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle.get(position);
            }
        });
        // A limit of 3 on a four-page pager keeps every tab's fragment alive from any position, so
        // each child loads its list once rather than on each swipe back.
        mViewPager.setOffscreenPageLimit(3);
        // Called after setAdapter, so the tabs take their labels from getPageTitle.
        mytab.setupWithViewPager(mViewPager);
    }

    @Override
    protected void getArgumentData() {
        super.getArgumentData();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

}
