// Stand-in for ShareSDK's cn.sharesdk.tencent.qq.QQ (ShareSDK is not served here): never shares, never signs in.
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
