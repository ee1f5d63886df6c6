/*
 * Shows one device's latest bill and lets its owner pay it through Alipay or WeChat Pay. onCreate
 * binds the views, copies the launch extras into fields, and calls getData; a successful getData
 * response fills payMoney and calls initData, which shows the pay area only when the bill's
 * sysUserId matches the stored user id. Pressing the pay button opens dialogFragment, whose
 * callback stores payType and starts the order request for that method. For Alipay, the order
 * string goes to payAlipy on a worker thread, mHandler receives the SDK result on the main thread,
 * and a success status makes a Timer call verifyPay with alipayOutTradeNo three seconds later. For
 * WeChat, the signed order is sent to the WeChat client and the result is not handled in this
 * class.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.alipay.AuthResult;
import com.branelix.youpin.alipay.PayResult;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.DeviceAccountBean;
import com.branelix.youpin.bean.WxPayBean;
import com.branelix.youpin.interfaces.DialogFragmentDataCallback;
import com.branelix.youpin.utils.FastClickUtil;
import com.branelix.youpin.utils.FastJsonUtils;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.MyDialogFragment;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情
 */
public class DebitPayActivity extends BaseActivity {

    /**
     * Each view field below is filled by ButterKnife.bind in onCreate through
     * DebitPayActivity_ViewBinding, and is null before that call and after unbind.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.date_title)
    TextView dateTitle;
    @BindView(R.id.the_address)
    TextView theAddress;
    @BindView(R.id.owner_icon)
    ImageView ownerIcon;
    @BindView(R.id.user_company)
    TextView userCompany;
    @BindView(R.id.user_number)
    TextView userNumber;
    @BindView(R.id.order_acount)
    TextView orderAcount;
    @BindView(R.id.device_note)
    TextView deviceNote;
    @BindView(R.id.user_pre_money)
    TextView userPreMoney;
    @BindView(R.id.update_date)
    TextView updateDate;
    @BindView(R.id.account_money)
    TextView accountMoney;
    @BindView(R.id.helper_layout)
    ScrollView helperLayout;
    @BindView(R.id.sure_pay)
    Button surePay;
    @BindView(R.id.device_pre)
    TextView devicePre;
    @BindView(R.id.device_accredit)
    TextView deviceAccredit;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * The fields from address through sysUserId are set only by getMyIntent and stay null when the
     * activity is started without extras.
     */
    private String address;
    private String deviceMoney;
    private String industryId;
    private String accountPay;
    private String payTypeString;
    private String deviceId;
    private String theTime;
    private String note;
    private String company;
    private String companyId;
    private String sysUserId;
    /**
     * Created in onCreate; its callback is the only place a payment is started.
     */
    private MyDialogFragment dialogFragment;
    private String typeName;
    /**
     * Set only by a successful getData response that holds at least one bill; it is the amount
     * sent to both order requests, to verifyPay and to PayResultActivity, and stays null until
     * then.
     */
    private String payMoney;
    private String accounTitle;
    /**
     * Holds the id last chosen in the payment dialog, "0" until a choice is made; verifyPay and
     * PayResultActivity receive it unchanged.
     */
    private String payType = "0";
    private VaryViewHelper helper;
    private IWXAPI api;
    private String wxOutTradeNo;
    /**
     * Message.what codes for mHandler; payAlipy sends only SDK_PAY_FLAG.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Set from the same response that supplies the Alipay order string, and read by the delayed
     * timer task when it calls verifyPay.
     */
    private String alipayOutTradeNo;

