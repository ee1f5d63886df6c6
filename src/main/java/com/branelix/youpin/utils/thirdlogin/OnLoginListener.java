/*
 * Login result callbacks; LoginApi calls them on the main thread and ignores the boolean returns.
 */
package com.branelix.youpin.utils.thirdlogin;

import java.util.HashMap;

/**
 * 第三方登录的结果回调（在主线程回调）
 */
public interface OnLoginListener {

    /**
     * 授权成功，res为平台返回的用户资料
     */
    boolean onLogin(String platform, HashMap<String, Object> res);

    boolean onCancel();

    boolean onFailed();
}
