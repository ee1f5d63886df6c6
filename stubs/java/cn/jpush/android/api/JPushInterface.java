// Stand-in for JPush's cn.jpush.android.api.JPushInterface (JPush is not served here): push does nothing.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * 极光推送入口。这里没有推送服务：设备从不注册，别名从不设置，回调也从不调用。
 */
public class JPushInterface {

    private JPushInterface() {
    }

    /** 设置别名和标签：没有推送服务，什么也不做，callback 不会被调用 */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
    }

    /** 未注册时极光返回空串 */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
