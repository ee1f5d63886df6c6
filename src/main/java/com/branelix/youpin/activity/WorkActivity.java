/*
 * Shows a calendar with marked dates above a list of sign-in and sign-out records, and copies the
 * chosen date into the title and a header row. onCreate binds the views and registers this
 * activity as the calendar's change listener. It then fills the adapter with two fixed records,
 * limits the calendar to a range ending today and marks a fixed set of dates. initHeadView adds a
 * header whose text views onCalendarChanged updates, so those fields are null until it has run.
 */
package com.branelix.youpin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.necer.ncalendar.calendar.NCalendar;
import com.necer.ncalendar.listener.OnCalendarChangedListener;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.CalendarAdapter;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.CalendarBean;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class WorkActivity extends BaseActivity implements OnCalendarChangedListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.ncalendar)
    NCalendar ncalendar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<CalendarBean> list = new ArrayList<>();
    private CalendarAdapter adapter;


    TextView signDays;
    TextView lateHours;
    TextView leaveDays;
    TextView overtimeDays;
    TextView dateCurrent;
    TextView dateTime;

    /**
     * Indexed by the date's day of the week minus one. Monday is 1 and maps to entry 0; Sunday is
     * 7 and maps to entry 6.
     */
    private String[] weekOfDays = new String[]{"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private List<String> listString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.leftBack(this);
        ncalendar.setOnCalendarChangedListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CalendarAdapter(this);
        recyclerView.setAdapter(adapter);

        list.add(new CalendarBean("签到","(8:45  迟到15分钟)","某某市某区示例路创意大厦附近",false));
        list.add(new CalendarBean("签退","(18:30  加班60分钟)","某某市某区示例路创意大厦5号",true));
        // The range starts on a fixed date and ends on today's date in the same yyyy-MM-dd
        // pattern.
        ncalendar.setDateInterval("2018-01-01", DateMethod.getSystemTime("yyyy-MM-dd"));



        listString = new ArrayList<>();
        listString.add("2018-08-21");
        listString.add("2018-08-22");
        listString.add("2018-08-15");
        listString.add("2018-08-16");
        listString.add("2018-08-17");
        listString.add("2018-08-18");
        listString.add("2018-08-19");

        // Dates are passed as yyyy-MM-dd strings. The size of the same list is later shown as the
        // sign-in count.
        ncalendar.setPoint(listString);
        ncalendar.post(new Runnable() {
            @Override
            public void run() {
            }
        });


        adapter.addData(list);
        adapter.notifyDataSetChanged();

        // Runs after the adapter exists because the header is handed to it.
        initHeadView();



    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work;
    }

    @Override
    public void onCalendarChanged(LocalDate date) {

        // Year and month are not zero-padded, so August 2018 shows as 2018年8月.
        titleBar.setTitle(date.getYear() + "年" + date.getMonthOfYear() + "月");
        // For 21 August 2018, a Tuesday, this reads 2018-8-21, then spaces, then weekOfDays[1].
        dateCurrent.setText(date.getYear() + "-" + date.getMonthOfYear() + "-" + date.getDayOfMonth()+"    "+weekOfDays[date.getDayOfWeek()-1]);

        // The count is the total number of marked dates, whatever date is chosen.
        signDays.setText(listString.size()+"");

    }
    /**
     * The header is inflated without a parent and only its text view references are kept. The
     * adapter places it in the list.
     */
    private void initHeadView(){
        View view  =  View.inflate(this, R.layout.calendar_head_view,null);
        signDays = (TextView) view.findViewById(R.id.sign_days);
        lateHours = (TextView) view.findViewById(R.id.sign_days);
        leaveDays = (TextView) view.findViewById(R.id.leave_days);
        overtimeDays = (TextView) view.findViewById(R.id.overtime_days);
        dateCurrent = (TextView) view.findViewById(R.id.date_current);
        dateTime = (TextView)view.findViewById(R.id.date_time);

        adapter.addHeaderView(view);
    }
}
