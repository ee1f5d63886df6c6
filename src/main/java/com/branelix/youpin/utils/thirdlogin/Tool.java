/*
 * Pre-login check that the client app a platform needs is installed.
 */
package com.branelix.youpin.utils.thirdlogin;

import android.content.pm.PackageManager;

import com.branelix.youpin.MyApplication;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 第三方登录的前置检查
 */
public class Tool {

    /**
     * 能否通过该平台取用户资料：QQ、微信要求手机上装了对应的客户端，其他平台不要求
     */
    public static boolean canGetUserInfo(Platform platform) {
        // Platforms are compared by ShareSDK name; a Platform object whose name is neither QQ nor
        // Wechat always passes.
        String name = platform.getName();
        if (QQ.NAME.equals(name)) {
            return isInstalled("com.tencent.mobileqq");
        }
        if (Wechat.NAME.equals(name)) {
            return isInstalled("com.tencent.mm");
        }
        return true;
    }

    private static boolean isInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not visible or not
            // installed, and that becomes false.
            MyApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
