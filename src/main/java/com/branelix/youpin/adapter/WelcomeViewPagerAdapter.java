/*
 * Supplies a ViewPager with a fixed list of pre-built page views. Each page is added to the
 * container when the pager asks for it and removed when it is destroyed, while the list keeps
 * every view so it can be added again.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 引导页的 ViewPager 适配器，每页是一个已经 inflate 好的 View。
 */
public class WelcomeViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public WelcomeViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough
        // to match them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
