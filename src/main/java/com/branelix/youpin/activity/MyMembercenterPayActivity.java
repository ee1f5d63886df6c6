/*
 * Shows the price of a membership purchase or renewal and lets the user pay by balance, WeChat or
 * Alipay. initData reads money, group_id and isXufei from the intent, and payTypeChooseItemIndex,
 * set by tapping a row, decides what the pay button does. Balance payment opens the password page;
 * on result code 1 it sends the renewal or purchase request. The two third-party options first
 * fetch payment data in getThirdPay, then hand it to the WeChat SDK or to Alipay's PayTask on a
 * background thread, whose result returns through mHandler. A successful balance purchase or
 * Alipay payment stores the VIP flag and closes the page, while a successful renewal only closes
 * it.
 */
package com.branelix.youpin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.branelix.youpin.MyApplication;
import com.branelix.youpin.R;
import com.branelix.youpin.alipay.PayResult;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.WeChatPayBean;
import com.branelix.youpin.utils.LogUtils;
import com.branelix.youpin.view.CustomProgress;
import com.branelix.youpin.view.EaseTitleBar;
import com.branelix.youpin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 会员中心-支付页面
 *
 * */
public class MyMembercenterPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null before that call.
     */
    @BindView(R.id.title_bar)
    EaseTitleBar titleBar;
    @BindView(R.id.textview_money)
    TextView textviewMoney;
    @BindView(R.id.textview_pay)
    View textview_pay;

    @BindView(R.id.ll_yue_pay)
    View ll_yue_pay;
    @BindView(R.id.ll_wechat_pay)
    View ll_wechat_pay;
    @BindView(R.id.ll_alipay_pay)
    View ll_alipay_pay;
    /**
     * The three check icons mirror payTypeChooseItemIndex, and payTypeChooseItemClickExe swaps
     * their drawables.
     */
    @BindView(R.id.iv_yue_pay_check)
    ImageView iv_yue_pay_check;
    @BindView(R.id.iv_wechat_pay_check)
    ImageView iv_wechat_pay_check;
    @BindView(R.id.iv_alipay_pay_check)
    ImageView iv_alipay_pay_check;
    private Context context;
    /**
     * Amount from the intent, 0 when the extra is absent; it is shown with two decimals and sent
     * as opvip in getThirdPay.
     */
    private double money;
    /**
     * Read from the intent without a check and sent as the group to buy or renew in all three
     * server requests.
     */
    private String group_id;
    private boolean isXufei;//是否是续费

    /**
     * Created in getWeChatParams with the appid the server returns, so it stays null until a
     * WeChat payment starts.
     */
    private IWXAPI api;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before titleBar is used below and before initView touches the other
        // views.
        ButterKnife.bind(this);
        context=this;
        titleBar.setTitle("选择付款方式");
        titleBar.leftBack(this);
        // initData must run before initView, because the price text is formatted from money.
        initData();
        initView();
    }

    private void initView(){
        // The pattern keeps two decimals: 9.9 shows as ¥9.90, and a missing extra shows as ¥0.00.
        textviewMoney.setText("¥"+new java.text.DecimalFormat("0.00").format(money));
        this.textview_pay.setOnClickListener(this);
        payTypeChooseInitView();
    }
    private void initData(){
        money=getIntent().getDoubleExtra("money",0);
        group_id=getIntent().getStringExtra("group_id");
        isXufei=getIntent().getBooleanExtra("isXufei",false);
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if(id==R.id.textview_pay){
            Log.e("MyMembercenterPayA","支付.payTypeChooseItemIndex="+payTypeChooseItemIndex);
            // Index 0 is the default, so tapping pay without choosing a row goes to balance
            // payment.
            if(payTypeChooseItemIndex==0){
                //余额支付
                Intent intent=new Intent(context, PayPwdInputActivity.class);
                // The password page's result returns in onActivityResult under this request code,
                // 0.
                startActivityForResult(intent, paypwdInputPageRequestCode);
                MyMembercenterPayActivity.this.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
            }else if(payTypeChooseItemIndex==1){
                //微信支付
                getThirdPay("14");
            }else if(payTypeChooseItemIndex==2){
                //支付宝支付
                getThirdPay("19");
            }
        }
    }

    private void postNetRequestTemplateMethod(){
        String url_path="";
        OkHttpUtils.post().url(url_path).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {}
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("MyRechargePayActivity.postNetRequestTemplateMethod",response);
                try {
                    JSONObject jobj=new JSONObject(response);
                    String return_code=jobj.getString("return_code");
                    if(TextUtils.equals(return_code, "success")){
                        JSONObject job=jobj.getJSONObject("data");
                        String xx=job.getString("xx");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * ************************************************************************************************
     * 支付密码输入相关
     * ************************************************************************************************
     */
    private final int paypwdInputPageRequestCode=0;//跳转支付密码输入页面的请求码

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the password page is acted on; a cancel or any other code leaves
        // the page as it is.
        if(requestCode==paypwdInputPageRequestCode){
            switch (resultCode){
                case 1:
                    //支付密码输入成功
                    if(isXufei){
                        //续费
                        memberXufei();
                    }else{
                        //购买
                        if(!CustomProgress.dialogIshowing()) CustomProgress.show(context,"请求中...",true,null);
                        // The purchase request goes out one second after the progress dialog
                        // appears; a renewal is sent at once and shows no dialog.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                buyMember();
                            }
                        }, 1000);
                    }
                    break;
            }
        }
    }

    //会员购买
    private void buyMember(){
        // Sends group_id as a GET parameter and treats return_code "success" as success; otherwise
        // it shows the server's data text, or a default message when that is empty.
        Map<String,String> params=new LinkedHashMap<>();
        params.put("group_id",group_id);
        String url_path="https://shop.example/index.php?controller=theapi&action=groupUpGrade";
        OkHttpUtils.get().url(url_path).tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                showToast("购买异常");
            }
            @Override
            public void onResponse(String response, int id) {
                // The dialog opened in onActivityResult is hidden first, so it closes whichever
                // branch follows, including a parse failure.
                if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                LogUtils.e("MyMembercenterPayActivity","buyMember.response="+response);
                try {
                    JSONObject jobj=new JSONObject(response);
                    String return_code=jobj.getString("return_code");
                    if(TextUtils.equals(return_code, "success")){
                        showToast("购买成功");
                        // The VIP state is kept in the app's shared preferences; the server has
                        // already accepted the purchase here.
                        MyApplication.getInstance().getBaseSharePreference().saveIsVip(true);
                        finish();
                    }else{
                        // optString yields an empty string when data is missing, which the next
                        // line turns into the default message.
                        String tips=jobj.optString("data");
                        tips=TextUtils.isEmpty(tips)?"购买失败":tips;
                        showToast(tips);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("购买异常");
                }
            }
        });
    }

    //会员续费
    private void memberXufei(){
        // Follows the same request and response pattern as buyMember, but shows no progress dialog
        // and does not set the VIP flag on success.
        Map<String,String> params=new LinkedHashMap<>();
        params.put("group_id",group_id);
        String url_path="https://shop.example/index.php?controller=theapi&action=renewVIP";
        OkHttpUtils.get().url(url_path).tag(this).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showToast("续费异常");
            }
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("MyMembercenterPayActivity","memberXufei.response="+response);
                try {
                    JSONObject jobj=new JSONObject(response);
                    String return_code=jobj.getString("return_code");
                    if(TextUtils.equals(return_code, "success")){
                        showToast("提交成功");
                        finish();
                    }else{
                        String tips=jobj.optString("data");
                        tips=TextUtils.isEmpty(tips)?"续费失败":tips;
                        showToast(tips);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("续费异常");
                }
            }
        });
    }
    /**
     * ************************************************************************************************
     * 支付方式选择逻辑
     * ************************************************************************************************
     */
    private int payTypeChooseItemIndex=0;//支付方式选项卡索引，从0开始
    // 初始化view
    private void payTypeChooseInitView() {
        // 付款方式点击
        ll_yue_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeChooseItemClickExe(0);
            }
        });
        ll_wechat_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeChooseItemClickExe(1);
            }
        });
        ll_alipay_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeChooseItemClickExe(2);
            }
        });
    }
    //支付方式选项卡点击-后续操作
    private void payTypeChooseItemClickExe(int payType_ChooseItemIndex_) {
        // Stores the choice that onClick reads, then checks exactly one icon: for index 1 the
        // WeChat icon gets the check drawable and the other two get the unchecked one.
        payTypeChooseItemIndex=payType_ChooseItemIndex_;
        iv_yue_pay_check.setImageResource(payType_ChooseItemIndex_==0?R.drawable.user_recharge_pay_check:R.drawable.user_membercenter_pay_checkno);
        iv_wechat_pay_check.setImageResource(payType_ChooseItemIndex_==1?R.drawable.user_recharge_pay_check:R.drawable.user_membercenter_pay_checkno);
        iv_alipay_pay_check.setImageResource(payType_ChooseItemIndex_==2?R.drawable.user_recharge_pay_check:R.drawable.user_membercenter_pay_checkno);
    }
    // 获取第三方支付信息
    private void getThirdPay(final String pay_type) {
        // The dialog stays open on success and is hidden later by the WeChat or Alipay step; each
        // failure branch below hides it here.
        CustomProgress.show(this, "获取支付信息中", true, null);
        // The values are joined into the query string as text, and money uses Java's
        // double-to-string form, so 99 becomes opvip=99.0.
        String params="&group_id=" + group_id + "&payment_id=" + pay_type + "&opvip=" + money;
        String url="https://shop.example/index.php?controller=theapi&action=pay_new"+params;

        OkHttpUtils.post().url(url).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                showToast("获取支付信息失败");
            }
            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("====支付信息=====",response);
                try {
                    JSONObject jobj=new JSONObject(response);
                    String return_code=jobj.getString("return_code");
                    // This endpoint reports success as return_code "1", unlike the "success" value
                    // that the membership requests check.
                    if(TextUtils.equals(return_code, "1")){
                        // pay_type picks how data is used: for "19" it is passed on as the Alipay
                        // order string, and for "14" it is parsed as a JSON object of WeChat
                        // fields.
                        if (pay_type.equals("19")) {
                            //支付宝支付
                            payAlipy(jobj.optString("data"));
                        } else if (pay_type.equals("14")) {
                            //获取微信支付参数
                            getWeChatParams(jobj.optString("data"));
                        }
                    }else {
                        if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                        showToast("获取支付信息失败");
                    }
                } catch (JSONException e) {
                    if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                    e.printStackTrace();
                    showToast("获取支付信息异常");
                }
            }
        });
    }

    /**
     * ************************************************************************************************
     * 微信支付
     * ************************************************************************************************
     */
    private WeChatPayBean wechatBean;
    /**
     * If any field is missing, getString or getInt throws before sendReq, so no payment request is
     * sent and an error toast appears.
     */
    private void getWeChatParams(String responseString){
        wechatBean = new WeChatPayBean();
        try {
            JSONObject job = new JSONObject(responseString);
            wechatBean.setAppid(job.getString("appid"));
            wechatBean.setPartnerid(job.getString("partnerid"));
            wechatBean.setNoncestr(job.getString("noncestr"));
            // The timestamp is read as an int and turned back into a string for the request below.
            wechatBean.setTimestamp(job.getInt("timestamp"));
            wechatBean.setPrepayid(job.getString("prepayid"));
            wechatBean.setSign(job.getString("sign"));
            wechatBean.setSuccessUrl(job.getString("successUrl"));
            wechatBean.setFailUrl(job.getString("failUrl"));
            api = WXAPIFactory.createWXAPI(MyMembercenterPayActivity.this, wechatBean.getAppid());
            PayReq request = new PayReq();
            request.appId = wechatBean. getAppid();
            request.partnerId = wechatBean. getPartnerid();
            request.prepayId = wechatBean. getPrepayid();
            request.nonceStr = wechatBean. getNoncestr();
            request.timeStamp = String. valueOf (wechatBean. getTimestamp());
            // Fixed package value that the WeChat SDK expects for app payments.
            request.packageValue = "Sign=WXPay";
            request.sign = wechatBean. getSign();
            api.sendReq(request);
            WXPayEntryActivity.flag="vip";//wxpay标识，用于微信回调
            if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
            // The page closes right after the hand-off to WeChat without waiting for the outcome,
            // so it never sees the WeChat result itself.
            finish();
        } catch (JSONException e) {
            if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
            e.printStackTrace();
            showToast("获取支付信息异常");
        }

    }

    /**
     * ************************************************************************************************
     * 支付宝支付
     * ************************************************************************************************
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created with the activity on the main thread, so handleMessage runs there and may update the
     * UI and finish the page with a result posted from payAlipy's thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned, and PayResult reads its status and
                    // result strings.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付完成页面的展示用。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Hides the dialog that getThirdPay left open, on both success and failure.
                    if(CustomProgress.dialogIshowing()) CustomProgress.hideProgress();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // Sets the same VIP flag as a successful balance purchase.
                        MyApplication.getInstance().getBaseSharePreference().saveIsVip(true);
                        finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts its result map
     * to mHandler as an SDK_PAY_FLAG message.
     */
    public void payAlipy(final String orderInfo) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyMembercenterPayActivity.this);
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
    @Override
    public int getLayoutId() {
        // BaseActivity takes the screen layout from this id.
        return R.layout.activity_my_membercenter_pay;
    }
}
