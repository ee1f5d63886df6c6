// Stand-in for wx-share's com.sch.share.WXShareMultiImageHelper (not served here): multi-image sharing
// to WeChat moments never succeeds; the accessibility service it needs is never enabled.
package com.sch.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * 多图分享到朋友圈。这里没有微信也没有辅助服务：服务从不开启，分享什么也不做。
 */
public class WXShareMultiImageHelper {

    private WXShareMultiImageHelper() {
    }

    public static boolean isServiceEnabled(Context context) {
        return false;
    }

    /** 去开启辅助服务：开不了，主线程上异步回调 false */
    public static void openService(Activity activity, final OnOpenServiceListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(false);
            }
        });
    }

    public static void shareToTimeline(Activity activity, List<Bitmap> images, Options options) {
    }

    /** 分享时没有写过临时图片，无可清理 */
    public static void clearTmpFile(Context context) {
    }

    public static class Options {
        private String text;

        public void setText(String text) {
            this.text = text;
        }
    }

    public interface OnOpenServiceListener {
        void onResult(boolean enable);
    }
}
