// Stand-in for ShareSDK's cn.sharesdk.tencent.qzone.QZone (ShareSDK is not served here): never shares, never signs in.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
