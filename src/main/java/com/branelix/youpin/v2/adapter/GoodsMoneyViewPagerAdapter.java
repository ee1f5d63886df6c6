/*
 * Pager adapter built from two parallel arrays, where position i pairs title i with fragment i.
 */
package com.branelix.youpin.v2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 动态的点赞 / 打赏两页，标题与页面一一对应。
 */
public class GoodsMoneyViewPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private Fragment[] fragments;

    public GoodsMoneyViewPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        // Arrays are kept as given; titles must be at least as long as fragments or getPageTitle
        // throws.
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance on each call; FragmentPagerAdapter asks only when no fragment
        // exists yet for the position.
        return fragments[position];
    }

    @Override
    public int getCount() {
        // Page count follows fragments only.
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
