/*
 * Fetches the signed-in user's profile from a third-party platform through ShareSDK and reports
 * the outcome to an OnLoginListener. The caller sets the platform name and the listener, then
 * calls login. ShareSDK calls back this object's onComplete, onError or onCancel. Each callback
 * re-posts to the main thread, so the listener always runs there, even for the platform-not-found
 * failure.
 */
package com.branelix.youpin.utils.thirdlogin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 第三方（QQ/微信）登录：取平台用户资料，结果转到主线程交给OnLoginListener
 */
public class LoginApi implements PlatformActionListener {
    /**
     * Bound to the main looper so that listener calls land on the UI thread whichever thread
     * ShareSDK calls back on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Must be set before login; it is the platform name passed to ShareSDK.
     */
    private String platform;
    private OnLoginListener loginListener;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener login) {
        this.loginListener = login;
    }

    public void login(Activity activity) {
        Platform plat = ShareSDK.getPlatform(activity, platform);
        if (plat == null) {
            // An unknown platform is reported through the same posted failure path, so the
            // listener hears of it later, not during this call.
            onError(null, 0, null);
            return;
        }
        // The listener is registered before showUser so no callback is missed.
        plat.setPlatformActionListener(this);
        // A null account asks ShareSDK for the signed-in user's own profile.
        plat.showUser(null);
    }

    @Override
    public void onComplete(final Platform plat, int action, final HashMap<String, Object> res) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the post runs, so one replaced or cleared in between
                // gets, or drops, the result.
                if (loginListener != null) {
                    loginListener.onLogin(plat.getName(), res);
                }
            }
        });
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.onFailed();
                }
            }
        });
    }

    @Override
    public void onCancel(Platform plat, int action) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.onCancel();
                }
            }
        });
    }
}
