// Stand-in for BDVideoPlayer's com.boredream.bdvideoplayer.listener.SimpleOnVideoControlListener (not served here).
package com.boredream.bdvideoplayer.listener;

/**
 * 播放器控制栏回调，默认什么也不做，按需覆盖
 */
public class SimpleOnVideoControlListener {

    /** 点了返回 */
    public void onBack() {
    }

    /** 点了全屏 */
    public void onFullScreen() {
    }

    /** 点了重试 */
    public void onRetry(int errorStatus) {
    }
}
