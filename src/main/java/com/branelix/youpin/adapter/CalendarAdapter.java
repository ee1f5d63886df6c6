/*
 * Binds calendar activities in a RecyclerView as a timeline, each row showing a name, time and
 * address, with the connector line alternating sides. The time is green when the item's flag is
 * set and red otherwise, read through the constructor's Context.
 */
package com.branelix.youpin.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.branelix.youpin.R;
import com.branelix.youpin.bean.CalendarBean;

/**
 * <p>日历活动适配器</p>
 */
public class CalendarAdapter extends BaseQuickAdapter<CalendarBean, BaseViewHolder> {

    Context context;

    public CalendarAdapter(Context context) {
        super(R.layout.item_calendar_activity);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, CalendarBean item) {

        // Odd positions show only the lower line and even ones only the upper. For example,
        // position 0 shows up_line and position 1 shows down_line.
        if (holder.getLayoutPosition() % 2 == 1) {
            holder.getView(R.id.up_line).setVisibility(View.INVISIBLE);
            holder.getView(R.id.down_line).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.up_line).setVisibility(View.VISIBLE);
            holder.getView(R.id.down_line).setVisibility(View.INVISIBLE);

        }

        holder.setTextColor(R.id.up_time, item.isFlag() ? context.getResources().getColor(R.color.green) : context.getResources().getColor(R.color.red));
        holder.setText(R.id.up_text, item.getName())
                .setText(R.id.up_time, item.getTime())
                .setText(R.id.up_address, item.getAddress());
    }
}
