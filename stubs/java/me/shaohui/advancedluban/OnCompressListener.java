// Stand-in for AdvancedLuban's me.shaohui.advancedluban.OnCompressListener (not served here).
package me.shaohui.advancedluban;

import java.io.File;

/**
 * 压缩过程回调，都在主线程；onStart 在 launch 里同步调用
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
