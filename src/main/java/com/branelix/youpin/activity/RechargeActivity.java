/*
 * Runs the top-up screen: the user picks an amount from a grid of preset values or a custom one,
 * picks Alipay or WeChat, and taps pay. The choice is kept in rechargeId, price and payType, and
 * onClick checks these before payGetThirdPartyParam asks the server for payment data. The server's
 * data string goes one of two ways. For Alipay it goes to payAlipy, whose blocking SDK call runs
 * on a new thread and reports back through mHandler. For WeChat it goes to getWeChatParams, which
 * builds a PayReq, sends it to the WeChat client and closes this screen.
 */
package com.branelix.youpin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.google.gson.Gson;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.adapter.RechargeGridAdapter;
import com.branelix.youpin.alipay.PayResult;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.RechargeBean;
import com.branelix.youpin.bean.WeChatPayBean;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.utils.recycle.VaryViewHelper;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.view.NoScrollGridView;
import com.branelix.youpin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.layout_pay1)
    LinearLayout layoutPay1;
    @BindView(R.id.layout_pay2)
    LinearLayout layoutPay2;
    @BindView(R.id.goto_pay)
    Button gotoPay;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.balance)
    TextView balance;

    /**
     * Server payment_id for the chosen method: "19" for Alipay, "14" for WeChat. It stays null
     * until a pay row is tapped, and onClick refuses to pay while it is empty.
     */
    private String payType = null;
    private RechargeGridAdapter adapter;
    /**
     * Grid items; the last entry is always the custom-amount item, which onItemClick handles with
     * an input dialog instead of a plain selection.
     */
    private List<RechargeBean> list = new ArrayList<>();
    private String rechargeId;//充值金额id
    /**
     * Amount to charge, either a preset label such as "200元" or bare custom text such as "50";
     * payGetThirdPartyParam strips the 元 before use.
     */
    private String price;
    private VaryViewHelper helper;
    private IWXAPI api;
    private WeChatPayBean wechatBean;
    // Handler 实例，用于处理支付操作后的回调
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Built with the no-argument constructor while the activity is constructed on the UI thread,
     * so messages are handled on the main looper, where views, toasts and finish may be used.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                // msg.obj carries the map that payAlipy got from payV2; PayResult reads the status
                // out of it.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                // Only a status of "9000" counts as success; any other status shows the failure
                // toast and leaves the screen open for another try.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    // Posts a RefreshEvent tagged "pay" to subscribers before this screen closes.
                    EventBus.getDefault().post(new RefreshEvent("pay"));
                    finish();
                    showToast("支付成功");
                } else {
                    showToast("支付失败");
                }
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * 支付宝支付操作
     */

    public void payAlipy(String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, so it runs on this worker thread rather
                // than the UI thread.
                PayTask alipay = new PayTask(RechargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map to mHandler so the UI work happens on the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付宝网页支付，基于 HTML5 页面的支付操作
     */
    private void payH5(final String url) {
        Runnable webPayRunnable = new Runnable() {

            @Override
            public void run() {
                H5PayResultModel result;
                PayTask task = new PayTask(RechargeActivity.this);
                String orderInfo = task.fetchOrderInfoFromH5PayUrl(url);
                result = task.h5Pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }

        };
        Thread webH5PayThread = new Thread(webPayRunnable);
        webH5PayThread.start();
        // The progress dialog is hidden as soon as the thread starts, not when the result comes
        // back.
        if (CustomProgress.dialogIshowing()) {
            CustomProgress.hideProgress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        helper = new VaryViewHelper(scrollView);
        titleBar.leftBack(this);
        titleBar.setTitle("充值");
        Intent intent = getIntent();
        // A non-empty "money" extra from the caller is shown; otherwise the balance comes from the
        // account value stored in the app's shared preferences.
        if (TextUtils.isEmpty(intent.getStringExtra("money"))) {
            balance.setText("¥ " + MyApplication.getInstance().getBaseSharePreference().readAccount());
        } else {
            balance.setText("¥ " + intent.getStringExtra("money"));
        }

        layoutPay1.setOnClickListener(this);
        layoutPay2.setOnClickListener(this);
        gotoPay.setOnClickListener(this);

        adapter = new RechargeGridAdapter();
        gridView.setAdapter(adapter);
        // Fills the grid with the fixed items; it runs after setAdapter because getData pushes the
        // list into adapter.
        getData();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Any position but the last is a preset: clear every selection, mark this one, and
                // copy its id and label into rechargeId and price. For example, tapping position 1
                // gives rechargeId "2" and price "200元".
                if (position != list.size() - 1) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    rechargeId = list.get(position).getId();
                    price = list.get(position).getPrice();
                    adapter.setList(list);


                } else {
                    // The last item opens an input dialog; the selection and price change only
                    // when the user confirms.
                    DialogUtil.showSingleEditDialog(RechargeActivity.this, getResources().getString(R.string.input_dollor_hint), getResources().getString(R.string.sure), "2", new DialogUtil.SingleEditDialogListener() {
                        @Override
                        public void ok(String text) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setSelect(false);
                            }
                            // The entered text is shown with 元 appended while price keeps the bare
                            // text: entering 50 shows "50元" and sets price "50".
                            list.get(position).setPrice(text + "元");
                            list.get(position).setSelect(true);
                            rechargeId = list.get(position).getId();
                            price = text;
                            adapter.setList(list);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping a method row only records the method and toggles the two rows' selected state;
        // goto_pay starts a request only when both a method and an amount are set.
        switch (v.getId()) {
            case R.id.layout_pay1://支付宝
                layoutPay1.setSelected(true);
                layoutPay2.setSelected(false);
                payType = "19";
                break;
            case R.id.layout_pay2://微信
                layoutPay2.setSelected(true);
                layoutPay1.setSelected(false);
                payType = "14";
                break;
            case R.id.goto_pay:
                if (TextUtils.isEmpty(payType)) {
                    showToast("请选择支付方式");
                } else if (TextUtils.isEmpty(price)) {
                    showToast("请选择支付金额");
                } else {
                    payGetThirdPartyParam(payType, price);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests order data by POST with all arguments in the query string. error_code "0" means
     * success, and data is then routed by payType as in payGetThirdPartyParam.
     */
    private void getPayParams(String rechargeId, final String payType, String price) {
        CustomProgress.show(this, "获取订单信息中", true, null);
        String requestUrl = "https://shop.example/index.php?controller=theapi&action=pay_new" +
                "&order_id=" + rechargeId +
                "&payment_id=" + payType +
                "&recharge=" + price;
        OkHttpUtils.post().url(requestUrl).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (CustomProgress.dialogIshowing()) {
                    CustomProgress.hideProgress();
                }
                showToast("获取微信支付信息失败");
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    JSONObject object = new JSONObject(s);
                    // A body that is not JSON, or has no error_code, goes to the catch, which only
                    // logs, so the progress dialog stays up.
                    if (TextUtils.equals(object.getString("error_code"), "0")) {
                        if (TextUtils.equals("19", payType)) {
                            payAlipy(object.optString("data"));
                        } else {
                            getWeChatParams(object.optString("data"));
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
     * Rebuilds the grid from four fixed items. Ids "1" to "4" become rechargeId, and the last
     * item, labelled 自定义, is the custom-amount slot.
     */
    private void getData() {
        list.clear();
        RechargeBean bean1 = new RechargeBean("1", "100元");
        RechargeBean bean2 = new RechargeBean("2", "200元");
        RechargeBean bean3 = new RechargeBean("3", "500元");
        RechargeBean bean4 = new RechargeBean("4", "自定义");
        list.add(bean1);
        list.add(bean2);
        list.add(bean3);
        list.add(bean4);
        adapter.setList(list);
    }

    /**
     * 微信获取信息
     */
    private void getWeChatParams(String data) {
        // Parses the server's data string into the bean. A missing field throws JSONException,
        // which is logged, hides the progress dialog and shows a toast, so no request is sent.
        wechatBean = new WeChatPayBean();
        try {
            JSONObject object = new JSONObject(data);
            wechatBean.setAppid(object.getString("appid"));
            wechatBean.setPartnerid(object.getString("partnerid"));
            wechatBean.setNoncestr(object.getString("noncestr"));
            wechatBean.setTimestamp(object.getInt("timestamp"));
            wechatBean.setPrepayid(object.getString("prepayid"));
            wechatBean.setSign(object.getString("sign"));
            wechatBean.setSuccessUrl(object.getString("successUrl"));
            wechatBean.setFailUrl(object.getString("failUrl"));
            // The IWXAPI is created with the appid taken from the server response.
            api = WXAPIFactory.createWXAPI(this, wechatBean.getAppid());
            PayReq req = new PayReq();
            req.appId = wechatBean.getAppid();
            req.partnerId = wechatBean.getPartnerid();
            req.prepayId = wechatBean.getPrepayid();
            req.nonceStr = wechatBean.getNoncestr();
            // timestamp is read as an int and sent back as its decimal string.
            req.timeStamp = String.valueOf(wechatBean.getTimestamp());
            // Fixed package value that the WeChat app-pay request expects.
            req.packageValue = "Sign=WXPay";
            req.sign = wechatBean.getSign();
            api.sendReq(req);
            // Sets WXPayEntryActivity's static flag to "pay". This screen finishes right after
            // sending, so the WeChat payment result is not handled here.
            WXPayEntryActivity.flag = "pay";
            if (CustomProgress.dialogIshowing()) {
                CustomProgress.hideProgress();
            }
            finish();
        } catch (JSONException e) {
            if (CustomProgress.dialogIshowing()) {
                CustomProgress.hideProgress();
            }
            e.printStackTrace();
            showToast("获取支付信息异常");
        }
    }

    /**
     * 通过第三方支付
     */
    private void payGetThirdPartyParam(final String payType, String price) {
        // Strips the 元 suffix so preset labels and custom text both become plain numbers: "200元"
        // becomes "200". Text that Double.valueOf cannot parse throws NumberFormatException here.
        String price2 = price.replace("元", "");
        // Zero or negative amounts stop here with a toast, before any dialog or request.
        if (Double.valueOf(price2) <= 0) {
            showToast("充值金额需大于0");
            return;
        }

        Map<String, String> payMap = new HashMap<>();
        payMap.put("payment_id", payType);
        payMap.put("recharge", price2);

        // Avoids opening a second progress dialog when one is already showing.
        if (!CustomProgress.dialogIshowing()) {
            CustomProgress.show(this, "获取订单信息中", true, null);
        }

        LogUtils.e("RechargeActivity", "payGetWechatParam.payGetThirdPartyParam.param " + (new Gson()).toJson(payMap));
        // GET request carrying payment_id and recharge as parameters; rechargeId is not sent on
        // this path.
        OkHttpUtils
                .get()
                .url("https://shop.example/index.php?controller=theapi&action=pay_new")
                .tag(this)
                .params(payMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (CustomProgress.dialogIshowing()) {
                            CustomProgress.hideProgress();
                        }
                        showToast("充值异常");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        LogUtils.e("====支付信息=====", s);
                        try {
                            JSONObject object = new JSONObject(s);
                            // return_code "1" is success, and data then holds the Alipay order
                            // string or the WeChat parameter object. The dialog stays up here
                            // because each pay path hides it itself.
                            if (TextUtils.equals("1", object.getString("return_code"))) {
                                if (payType.equals("19")) {
                                    // 支付宝
                                    payAlipy(object.optString("data"));
                                } else if (payType.equals("14")) {
                                    // 微信
                                    getWeChatParams(object.optString("data"));
                                }
                            } else {
                                if (CustomProgress.dialogIshowing()) {
                                    CustomProgress.hideProgress();
                                }
                                showToast("获取支付信息失败");
                            }
                        } catch (JSONException e) {
                            if (CustomProgress.dialogIshowing()) {
                                CustomProgress.hideProgress();
                            }
                            e.printStackTrace();
                            showToast("获取支付信息异常");
                        }
                    }
                });
    }

    //其他界面传过来自定义充值金额方法
    private int customMoneyMoneyListItemIndex = -1;
    /**
     * Request code paired with result code 1, which RechargeCustomMoneyActivity sets when it
     * returns an amount in the extra "str".
     */
    private final int customMoneyPageRequestCode = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. The amount is then stored the same way as a dialog entry: the
        // item shows str plus 元 and price gets str. customMoneyMoneyListItemIndex must already be
        // a valid position, since it indexes list directly.
        if ((requestCode == customMoneyPageRequestCode) && (resultCode == 1)) {
            String str = data.getStringExtra("str");
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            list.get(customMoneyMoneyListItemIndex).setPrice(str + "元");
            list.get(customMoneyMoneyListItemIndex).setSelect(true);
            rechargeId = list.get(customMoneyMoneyListItemIndex).getId();
            price = str;
            adapter.setList(list);
        }
    }
}
