// Stand-in for BDVideoPlayer's com.boredream.bdvideoplayer.bean.IVideoInfo (not served here).
package com.boredream.bdvideoplayer.bean;

/**
 * 播放器要播的视频：app 的视频 bean 实现它
 */
public interface IVideoInfo {
    String getVideoTitle();

    String getVideoPath();
}
