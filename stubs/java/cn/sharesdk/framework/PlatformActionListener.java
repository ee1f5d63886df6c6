// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformActionListener (ShareSDK is not served here).
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * 分享/授权结果回调。这里的平台从不成功：只会收到 onError 或 onCancel。
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
