/*
 * Builds bottom PopupWindows from the popup_camera layout and dims the host activity while one is
 * shown. getCameraPopupWindow offers two actions and getOpratingPopupWindow three; each reports
 * taps through its own listener interface and dismisses itself afterward. The returned windows are
 * not shown yet: a caller shows one and can pass it to popBackground, whose dismiss listener
 * undoes the dimming however the window is closed.
 */
package com.branelix.youpin.utils.popwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.branelix.youpin.R;

public class PopupUtils {

    /**
     * Callbacks for the two-action popup: ok for the row showing title, no for the row showing
     * title2.
     */
    public interface PopupLisenter{
        void ok();
        void no();
    }

    /**
     * Callbacks for the three-action popup, one per row, matching the order of the text arguments.
     */
    public interface OpratingPopupLisenter{
        void onClickFirst();
        void onClickSecond();
        void onClickThird();
    }

    /**
     * Dims at call time, not when the popup appears, so call it right around showing the window.
     * It replaces any dismiss listener already set on the popup.
     */
    public static void popBackground(final Activity context, final PopupWindow popupWindow){
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // An alpha of 0.7 fades the whole activity window; the dismiss listener below sets it back
        // to 1 and clears the dim flag.
        lp.alpha = 0.7f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = context.getWindow().getAttributes();
                lp.alpha = 1f;
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * An empty title hides the first row's container; a null title does not, since "".equals(null)
     * is false. The listener must be non-null before either action row is tapped.
     */
    public static PopupWindow getCameraPopupWindow(Activity activity, String title,String title2,final PopupLisenter lisenter){
        View popView = activity.getLayoutInflater().inflate(
                R.layout.popup_camera, null);
        // Full width, content height and focusable (third argument true), so the window takes key
        // input and back presses while it shows.
        final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Gives the content view a bitmap drawable with no bitmap, which draws nothing as a
        // background.
        popView.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // Tapping the item_popupwindows_view area only dismisses, with no callback, just like the
        // cancel row.
        View item_TakePhoto = popView.findViewById(R.id.item_popupwindows_view);
        TextView tv_TakePhoto = (TextView) popView.findViewById(R.id.item_popupwindows_camera);
        tv_TakePhoto.setText(title);
        TextView tv_goToAlbum = (TextView) popView.findViewById(R.id.item_popupwindows_Photo);
        tv_goToAlbum.setText(title2);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.item_popupwindows_cancel);
        LinearLayout linearLayout_ok = (LinearLayout) popView.findViewById(R.id.popup_camera_linearLayout_ok);
        if ("".equals(title)){
            linearLayout_ok.setVisibility(View.GONE);
        }else{
            linearLayout_ok.setVisibility(View.VISIBLE);
        }
        item_TakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_TakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it sees the window still showing; any
                // dismiss listener, such as the one popBackground installs, fires after it.
                lisenter.ok();
                popupWindow.dismiss();
            }
        });
        tv_goToAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.no();
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    /**
     * Uses the same layout as getCameraPopupWindow with one more row; the first and second rows
     * hide when their text is empty, while the third row is always shown.
     */
    public static PopupWindow getOpratingPopupWindow(Activity activity, String firstText, String secondText, String thirdText, final OpratingPopupLisenter lisenter){
        View popView = activity.getLayoutInflater().inflate(
                R.layout.popup_camera, null);
        final PopupWindow popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popView.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        View item_TakePhoto = popView.findViewById(R.id.item_popupwindows_view);
        TextView tv_TakePhoto = (TextView) popView.findViewById(R.id.item_popupwindows_camera);
        tv_TakePhoto.setText(firstText);
        LinearLayout linearLayout1 = (LinearLayout) popView.findViewById(R.id.popup_camera_linearLayout_ok);
        linearLayout1.setVisibility("".equals(firstText) ? View.GONE : View.VISIBLE);

        TextView tv_2 = (TextView) popView.findViewById(R.id.item_popupwindows_sec);
        tv_2.setText(secondText);
        LinearLayout linearLayout2 = (LinearLayout) popView.findViewById(R.id.popup_camera_linearLayout_sec);
        linearLayout2.setVisibility("".equals(secondText) ? View.GONE : View.VISIBLE);

        TextView tv_goToAlbum = (TextView) popView.findViewById(R.id.item_popupwindows_Photo);
        tv_goToAlbum.setText(thirdText);
        TextView tv_cancel = (TextView) popView.findViewById(R.id.item_popupwindows_cancel);
        item_TakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_TakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.onClickFirst();
                popupWindow.dismiss();
            }
        });
        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.onClickSecond();
                popupWindow.dismiss();
            }
        });
        tv_goToAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lisenter.onClickThird();
                popupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }
}
