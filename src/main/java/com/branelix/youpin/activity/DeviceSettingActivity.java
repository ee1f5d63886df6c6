/*
 * Shows the device number, address, company and pay type taken from the launching Intent's extras,
 * and leads to two follow-up screens. The buckle screen receives the whole bundle unchanged. The
 * accredit screen receives only deviceId, plus the company value under "note".
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.view.EaseTitleBar;

/**
 * 设备设置：显示启动方 Bundle 里的设备号、地址、单位、付费方式，进入“设置预存”（DeviceBuckleActivity，
 * 原样带上 Bundle）和“添加授权人”（AddAccreditActivity）。
 */
public class DeviceSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept as a field because onClick forwards it later.
     */
    private Bundle bundle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EaseTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("设备设置");
        titleBar.leftBack(this);
        bundle = getIntent().getExtras();
        // Falls back to an empty Bundle so that neither the reads below nor the forwarding in
        // onClick see null. Every missing key then shows as empty text.
        if (bundle == null) {
            bundle = new Bundle();
        }
        ((TextView) findViewById(R.id.device_id)).setText(bundle.getString("deviceId", ""));
        ((TextView) findViewById(R.id.device_address)).setText(bundle.getString("address", ""));
        ((TextView) findViewById(R.id.device_company)).setText(bundle.getString("company", ""));
        ((TextView) findViewById(R.id.device_pay_type)).setText(bundle.getString("payType", ""));
        findViewById(R.id.layout_buckle).setOnClickListener(this);
        findViewById(R.id.layout_accredit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_buckle:
                Intent buckle = new Intent(this, DeviceBuckleActivity.class);
                buckle.putExtras(bundle);
                startActivity(buckle);
                break;
            case R.id.layout_accredit:
                Intent accredit = new Intent(this, AddAccreditActivity.class);
                accredit.putExtra("deviceId", bundle.getString("deviceId", ""));
                // The company text is passed on under the key "note".
                accredit.putExtra("note", bundle.getString("company", ""));
                startActivity(accredit);
                break;
        }
    }
}
