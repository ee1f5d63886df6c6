// Stand-in for BDVideoPlayer's com.boredream.bdvideoplayer.BDVideoView2 (not served here): the same
// non-rendering player as BDVideoView, used inline on the goods page.
package com.boredream.bdvideoplayer;

import android.content.Context;
import android.util.AttributeSet;

public class BDVideoView2 extends BDVideoView {

    public BDVideoView2(Context context) {
        super(context);
    }

    public BDVideoView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BDVideoView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
