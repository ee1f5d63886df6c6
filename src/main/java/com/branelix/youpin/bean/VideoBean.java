/*
 * Adapts a title and a URL to the player library's IVideoInfo interface. setTitle and setUrl store
 * the values, and getVideoTitle and getVideoPath return them unchanged, or null if they were never
 * set.
 */
package com.branelix.youpin.bean;

import com.boredream.bdvideoplayer.bean.IVideoInfo;

public class VideoBean implements IVideoInfo {
    private String title;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public String getVideoPath() {
        return url;
    }
}
