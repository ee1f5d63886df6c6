/*
 * Receives the WeChat Pay result. onCreate and onNewIntent pass the incoming intent to the SDK,
 * which calls onResp, and onResp shows a toast, posts a RefreshEvent on success, and closes the
 * screen. flag and orderId are static and shared with the screen that starts the payment, so that
 * screen must set them before the pay request.
 */
package com.branelix.youpin.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.event.RefreshEvent;
import com.branelix.youpin.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页。发起支付的页面先设 flag（"order" / "vip" / "pay" 充值 / "device"）和 orderId，
 * 成功（errCode 0）时按 flag 发 RefreshEvent 让对应页面刷新，失败或取消只提示，然后关闭。
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static String flag;
    public static String orderId;
    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wxpay_entry;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        // An intent the SDK cannot handle closes the screen at once, with no toast.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the latest callback.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WXPayEntryActivity", "flag=" + flag + " orderId=" + orderId + " errCode=" + resp.errCode);
        // In BaseResp, 0 is success and -2 is a user cancel; any other code is treated as failure.
        if (resp.errCode == 0) {
            showToast("支付成功");
            // flag "vip" and "pay" map to themselves, and any other value, including null or
            // "device", posts "order".
            EventBus.getDefault().post(new RefreshEvent(TextUtils.equals(flag, "vip") ? "vip" : TextUtils.equals(flag, "pay") ? "pay" : "order"));
        } else if (resp.errCode == -2) {
            showToast("支付已取消");
        } else {
            showToast("支付失败");
        }
        // Reached for every result, so the screen never stays open after a response.
        finish();
    }
}
