// Stand-in for Alipay SDK's com.alipay.sdk.app.PayTask (the served 15.8.x SDK lacks the public
// h5Pay(String, boolean) the app calls): payment is never made, every answer is "unpaid".
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝支付。这里没有支付宝：订单串完整时答"用户取消"(6001)，为空时答"订单支付失败"(4000)。
 * app 在工作线程上调用它。
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        answer(result, orderInfo);
        return result;
    }

    /** 从网页支付地址里取订单串：只认支付宝收银台地址，取其查询串 */
    public String fetchOrderInfoFromH5PayUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.contains("alipay") || url.indexOf('?') < 0) {
            return "";
        }
        return url.substring(url.indexOf('?') + 1);
    }

    public H5PayResultModel h5Pay(String orderInfo, boolean showLoading) {
        H5PayResultModel result = new H5PayResultModel();
        answer(result, orderInfo);
        return result;
    }

    private static void answer(Map<String, String> result, String orderInfo) {
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
    }
}