    /**
     * The no-argument Handler takes the Looper of the thread that constructs the activity, the
     * main thread, so handleMessage can touch the UI even though the Alipay result is produced on
     * payThread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2 in payAlipy, hence the
                    // unchecked cast.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success a non-cancelable progress dialog is shown and verifyPay runs
                        // once, 3000 ms later, on the Timer's own background thread; verifyPay's
                        // callbacks hide the dialog again.
                        CustomProgress.show(DebitPayActivity.this, "充值中...", false, null);
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                verifyPay(alipayOutTradeNo);
                                // Cancelling the timer from inside its only task ends the Timer
                                // thread after this single run.
                                timer.cancel();
                            }
                        }, 3000);
                    } else {
                        // For any other status verifyPay is never called, so the server check only
                        // follows a success status.
                        showToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功，不做处理
                    } else {
                        // 其他状态值则为授权失败，不做处理
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_debit_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs after super.onCreate and before any bound view is used; titleBar
        // and helperLayout below would still be null otherwise.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        titleBar.setTitle("账单详情");
        titleBar.leftBack(this);

        // The helper switches helperLayout between loading, data and empty views, and must exist
        // before getData calls showLoadingView.
        helper = new VaryViewHelper(helperLayout);
        helper.setContext(this);

        // getMyIntent must run first because getData sends deviceId in its request.
        getMyIntent();
        getData();

        dialogFragment = new MyDialogFragment();
        dialogFragment.setCallback(new DialogFragmentDataCallback() {
            @Override
            public void onClickOptions(String id) {
                // The chosen id becomes payType; "1" requests an Alipay order, "2" a WeChat order,
                // and any other id only changes payType.
                payType = id;
                switch (payType) {
                    case "0":
                        break;
                    case "1":
                        payString = "支付宝支付";
                        getAlipyData();
                        break;
                    case "2":
                        payString = "微信支付";
                        getWxpayData();
                        break;
                    case "3":
                        break;
                }
            }
        });
    }

    /**
     * Copies each launch extra into its field; the device id arrives under the key "equipmentId"
     * and is stored in deviceId. Without extras every field stays null.
     */
    private void getMyIntent() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            address = bundle.getString("address");
            deviceMoney = bundle.getString("deviceMoney");
            industryId = bundle.getString("industryId");
            accountPay = bundle.getString("accountPay");
            payTypeString = bundle.getString("payTypeString");
            deviceId = bundle.getString("equipmentId");
            theTime = bundle.getString("theTime");
            note = bundle.getString("note");
            company = bundle.getString("company");
            companyId = bundle.getString("companyId");
            sysUserId = bundle.getString("sysUserId");
        }
    }

    /**
     * Called only from a successful getData response. TextUtils.equals also returns true when both
     * ids are null, so a missing sysUserId and a missing stored id still show the pay area and
     * owner icon.
     */
    private void initData() {
        if (TextUtils.equals(sysUserId, MyApplication.getInstance().getBaseSharePreference().readUserId())) {
            bottomLayout.setVisibility(View.VISIBLE);
            ownerIcon.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
            ownerIcon.setVisibility(View.GONE);
        }

        userCompany.setText(company);
        theAddress.setText(address);
        // An empty or null note is replaced by a placeholder prompt.
        deviceNote.setText(TextUtils.isEmpty(note) ? "去填写" : note);
        userNumber.setText(deviceId);
    }

    /**
     * Loads the latest bill for deviceId. Only a response with ecode "200" shows the data; any
     * other ecode shows the empty view. A network error shows the empty view and a message.
     */
    private void getData() {
        // The loading view stays up until one of the callbacks below replaces it.
        helper.showLoadingView();
        OkHttpUtils.post()
                .url("https://pay.example/index.php?/deviceRecharge/getAllRechargeBill.do").tag(this)
                .params(S_RequestParams.getAccreditList(deviceId)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                helper.showEmptyView(null);
                showToast("网络请求超时");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("=======", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("ecode").equals("200")) {
                        helper.showDataView();
                        // Only the first bill in the data array is shown; when the list is empty
                        // or its first entry is null, the bill views keep their layout text and
                        // payMoney stays unset, yet the data view and initData still run.
                        List<DeviceAccountBean> accredit_bean = FastJsonUtils.getObjectsList(jsonObject.optString("data"),
                                DeviceAccountBean.class);
                        if (accredit_bean != null && !accredit_bean.isEmpty() && accredit_bean.get(0) != null) {
                            updateDate.setText(accredit_bean.get(0).getCreateTime());
                            orderAcount.setText(accredit_bean.get(0).getBillId());
                            dateTitle.setText("-- " + accredit_bean.get(0).getSettelPeriod() + " --");
                            if (!TextUtils.isEmpty(accredit_bean.get(0).getFeePayableMoney())) {
                                payMoney = accredit_bean.get(0).getFeePayableMoney();
                            } else {
                                payMoney = "0.01";
                            }
                            // Example: a FeePayableMoney of "35.50" is stored in payMoney and
                            // shown as "¥ 35.50", and that same string is the amount later
                            // charged.
                            accountMoney.setText("¥ " + payMoney);
                        }
                        initData();
                    } else {
                        helper.showEmptyView(null);
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON is only printed, so the loading view shown
                    // above stays visible.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Display name of the chosen payment method, set in the dialog callback.
     */
    private String payString;//支付方式名称

    /**
     * Requests a WeChat prepay order for payMoney and passes the signed fields from the response
     * to the WeChat client.
     */
    private void getWxpayData() {
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.post()
                .url("https://pay.example/index.php?/WechatPayApp/wechatPayRechargeMoney.do").tag(this)
                .params(S_RequestParams.getWxPay(payMoney, "1", deviceId, "0", companyId)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The progress dialog is hidden first on both success and error, so
                        // neither outcome leaves it on screen.
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("==========", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("ecode").equals("200")) {
                                WxPayBean bean = FastJsonUtils.parseObject(jsonObject.optString("data"), WxPayBean.class);
                                // The IWXAPI is created again for each order, using the appid
                                // returned by the server.
                                api = WXAPIFactory.createWXAPI(DebitPayActivity.this, bean.getAppid());
                                PayReq req = new PayReq();
                                req.appId = bean.getAppid();
                                req.partnerId = bean.getPartnerid();
                                req.prepayId = bean.getPrepayid();
                                req.nonceStr = bean.getNoncestr();
                                req.timeStamp = bean.getTimestamp();
                                // "Sign=WXPay" is the fixed package value of a WeChat app payment
                                // request.
                                req.packageValue = "Sign=WXPay";
                                req.sign = bean.getSign();
                                api.sendReq(req);
                                wxOutTradeNo = bean.getOutTradeNo();
                                // Static field of WXPayEntryActivity, set to "device" after the
                                // request has been sent.
                                WXPayEntryActivity.flag = "device";
                            } else {
                                showToast("获取支付信息失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests an Alipay order for payMoney; the response's data must be a JSON object holding
     * orderStr and outTradeNo.
     */
    private void getAlipyData() {
        CustomProgress.show(this, "获取中...", true, null);
        OkHttpUtils.post()
                .url("https://pay.example/index.php?/ALiPay/aLiPayRechargeMoney.do").tag(this)
                .params(S_RequestParams.getAliPay(payMoney, "1", deviceId, "0", companyId)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("ecode").equals("200")) {
                                // getJSONObject throws JSONException when data is missing or not
                                // an object; that lands in the catch below, so payAlipy is not
                                // called and no message is shown.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                payAlipy(jsonObject1.optString("orderStr"));
                                alipayOutTradeNo = jsonObject1.optString("outTradeNo");
                            } else {
                                showToast("获取支付信息失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 支付宝支付业务
     */
    public void payAlipy(final String orderInfo) {
        // PayTask.payV2 blocks while the Alipay UI is open, so it runs on a new thread and its
        // result map is posted to mHandler as SDK_PAY_FLAG; the true argument lets the SDK show
        // its own loading indicator.
        LogUtils.e("=============", orderInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(DebitPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 验证支付宝是否支付成功
     */
    private void verifyPay(String tradeNo) {
        // Runs on the Timer thread. It sends the trade number, payMoney, payType and companyId to
        // the server; ecode "200" opens PayResultActivity with payType and the amount, and any
        // other ecode shows the server's msg text.
        OkHttpUtils.post()
                .url("https://pay.example/index.php?controller=theapi&action=balance_password").tag(this)
                .params(S_RequestParams.verifyPay(tradeNo, payMoney, payType, "1", companyId)).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("网络请求超时");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        LogUtils.e("======Verify_Pay=====", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optString("ecode").equals("200")) {
                                Intent payIntent = new Intent(DebitPayActivity.this, PayResultActivity.class);
                                payIntent.putExtra("payType", payType);
                                payIntent.putExtra("textMoney", payMoney);
                                payIntent.putExtra("title", "支付成功");
                                startActivity(payIntent);
                            } else {
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.device_pre, R.id.device_accredit, R.id.sure_pay})
    public void onViewClicked(View view) {
        // The three ids are wired to this method by DebitPayActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.device_pre:
                //设备设置
                if (FastClickUtil.isSlowClick()) {
                    Intent rename = new Intent(this, DeviceSettingActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("deviceId", deviceId);
                    bundle.putString("address", address);
                    bundle.putString("company", company);
                    bundle.putString("companyId", companyId);
                    bundle.putString("industryId", industryId);
                    bundle.putString("payType", "后付费");
                    bundle.putString("createTime", "2018-11-12 18:02:23");
                    bundle.putString("money", "100");
                    rename.putExtras(bundle);
                    // The settings screen is started with request code 159.
                    startActivityForResult(rename, 159);
                }
                break;
            case R.id.device_accredit:
                break;
            case R.id.sure_pay:
                // The dialog receives the amount; its choice returns through the callback set in
                // onCreate.
                dialogFragment.setData("", payMoney, accounTitle);
                dialogFragment.show(getSupportFragmentManager(), "DebitPayActivity");
                break;
        }
    }

    //行业类别转化
    private String getType(String industryId) {
        // Maps industry ids "1" to "8" to a type name kept in typeName. An unmatched id returns
        // whatever typeName already held, null if never set, and a null industryId throws
        // NullPointerException because a switch on String calls hashCode.
        switch (industryId) {
            case "1":
                typeName = "电表";
                break;
            case "2":
                typeName = "水表";
                break;
            case "3":
                typeName = "燃气表";
                break;
            case "4":
                typeName = "热力表";
                break;
            case "5":
                typeName = "消防";
                break;
            case "6":
                typeName = "安监";
                break;
            case "7":
                typeName = "环保";
                break;
            case "8":
                typeName = "市政";
                break;
        }
        return typeName;
    }
}
