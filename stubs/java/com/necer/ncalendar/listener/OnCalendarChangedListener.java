// Stand-in for NCalendar's com.necer.ncalendar.listener.OnCalendarChangedListener (not served here).
package com.necer.ncalendar.listener;

import org.joda.time.LocalDate;

/**
 * 选中日期变化回调（初始选中今天时也会回调一次）
 */
public interface OnCalendarChangedListener {
    void onCalendarChanged(LocalDate date);
}
