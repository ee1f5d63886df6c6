/*
 * Adapter for a row of topic names in which one index is highlighted. The highlighted index lives
 * in currentPosition. convert draws that item bold in dark text with its bottom background
 * visible, and every other item grey and regular. setupViewPager ties the index to a ViewPager so
 * the highlight follows the selected page.
 */
package com.branelix.youpin.v2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;

import java.util.List;

public class TopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first item is highlighted until another index is set.
     */
    private int currentPosition = 0;
    private ViewPager viewPager;

    public TopAdapter(List<String> data) {
        super(R.layout.item_top_topic, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.vTopicName, item);

        helper.setVisible(R.id.vBottomBg, helper.getPosition() == currentPosition);
        if (helper.getPosition() == currentPosition) {
            helper.setTextColor(R.id.vTopicName, Color.parseColor("#1A1A1A"));
            ((TextView) helper.getView(R.id.vTopicName)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        } else {
            helper.setTextColor(R.id.vTopicName, Color.parseColor("#808080"));
            ((TextView) helper.getView(R.id.vTopicName)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }
    }

    /**
     * Redraws every item, because both the old and the new highlighted rows change. For example,
     * going from 0 to 2 turns item 0 grey and item 2 bold.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }

    public void setupViewPager(ViewPager vp) {
        viewPager = vp;
        // setOnPageChangeListener holds a single listener, so this replaces any listener set on
        // the pager earlier.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Stores the index and redraws the items so the highlight follows the page.
                setCurrentPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
