// Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (ShareSDK is not served here).
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * 平台授权后保存的用户资料。这里从不授权成功，所以各项都是 null。
 */
public class PlatformDb {

    /**
     * Never filled in this stub, so every getter returns null.
     */
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getToken() {
        return values.get("token");
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getUserGender() {
        return values.get("gender");
    }
}
