// Stand-in for NCalendar 2.x's com.necer.ncalendar.calendar.NCalendar (not served here): a month grid
// (Sunday first) above the layout's own children. Today is selected at first; tapping a day inside
// the date interval selects it, tapping a greyed day of the previous/next month turns to that month.
// Marked days show a dot.
package com.necer.ncalendar.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.ncalendar.listener.OnCalendarChangedListener;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 月历
 */
public class NCalendar extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#FFE84E40");

    private final List<TextView> cells = new ArrayList<>();
    private final Set<LocalDate> points = new HashSet<>();
    private LocalDate selected;
    /** 当前显示月份的 1 号 */
    private LocalDate month;
    private LocalDate startDate;
    private LocalDate endDate;
    private OnCalendarChangedListener listener;

    public NCalendar(Context context) {
        this(context, null);
    }

    public NCalendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The grid is a fixed six-row month with no week view, folding or swipe paging, unlike the
     * library; the month changes only through a tap on a greyed day.
     */
    public NCalendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // 不用默认时区取今天，免得去加载 joda 的时区数据
        selected = LocalDate.fromCalendarFields(Calendar.getInstance());
        month = selected.withDayOfMonth(1);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout header = new LinearLayout(context);
        for (String w : WEEK) {
            header.addView(cell(context, w, (int) (30 * density)), new LayoutParams(0, (int) (30 * density), 1));
        }
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = cell(context, "", (int) (44 * density));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClick((LocalDate) v.getTag());
                    }
                });
                cells.add(cell);
                row.addView(cell, new LayoutParams(0, (int) (44 * density), 1));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        refresh();
    }

    private static TextView cell(Context context, String text, int height) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setMinHeight(height);
        return tv;
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        this.listener = listener;
        // 和原库一样，初始选中的日期在布局之后回调一次
        post(new Runnable() {
            @Override
            public void run() {
                notifyChanged();
            }
        });
    }

    /** 可选日期区间，格式 yyyy-MM-dd */
    public void setDateInterval(String start, String end) {
        startDate = parse(start);
        endDate = parse(end);
        if (!inInterval(selected)) {
            selected = endDate != null && selected.isAfter(endDate) ? endDate : startDate;
            month = selected.withDayOfMonth(1);
        }
        refresh();
    }

    /** 要标圆点的日期，格式 yyyy-MM-dd */
    public void setPoint(List<String> list) {
        points.clear();
        if (list != null) {
            for (String s : list) {
                LocalDate d = parse(s);
                if (d != null) {
                    points.add(d);
                }
            }
        }
        refresh();
    }

    private static LocalDate parse(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        String[] p = s.trim().split("-");
        try {
            return new LocalDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private boolean inInterval(LocalDate d) {
        return (startDate == null || !d.isBefore(startDate)) && (endDate == null || !d.isAfter(endDate));
    }

    private void onDayClick(LocalDate date) {
        if (date == null || !inInterval(date)) {
            return;
        }
        selected = date;
        month = date.withDayOfMonth(1);
        refresh();
        notifyChanged();
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onCalendarChanged(selected);
        }
    }

    private void refresh() {
        // 1 号所在周的周日开始，排 6 周
        LocalDate first = month.minusDays(month.getDayOfWeek() % 7);
        for (int i = 0; i < cells.size(); i++) {
            LocalDate d = first.plusDays(i);
            TextView cell = cells.get(i);
            cell.setTag(d);
            String text = String.valueOf(d.getDayOfMonth());
            cell.setText(points.contains(d) ? text + "\n•" : text);
            boolean thisMonth = d.getMonthOfYear() == month.getMonthOfYear();
            if (d.equals(selected)) {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(SELECTED_COLOR);
                cell.setBackground(circle);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackground(null);
                cell.setTextColor(!inInterval(d) ? Color.parseColor("#FFDDDDDD")
                        : thisMonth ? Color.parseColor("#FF333333") : Color.parseColor("#FFAAAAAA"));
            }
        }
    }
}
