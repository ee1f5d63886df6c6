/*
 * Shows a bill-detail screen for one device: the last payment's date and amount, plus the company,
 * device id and address passed in through the launching Intent. onCreate binds the views, wraps
 * the helper layout in a VaryViewHelper, reads the three extras and then calls getData, which
 * posts the device id to a recharge-bill endpoint. The response callback switches the helper among
 * its loading, data and error views. Every error view offers a retry that simply calls getData
 * again, and the retry shows the loading view and sends a fresh request.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.PayRecodeBean;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.EaseTitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欠费没交钱
 */
public class DebitNoPayActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.recent_date)
    TextView recentDate;
    @BindView(R.id.recent_money)
    TextView recentMoney;
    @BindView(R.id.user_company)
    TextView userCompany;
    @BindView(R.id.device_ids)
    TextView deviceIds;
    @BindView(R.id.user_address)
    TextView userAddress;
    @BindView(R.id.helper_layout)
    LinearLayout helperLayout;

    /**
     * Filled from Intent extras in onCreate; getStringExtra returns null for any extra that is
     * absent. deviceId is also sent as a request parameter.
     */
    private String address, deviceId, company;
    private VaryViewHelper helper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_debit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before any view field is used, because the fields stay null until
        // it runs.
        ButterKnife.bind(this);

        titleBar.setTitle("账单详情");
        titleBar.leftBack(this);

        // The helper has to exist before getData runs, since getData's first step is
        // helper.showLoadingView.
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);

        Intent i = getIntent();
        address = i.getStringExtra("address");
        deviceId = i.getStringExtra("deviceId");
        company = i.getStringExtra("company");
        getData();

    }

    private void getData() {

        // On a non-200 ecode or a JSONException, the error view with a retry replaces this loading view.
        helper.showLoadingView();
        OkHttpUtils
                .post()
                .url("https://api.example/index.php?/deviceRecharge/getAllRechargeBill.do")
                .tag(this)
                .params(S_RequestParams.getDeviceRecodeData(deviceId, String.valueOf(1)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        helper.showErrorView(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // A missing ecode or data key throws JSONException and is handled by
                            // the catch below.
                            if (TextUtils.equals(object.getString("ecode"), "200")) {
                                List<PayRecodeBean> lists = FastJsonUtils.getObjectsList(object.getString("data"), PayRecodeBean.class);
                                // A null or empty list still counts as success: the data view is
                                // shown with placeholder text for the date and amount.
                                if (lists != null && lists.size() > 0) {
                                    helper.showDataView();
                                    // Only the first element is read, and substring(0, 10) assumes
                                    // its recharge time is at least ten characters long. A value
                                    // shaped like yyyy-MM-dd HH:mm:ss shows just its yyyy-MM-dd
                                    // part.
                                    recentDate.setText("最近缴费：" + lists.get(0).getRechargeTime().substring(0, 10));
                                    recentMoney.setText("缴费金额：" + lists.get(0).getMoney() + "元");
                                } else {
                                    helper.showDataView();
                                    recentDate.setText("最近缴费：暂无最近缴费");
                                    recentMoney.setText("缴费金额：0.00元");
                                }
                                // These lines run in both branches, so the Intent values appear on
                                // screen only after a 200 response.
                                userCompany.setText(company);
                                deviceIds.setText(deviceId);
                                userAddress.setText(address);

                            } else {
                                helper.showErrorView(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getData();
                                    }
                                });
                                // The toast text comes from the msg key. If msg is absent,
                                // getString throws after the error view is already shown, and the
                                // catch shows the error view again.
                                showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            helper.showErrorView(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData();
                                }
                            });
                        }
                    }
                });
    }
}
