// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (JPush is not served here; push does nothing).
package cn.jpush.android.api;

import java.util.Set;

/**
 * 设置别名/标签的结果回调
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
