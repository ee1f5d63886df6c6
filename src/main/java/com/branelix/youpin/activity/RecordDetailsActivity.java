/*
 * Shows one record's details from the extras of the starting intent: pay method, fee kind, status,
 * amount, company, time, number and device. Codes arrive as strings and are mapped to fixed
 * labels; a code outside the known set leaves that view with its layout text. The extras bundle
 * and its "state" and "money" values must be present, because they are used without null checks.
 */
package com.branelix.youpin.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.utils.NumberUtils;
import com.branelix.youpin.view.EaseTitleBar;

public class RecordDetailsActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.the_company)
    TextView theCompany;
    @BindView(R.id.deal_money)
    TextView dealMoney;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.order_number)
    TextView orderNumber;
    @BindView(R.id.pay_device)
    TextView payDevice;
    @BindView(R.id.deal_status)
    TextView dealStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recode_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Runs once from onCreate after ButterKnife.bind, so the bound views are already set.
     */
    protected void initData() {
        titleBar.setTitle("详情");
        titleBar.leftBack(this);

        Bundle bundle = getIntent().getExtras();
        // payType "0" to "3" map to the balance, Alipay, WeChat and bank-card labels; any other
        // value sets no text.
        if (TextUtils.equals("0", bundle.getString("payType"))) {
            payType.setText("余额充值");
        } else if (TextUtils.equals("1", bundle.getString("payType"))) {
            payType.setText("支付宝充值");
        } else if (TextUtils.equals("2", bundle.getString("payType"))) {
            payType.setText("微信充值");
        } else if (TextUtils.equals("3", bundle.getString("payType"))) {
            payType.setText("银行卡充值");
        }

        String industryId = bundle.getString("industryId");
        // industryId "1" to "4" select the electricity, water, gas and heating labels.
        if (TextUtils.equals("1", industryId)) {
            textType.setText("电费");
        } else if (TextUtils.equals("2", industryId)) {
            textType.setText("水费");
        } else if (TextUtils.equals("3", industryId)) {
            textType.setText("燃气费");
        } else if (TextUtils.equals("4", industryId)) {
            textType.setText("暖气费");
        }

        // state "00", "01" and "02" mean pending, in progress and success, each with its own
        // amount colour; any other non-null value is shown as failed with the failure colour.
        // money is parsed to a double, formatted by NumberUtils, then parsed and formatted again,
        // and non-numeric text throws NumberFormatException.
        if (bundle.getString("state").equals("00")) {//待充值状态
            dealStatus.setText("[待充值]");
            dealMoney.setTextColor(Color.parseColor("#333333"));
            dealMoney.setText(
                    NumberUtils.formatNumber(Double.parseDouble(
                            NumberUtils.formatNumber(
                                    Double.parseDouble(
                                            bundle.getString("money")))))
            );//规范化数字
        } else if (bundle.getString("state").equals("01")) {//充值中
            dealStatus.setText("[充值中]");
            dealMoney.setTextColor(Color.parseColor("#666666"));
            dealMoney.setText(
                    NumberUtils.formatNumber(Double.parseDouble(
                            NumberUtils.formatNumber(
                                    Double.parseDouble(
                                            bundle.getString("money")))))
            );
        } else if (bundle.getString("state").equals("02")) {// 充值成功
            dealStatus.setText("[充值成功]");
            dealMoney.setTextColor(Color.parseColor("#38A1D7"));
            dealMoney.setText(
                    NumberUtils.formatNumber(Double.parseDouble(
                            NumberUtils.formatNumber(
                                    Double.parseDouble(
                                            bundle.getString("money")))))
            );
        } else {
            dealMoney.setTextColor(Color.parseColor("#F44336"));
            dealMoney.setText(
                    NumberUtils.formatNumber(Double.parseDouble(
                            NumberUtils.formatNumber(
                                    Double.parseDouble(
                                            bundle.getString("money")))))
            );
            dealStatus.setText("[充值失败]");
        }
        theCompany.setText(bundle.getString("company"));
        payTime.setText(bundle.getString("time"));
        orderNumber.setText(bundle.getString("sn"));
        payDevice.setText(bundle.getString("deviceId"));
    }
}
