/*
 * Serves a fixed list of pre-built views to a ViewPager, using each view itself as the page key. A
 * view is added to the container when its page is created, removed when the page is destroyed, and
 * matched by identity.
 */
package com.branelix.youpin.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public MyViewPagerAdapter(List<View> viewList) {
        this.viewList=viewList;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return viewList!=null?viewList.size():0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        // Returning the view itself makes isViewFromObject an identity check.
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        return view == object;
    }
}
