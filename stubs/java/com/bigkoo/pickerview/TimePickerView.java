// Stand-in for Android-PickerView 3.x TimePickerView: a dialog with a DatePicker limited to the
// range; "确定" returns the chosen day (time of day from the set date) to OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final Builder builder;
    private Calendar date;

    private TimePickerView(Builder builder) {
        this.builder = builder;
        this.date = builder.date;
    }

    public enum Type {
        YEAR_MONTH_DAY
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void show() {
        final Calendar initial = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        final DatePicker picker = new DatePicker(builder.context);
        if (builder.startDate != null) picker.setMinDate(builder.startDate.getTimeInMillis());
        if (builder.endDate != null) picker.setMaxDate(builder.endDate.getTimeInMillis());
        picker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        PickerDialog.show(builder, picker, new Runnable() {
            @Override
            public void run() {
                initial.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                // The View argument is always null here, whereas Android-PickerView passes the
                // clicked submit view.
                if (builder.timeSelectListener != null) builder.timeSelectListener.onTimeSelect(initial.getTime(), null);
            }
        });
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder extends PickerDialog.Settings<Builder> {
        private final OnTimeSelectListener timeSelectListener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.timeSelectListener = listener;
        }

        /** 只有年月日一种 */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** 滚轮文字大小：DatePicker用系统样式 */
        public Builder setContentSize(int contentSize) {
            return this;
        }

        /** 是否循环：DatePicker不循环 */
        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** 年月日时分秒的单位文字：DatePicker自带 */
        public Builder setLabel(String label_year, String label_month, String label_day, String label_hours, String label_mins, String label_seconds) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
