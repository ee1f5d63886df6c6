// Stand-in for Alipay SDK's com.alipay.sdk.util.H5PayResultModel (the served 15.8.x SDK lacks the
// public h5Pay(String, boolean) the app calls).
package com.alipay.sdk.util;

import java.util.HashMap;

/**
 * 网页支付结果。app 把它和 payV2 的结果走同一个 Handler 分支，当作 Map&lt;String,String&gt; 读
 * resultStatus，所以这里就是一个这样的 Map。
 */
public class H5PayResultModel extends HashMap<String, String> {
}
