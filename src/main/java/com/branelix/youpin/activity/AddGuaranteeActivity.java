/*
 * Form screen for entering insurance policy details. Its clickable rows all route through a single
 * onClick. Only the start-date and end-date rows do anything: both open the same date picker. The
 * type field records which row opened the picker, so the shared selection callback knows whether
 * to fill the start or the end date. The other rows and the confirm button only consult
 * FastClickUtil and ignore its result.
 */
package com.branelix.youpin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.view.EaseTitleBar;

import java.util.Calendar;
import java.util.Date;

public class AddGuaranteeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.insurance_person)
    TextView insurancePerson;
    @BindView(R.id.insurance_company)
    TextView insuranceCompany;
    @BindView(R.id.insurance_type)
    TextView insuranceType;
    @BindView(R.id.insurance_name)
    EditText insuranceName;
    @BindView(R.id.insurance_num)
    EditText insuranceNum;
    @BindView(R.id.insurance_start)
    TextView insuranceStart;
    @BindView(R.id.insurance_end)
    TextView insuranceEnd;
    @BindView(R.id.insurance_money)
    EditText insuranceMoney;
    @BindView(R.id.layout_insurance_person)
    LinearLayout layoutInsurancePerson;
    @BindView(R.id.layout_insurance_company)
    LinearLayout layoutInsuranceCompany;
    @BindView(R.id.layout_insurance_type)
    LinearLayout layoutInsuranceType;
    @BindView(R.id.layout_insurance_start)
    LinearLayout layoutInsuranceStart;
    @BindView(R.id.layout_insurance_end)
    LinearLayout layoutInsuranceEnd;
    @BindView(R.id.sure_next)
    Button sureNext;

    /**
     * One picker is built once in onCreate and reused for both dates.
     */
    private TimePickerView pvTime;
    /**
     * 0 sends the picked date to the start field; any other value sends it to the end field.
     */
    private int type;
    /**
     * Hold the picked dates as "yyyy-MM-dd" strings, mirroring what the two date TextViews show.
     */
    private String startStr, endStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        titleBar.setTitle("填写保单信息");
        titleBar.leftBack(this);
        layoutInsurancePerson.setOnClickListener(this);
        layoutInsuranceCompany.setOnClickListener(this);
        layoutInsuranceType.setOnClickListener(this);
        layoutInsuranceStart.setOnClickListener(this);
        layoutInsuranceEnd.setOnClickListener(this);
        sureNext.setOnClickListener(this);
        // 时间选择器
        Calendar minStart = Calendar.getInstance();
        // Calendar months are zero-based, so 9 selects the tenth month of each bound year. These
        // two calendars limit the picker's range.
        minStart.set(1949, 9, 1);
        Calendar maxStart = Calendar.getInstance();
        maxStart.set(2100, 9, 1);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is formatted once, and the same string is written to both the view and
                // the matching stored field.
                String time = DateMethod.DateGetTime(date, "yyyy-MM-dd");
                if (type == 0) {
                    insuranceStart.setText(time);
                    startStr = time;
                } else {
                    insuranceEnd.setText(time);
                    endStr = time;
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY).setRangDate(minStart, maxStart).setSubmitColor(Color.parseColor("#1B82D2"))
                .setCancelColor(Color.parseColor("#1B82D2"))
                .isDialog(false)
                .build();
        // The picker opens on the current date until the user picks one.
        pvTime.setDate(Calendar.getInstance());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_guarantee;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_insurance_person:
                FastClickUtil.isSlowClick();
                break;
            case R.id.layout_insurance_company:
                FastClickUtil.isSlowClick();
                break;
            case R.id.layout_insurance_type:
                FastClickUtil.isSlowClick();
                break;
            case R.id.layout_insurance_start:
                // type must be set before show(), because onTimeSelect reads it later to choose
                // the target field. The picker opens only when isSlowClick() returns true.
                if (FastClickUtil.isSlowClick()) {
                    type = 0;
                    pvTime.show();
                }
                break;
            case R.id.layout_insurance_end:
                if (FastClickUtil.isSlowClick()) {
                    type = 1;
                    pvTime.show();
                }
                break;
            case R.id.sure_next:
                FastClickUtil.isSlowClick();
                break;
        }
    }
}
