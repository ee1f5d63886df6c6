/*
 * Full-screen, focusable popup that closes on an outside touch or the back key. showAsDropDown
 * shrinks its height so the popup fits in the space below the anchor.
 */
package com.branelix.youpin.utils.popwindow;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 下拉筛选用的弹窗：铺满锚点下方的区域，可获得焦点，点外面或返回键关闭
 */
public class BasePopWindow extends PopupWindow {

    public BasePopWindow() {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // PopupWindow needs a non-null background to dismiss on outside touch and back key on
        // older platform versions; a fully transparent one hides it.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 7.0起MATCH_PARENT的高度会盖住锚点，这里把高度限定为锚点下方剩余的部分
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Space left below the anchor's visible bottom edge, e.g. a 1920 px screen with the
            // anchor ending at 400 gives 1520.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            // When the anchor reaches the screen bottom the height is left unchanged; a height set
            // here stays for later shows.
            if (height > 0) {
                setHeight(height);
            }
        }
        super.showAsDropDown(anchor);
    }
}
