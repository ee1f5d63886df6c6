// Stand-in for Android-PickerView 3.x OptionsPickerView: a dialog with one to three linked
// NumberPicker columns; "确定" returns the chosen indices to OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView<T> {
    private final Builder builder;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    public void show() {
        final Context context = builder.context;
        final NumberPicker p1 = picker(context), p2 = picker(context), p3 = picker(context);
        LinearLayout wheels = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(p1, lp);
        wheels.addView(p2, lp);
        wheels.addView(p3, lp);
        NumberPicker.OnValueChangeListener linkage = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == p1) fill(p2, options2Items == null ? null : get(options2Items, p1.getValue()));
                if (picker == p1 || picker == p2) {
                    List<List<T>> l3 = options3Items == null ? null : get(options3Items, p1.getValue());
                    fill(p3, l3 == null ? null : get(l3, p2.getValue()));
                }
            }
        };
        p1.setOnValueChangedListener(linkage);
        p2.setOnValueChangedListener(linkage);
        fill(p1, options1Items);
        linkage.onValueChange(p1, 0, 0);

        PickerDialog.show(builder, wheels, new Runnable() {
            @Override
            public void run() {
                if (builder.optionsSelectListener != null) {
                    // The fourth argument is always null here. Android-PickerView passes the view
                    // that was clicked to submit.
                    builder.optionsSelectListener.onOptionsSelect(p1.getValue(), p2.getValue(), p3.getValue(), null);
                }
            }
        });
    }

    private static <E> E get(List<E> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** 用items填充一列；没有数据时隐藏该列，值为0 */
    private void fill(NumberPicker picker, List<T> items) {
        picker.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setVisibility(View.GONE);
            return;
        }
        String[] values = new String[items.size()];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(items.get(i));
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setVisibility(View.VISIBLE);
    }

    private NumberPicker picker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder extends PickerDialog.Settings<Builder> {
        private final OnOptionsSelectListener optionsSelectListener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            super(context);
            this.optionsSelectListener = listener;
        }

        /** 分割线颜色：简化的滚轮不画分割线 */
        public Builder setDividerColor(int dividerColor) {
            return this;
        }

        /** 选中项文字颜色：NumberPicker用系统样式 */
        public Builder setTextColorCenter(int textColorCenter) {
            return this;
        }

        /** 滚轮文字大小：NumberPicker用系统样式 */
        public Builder setContentTextSize(int textSizeContent) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
