/*
 * Runs the checkout screen for either a goods order or a VIP opening. It reads the order id, VIP
 * id, amount, group id and remaining time from the launching Intent, lists three payment options
 * and runs a countdown that closes the screen when it expires. Confirming branches on the chosen
 * option and on whether a VIP id is present. Balance pay for goods goes through a password dialog,
 * then checkPayPwd, then gotoPay. VIP purchases first create an order in getOpenVipOrder, then pay
 * by balance or go to getThirdPay. Third-party pay ends in the Alipay SDK, whose result returns
 * through mHandler, or in a WeChat PayReq.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.PayListAdapter;
import com.branelix.youpin.alipay.PayResult;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.base.S_RequestParams;
import com.branelix.youpin.bean.BankListBean;
import com.branelix.youpin.bean.WeChatPayBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.DateMethod;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollListView;
import com.branelix.youpin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PayActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.into_text)
    TextView intoText;
    @BindView(R.id.pay_time)
    TextView payTime;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.sure_into)
    Button sureInto;
    @BindView(R.id.help_layout)
    LinearLayout helpLayout;
    /**
     * Amount string from the "money" extra; shown on screen and passed to every password dialog.
     */
    private String realPrice;
    /**
     * Payment id of the tapped list row: "19" Alipay, "14" WeChat, "1" balance. It stays null
     * until a row is tapped, so onClick treats null as no choice made.
     */
    private String payType;
    /**
     * Backing rows for the payment list. Each row's bank card number field carries the payment id
     * that the click listener copies into payType.
     */
    private List<BankListBean> list;
    private PayListAdapter adapter;
    /**
     * Remaining pay time in milliseconds. The default of 1800000 is 30 minutes, used when the
     * launching Intent has no "surplusTime" extra.
     */
    private long time = 1800000;
    private String orderId;
    private String groupId;
    /**
     * Last WeChat parameters parsed by getWeChatParams; rebuilt on every call.
     */
    private WeChatPayBean wechatBean;
    private IWXAPI api;
    /**
     * Same value as the what code that mHandler checks, so Alipay results posted with it are the
     * ones handled.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * A non-empty value switches every branch below from goods-order payment to VIP purchase,
     * covering the endpoints, the refresh event and the screen after success.
     */
    private String vipId;
    /**
     * Kept so onDestroy can cancel it; otherwise onFinish could show a toast and call finish on an
     * activity already gone.
     */
    private CountDownTimer payTimer;
    /**
     * Created on the main thread during construction, so the no-arg Handler binds to the main
     * looper. Results that payAlipy posts from its worker thread are therefore handled where views
     * and toasts may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(final Message msg) {
            if (msg.what == 1) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Hides the progress that getThirdPay showed, whatever the outcome.
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    showToast("支付成功");
                    // A VIP purchase just refreshes VIP listeners, stores "no" for the timeout
                    // flag in shared preferences and closes. A goods order instead refreshes order
                    // listeners and reopens the order list.
                    if (!TextUtils.isEmpty(vipId)) {
                        EventBus.getDefault().post(new RefreshEvent("vip"));
                        MyApplication.getInstance().getBaseSharePreference().saveIsOutTime("no");
                        PayActivity.this.finish();
                    } else {
                        EventBus.getDefault().post(new RefreshEvent("order"));
                        Intent intent = new Intent(PayActivity.this, MyOrderListActivity.class);
                        // CLEAR_TOP reuses an order list already in the back stack and drops the
                        // activities above it, this one included.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        PayActivity.this.finish();
                    }
                } else {
                    showToast("支付失败");
                }
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Binding must happen before any annotated view field is touched. The three payment rows are
     * built locally rather than loaded, and their ids drive the whole payment branch in onClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        titleBar.leftBack(this);
        titleBar.setTitle("支付");
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        vipId = intent.getStringExtra("vipId");
        realPrice = intent.getStringExtra("money");
        groupId = intent.getStringExtra("groupId");
        // Overrides the field default with the time left as passed by the caller, falling back to
        // the same 30 minutes.
        time = intent.getLongExtra("surplusTime",1800000);
        intoText.setText(realPrice);
        sureInto.setOnClickListener(this);
        adapter = new PayListAdapter();
        listview.setAdapter(adapter);
        list = new ArrayList<>();
        list.clear();
        BankListBean bean0 = new BankListBean();
        bean0.setBankCardName("支付宝");
        bean0.setBankCardNo("19");
        BankListBean bean = new BankListBean();
        bean.setBankCardName("微信支付");
        bean.setBankCardNo("14");
        BankListBean bean1 = new BankListBean();
        bean1.setBankCardName("余额支付");
        bean1.setBankCardNo("1");
        list.add(bean0);
        list.add(bean);
        list.add(bean1);
        adapter.setList(list);
        // Only one row is selected at a time: every row is cleared, then the tapped one is marked,
        // and the list is handed back to the adapter so it redraws.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (BankListBean bankListBean : list) {
                    bankListBean.setSelect(false);
                }
                payType = list.get(position).getBankCardNo();
                list.get(position).setSelect(true);
                adapter.setList(list);
            }
        });
        //支付时间
        payTimer = new CountDownTimer(time, 1000){

            @Override
            public void onTick(long millisUntilFinished) {
                // Keeps the field in step with the timer by subtracting one second per tick.
                time = time - 1000;
                // The cast binds before the division, so the long is cast to int and then divided.
                // For example, 125000 ms left gives 125 seconds passed to
                // DateMethod.getSecondTime; the 30-minute default fits easily in an int.
                payTime.setText(DateMethod.getSecondTime((int)millisUntilFinished/1000));
            }

            @Override
            public void onFinish() {
                showToast("支付已超时");
                PayActivity.this.finish();
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        if (payTimer != null) {
            payTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * With no option chosen, the only effect is a toast. Balance pay for a VIP goes straight to
     * order creation without a password dialog. Balance pay for goods needs a payment password
     * already recorded in preferences; otherwise the user is sent to the personal centre to set
     * one. Any other option goes to third-party pay, through VIP order creation first when a VIP
     * id is present.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure_into:
                //立即支付
                if (TextUtils.isEmpty(payType)) {
                    showToast("请选择支付方式");
                } else if (TextUtils.equals("1", payType)) {
                    //余额支付
                    if (!TextUtils.isEmpty(vipId)) {
                        //vip
                        getOpenVipOrder();
                    } else {
                        //商品支付
                        if (MyApplication.getInstance().getBaseSharePreference().readIsSetPassword()) {
                            DialogUtil.showPayDialog(PayActivity.this, realPrice, new DialogUtil.PayDialogListener() {
                                @Override
                                public void ok(String password) {
                                    //校验
                                    checkPayPwd(password);
                                }
                            });
                        } else {
                            DialogUtil.showCustomDialog(PayActivity.this, "您还没有设置支付密码,请设置支付密码", "确定", null, new DialogUtil.MyCustomDialogListener() {
                                @Override
                                public void ok() {
                                    //设置支付密码
                                    startActivity(PersonCenterActivity.class);
                                }

                                @Override
                                public void no() {

                                }
                            });
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(vipId)) {
                        getOpenVipOrder();
                    } else {
                        //第三方支付
                        getThirdPay(orderId,payType);
                    }
                }
                break;
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result map
     * is posted to mHandler, and the progress shown by getThirdPay stays up until then.
     */
    public void payAlipy(final String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {

                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    class MyCount extends CountDownTimer{
        Button button;
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        public MyCount(long millisInFuture, long countDownInterval, Button b){
            super(millisInFuture, countDownInterval);
            this.button=b;
        }

        @Override
        public void onFinish() {
            button.setSelected(false);
            button.setText("重发验证码");
            button.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setText(millisUntilFinished/1000+"s");
        }
    }

    /**
     * 通过WebView加载支付地址，拦截跳转后调起支付宝或微信支付
     */
    private void gotoThirdPay(String orderId, String paymentId, String recharge) {
        CustomProgress.show(this, "获取支付订单中...", true, null);

        WebView web = new WebView(PayActivity.this);

        if (TextUtils.isEmpty(recharge)) {
            web.loadUrl("https://shop.example/index.php?controller=theapi&action=pay_new&order_id="+orderId+"&payment_id="+paymentId+"&newuid="+ MyApplication.getInstance().getBaseSharePreference().readUserId());
        } else {
            web.loadUrl("https://shop.example/index.php?controller=theapi&action=pay_new&order_id="+orderId+"&payment_id="+paymentId+"&recharge="+recharge+"&newuid="+ MyApplication.getInstance().getBaseSharePreference().readUserId());
        }

        web.getSettings().setJavaScriptEnabled(true);
        //创建WebViewClient对象
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.toLowerCase().matches(".*alipay.*")) {
                    payH5(url);
                } else {
                    getWeChatParams(url);
                }
                return true;
            }
        });

    }

    /**
     * 开通vip的第三方支付，通过WebView加载支付地址
     */
    private void openVip(String openId, String paymentId) {
        CustomProgress.show(this, "创建支付订单中...", true, null);

        WebView web = new WebView(PayActivity.this);

            web.loadUrl("https://api.example/index.php?controller=shopapi&action=openShopDoPay&open_id="+openId+"&payment_id="+paymentId+"&newuid="+ MyApplication.getInstance().getBaseSharePreference().readUserId());


        web.getSettings().setJavaScriptEnabled(true);
        //创建WebViewClient对象
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.e("=====获取微信支付====", url);
                if (url.toLowerCase().matches(".*alipay.*")) {
                    payH5(url);
                } else {
                    getWeChatParams(url);
                }
                return true;
            }
        });
    }

    /**
     * 通过H5支付地址调起支付宝支付
     * @param url
     */
    private void payH5(final String url) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                H5PayResultModel result = alipay.h5Pay(alipay.fetchOrderInfoFromH5PayUrl(url), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        if (CustomProgress.dialogIshowing()){
            CustomProgress.hideProgress();
        }
        payThread.start();
    }

    /**
     * For a VIP purchase, orderId holds the open_id from getOpenVipOrder and is sent as open_id to
     * the VIP endpoint. Otherwise it goes as order_id to the shop endpoint. Both append the
     * payment id as a query parameter on a POST.
     */
    private void getThirdPay(String orderId,final String paymentId) {
        CustomProgress.show(this, "获取订单信息中", true, null);
        String params;
        String url;
        if (!TextUtils.isEmpty(vipId)) {
            params="&open_id="+orderId+"&payment_id="+paymentId;
            url = "https://api.example/index.php?controller=shopapi&action=openShopDoPay";
        } else {
            params="&order_id="+orderId+"&payment_id="+paymentId;
            url = "https://shop.example/index.php?controller=theapi&action=pay_new";
        }
        OkHttpUtils.post()
                .url(url+params)
                .tag(this)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()){
                    CustomProgress.hideProgress();
                }
                showToast("获取支付信息失败");
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("====支付信息=====",response);
                try {
                    JSONObject object = new JSONObject(response);
                    // A return_code of "1" means the server produced pay data. Its "data" string
                    // is an Alipay order-info string for id "19" or a WeChat JSON object for "14".
                    if (TextUtils.equals(object.getString("return_code"),"1")) {
                        if (paymentId.equals("19")) {
                            payAlipy(object.optString("data"));
                        } else if (paymentId.equals("14")){
                            getWeChatParams(object.optString("data"));
                        }
                    } else {
                        // Every failure path hides the progress this method showed, because
                        // nothing later would.
                        if (CustomProgress.dialogIshowing()){
                            CustomProgress.hideProgress();
                        }
                        showToast("获取支付信息失败");
                    }
                } catch (JSONException e) {
                    if (CustomProgress.dialogIshowing()){
                        CustomProgress.hideProgress();
                    }
                    e.printStackTrace();
                    showToast("获取支付信息异常");
                }
            }
        });
    }

    //解析微信支付所需参数
    private void getWeChatParams(String url) {
        wechatBean = new WeChatPayBean();
        try {
            JSONObject obj = new JSONObject(url);
            wechatBean.setAppid(obj.getString("appid"));
            wechatBean.setPartnerid(obj.getString("partnerid"));
            wechatBean.setNoncestr(obj.getString("noncestr"));
            wechatBean.setTimestamp(obj.getInt("timestamp"));
            wechatBean.setPrepayid(obj.getString("prepayid"));
            wechatBean.setSign(obj.getString("sign"));
            wechatBean.setSuccessUrl(obj.getString("successUrl"));
            wechatBean.setFailUrl(obj.getString("failUrl"));
            // The IWXAPI is created with the appid from the server response, not a fixed one.
            api = WXAPIFactory.createWXAPI(this, wechatBean.getAppid());
            PayReq request = new PayReq();
            request.appId = wechatBean.getAppid();
            request.partnerId = wechatBean.getPartnerid();
            request.prepayId = wechatBean.getPrepayid();
            request.nonceStr = wechatBean.getNoncestr();
            request.timeStamp = String.valueOf(wechatBean.getTimestamp());
            // The WeChat PayReq package value is the fixed literal "Sign=WXPay".
            request.packageValue = "Sign=WXPay";
            request.sign = wechatBean.getSign();
            api.sendReq(request);
            // Records in static fields of WXPayEntryActivity whether this payment was for an order
            // or a VIP, and which id it was for.
            WXPayEntryActivity.flag = TextUtils.isEmpty(vipId) ? "order" : "vip";
            WXPayEntryActivity.orderId = orderId;
            if (CustomProgress.dialogIshowing()){
                CustomProgress.hideProgress();
            }
        } catch (JSONException e) {
            if (CustomProgress.dialogIshowing()){
                CustomProgress.hideProgress();
            }
            e.printStackTrace();
            showToast("获取支付信息异常");
        }
    }

    /**
     * 检查是否已设置支付密码
     */
    private void checkSetPayPassword() {
        CustomProgress.show(this,"加载中...",true,null);
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=goodsapi&action=gopay")
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CustomProgress.hideProgress();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"),"0")) {
                                DialogUtil.showPayDialog(PayActivity.this, realPrice, new DialogUtil.PayDialogListener() {
                                    @Override
                                    public void ok(String password) {
                                        checkPassword(password);
                                    }
                                });
                            } else {
                                DialogUtil.showPayPasswordDialog(PayActivity.this, "确定", "取消", new DialogUtil.MyPayDialogListener() {
                                    @Override
                                    public void ok(String oldPwd, String verifyPwd, String verifyCode) {
                                        setPayPassword(oldPwd,verifyPwd,verifyCode);
                                    }

                                    @Override
                                    public void getCode(Button button, String phone) {
                                        sendValidate(button,phone);
                                    }

                                    @Override
                                    public void no() {

                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //设置支付密码
    private void setPayPassword(String pwd, String verifyPwd, String code) {
        CustomProgress.show(this, "加载中...", true, null);
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=theapi&action=edit_balance_password")
                .params(S_RequestParams.setPassword(code, pwd, verifyPwd))
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CustomProgress.hideProgress();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                DialogUtil.showPayDialog(PayActivity.this, realPrice, new DialogUtil.PayDialogListener() {
                                    @Override
                                    public void ok(String password) {
                                        checkPassword(password);
                                    }
                                });
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //支付时校验支付密码
    private void checkPassword(String pwd) {
        CustomProgress.show(this, "校验中...", true, null);
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=theapi&action=balance_password")
                .params(S_RequestParams.checkPayPassword(pwd))
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CustomProgress.hideProgress();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"), "0")) {
                                if (!TextUtils.isEmpty(vipId)) {
                                    getOpenVipOrder();
                                } else {
                                    gotoPay();
                                }
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    //发送验证码
    private void sendValidate(Button button, String phone){
        button.setClickable(false);
        CustomProgress.show(PayActivity.this,"获取中...",true,null);
        OkHttpUtils.get()
                .url("https://api.example/index.php?controller=memberapi&action=sendAppMobileCode")
                .params(S_RequestParams.getMessageCode(phone))
                .tag(this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CustomProgress.hideProgress();
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("error_code"),"0")) {
                                timer(button);
                                showToast(object.getString("message"));
                            } else {
                                button.setClickable(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 倒计时
     */
    private void timer(Button button){
        MyCount myCount = new MyCount(60 * 1000, 1000,button);
        myCount.start();
    }

    /**
     * 余额支付立即支付
     */
    private void gotoPay() {
        // The progress may still be up from checkPayPwd, which leaves it showing on success. The
        // check avoids stacking a second one.
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(PayActivity.this, "支付中...", true, null);
        }
        OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=pay_new")
                .params(S_RequestParams.submitOrder(orderId,payType,null))
                .tag(PayActivity.this)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CustomProgress.hideProgress();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CustomProgress.hideProgress();
                        LogUtils.e("=====余额支付====",response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A return_code of "1" is success. Without a group id, the order list
                            // opens with index 2 and a refresh event is posted. With one, the
                            // group launch screen opens with the group id and the goodId and type
                            // extras this activity received. The code "2" means the balance is
                            // short and offers recharging; any other code shows the server
                            // message.
                            if (TextUtils.equals(object.getString("return_code"),"1")) {
                                showToast("支付成功!");
                                if (TextUtils.isEmpty(groupId)) {
                                    EventBus.getDefault().post(new RefreshEvent("order"));
                                    Intent intent = new Intent(PayActivity.this,MyOrderListActivity.class);
                                    intent.putExtra("index",2);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(PayActivity.this,GroupLaunchActivity.class);

                                    intent.putExtra("groupId", groupId);
                                    LogUtils.e("======groupId=====",groupId);

                                    intent.putExtra("goodId", getIntent().getStringExtra("goodId"));
                                    intent.putExtra("type", getIntent().getStringExtra("type"));

                                    startActivity(intent);
                                }
                                // Runs for both success targets, so this screen leaves the back
                                // stack once paid.
                                finish();
                            } else if (TextUtils.equals(object.getString("return_code"), "2")) {
                                DialogUtil.showCustomDialog(PayActivity.this, "余额不足,是否前去充值?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                                    @Override
                                    public void ok() {
                                        startActivity(RechargeActivity.class);
                                    }

                                    @Override
                                    public void no() {

                                    }
                                });
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //vipid支付
    private void goPayOpenVip(String openId) {
        // Pays a created VIP order from the balance. The id is the open_id returned by
        // getOpenVipOrder, and success is error_code "0" from this endpoint.
        CustomProgress.show(PayActivity.this, "支付中...", true, null);

        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=shopapi&action=openShopDoPay")
                .params(S_RequestParams.payOpenVip(openId, payType))
                .tag(this)
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("====开通vip余额支付======", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        showToast(object.getString("message"));
                        // Listeners are told to refresh VIP state before the screen closes.
                        EventBus.getDefault().post(new RefreshEvent("vip"));
                        PayActivity.this.finish();
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 生成开通vip的订单
     */
    private void getOpenVipOrder() {
        // Creates the VIP order from vipId and payType with no progress of its own, hiding any
        // that is showing. On error_code "0" the returned data.open_id goes to goPayOpenVip for
        // balance, or to getThirdPay for Alipay or WeChat.
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=shopapi&action=createOpenShopOrder")
                .params(S_RequestParams.getOpenVipOrder(vipId, payType))
                .tag(this)
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("=====开通店铺订单=====", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        JSONObject object1 = object.getJSONObject("data");
                        if (TextUtils.equals("1", payType)) {
                            goPayOpenVip(object1.getString("open_id"));
                        } else {
                            getThirdPay(object1.getString("open_id"),payType);
                        }
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 改变订单状态
     */
    private void changeOrderStatus() {
        OkHttpUtils.post()
                .url("https://api.example/index.php?controller=goodsapi&action=changeOrder")
                .params(S_RequestParams.changeOrderStatus(orderId))
                .tag(this)
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("=====支付成功=====", response);
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        EventBus.getDefault().post(new RefreshEvent("order"));
                        Intent intent = new Intent(PayActivity.this, MyOrderListActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        PayActivity.this.finish();
                    } else {
                        showToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Verifies the balance password with a GET whose only parameter is "tpw". A return_code of
     * "success" leads into gotoPay with the progress still visible. Any other code hides the
     * progress, opens the password dialog again and toasts a wrong-password message. Each retry
     * comes back through this method, so the user can keep re-entering until a match or cancel.
     */
    private void checkPayPwd(String password) {
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(this, "验证密码中...", true, null);
        }
        // A LinkedHashMap keeps the parameter in insertion order, though only one is added here.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tpw", password);
        OkHttpUtils.get().url("https://shop.example/index.php?controller=theapi&action=balance_password")
                .tag(this)
                .params(params)
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (TextUtils.equals(object.getString("return_code"), "success")) {
                                //支付
                                gotoPay();
                            } else {
                                if (CustomProgress.dialogIshowing()) {
                                    CustomProgress.hideProgress();
                                }
                            DialogUtil.showPayDialog(PayActivity.this, realPrice, new DialogUtil.PayDialogListener() {
                                @Override
                                public void ok(String password) {
                                    checkPayPwd(password);
                                }
                            });
                                showToast("支付密码输入错误");
                            }
                        } catch (JSONException e) {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            e.printStackTrace();
                            showToast("err");
                        }
                    }
                });
    }
}
