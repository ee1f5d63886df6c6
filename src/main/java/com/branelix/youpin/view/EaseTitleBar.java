/*
 * Builds a title bar entirely in code. It has a padded back-icon area on the left, a single-line
 * title centred in the bar, and a right area whose icon and text both stay hidden until set. init
 * runs once from the constructor. The public setters then change images, text and click listeners,
 * and leftBack wires the left area to close an activity.
 */
package com.branelix.youpin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.branelix.youpin.R;

/**
 * 标题栏：左边返回图标，中间标题，右边图标或文字。
 */
public class EaseTitleBar extends RelativeLayout {

    private FrameLayout leftLayout;
    private ImageView leftImage;
    private TextView titleView;
    private LinearLayout rightLayout;
    private ImageView rightImage;
    private TextView rightText;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The minimum height is 48dp. The left and right areas also take this full height, so
        // their tap area spans the whole bar.
        int barHeight = dp(48);
        setMinimumHeight(barHeight);
        // A background given in the layout is kept; white is applied only when there is none.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        leftLayout = new FrameLayout(context);
        leftLayout.setPadding(dp(12), 0, dp(12), 0);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.drawable.ease_title_bar_back);
        // The back icon is a fixed 24dp centred in the left frame. The 12dp padding on each side
        // widens the tap target around it.
        leftLayout.addView(leftImage, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftLayout, leftParams);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // The title is capped at 220dp on one line. Because it is centred in the parent rather
        // than between the side areas, it stays at the bar's middle whatever width the side areas
        // take.
        titleView.setMaxWidth(dp(220));
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(dp(12), 0, dp(12), 0);
        rightImage = new ImageView(context);
        // Both right-side items start GONE, so an unused right area collapses to its padding.
        // setRightImageResource and setRightText each make their item visible.
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage, new LinearLayout.LayoutParams(dp(24), dp(24)));
        rightText = new TextView(context);
        rightText.setTextColor(Color.parseColor("#333333"));
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightLayout, rightParams);
    }

    private int dp(float value) {
        // Converts dp to pixels, adding 0.5 before truncating to round to nearest. At density
        // 2.625, 1dp gives 2.625 + 0.5 = 3.125, so 3px rather than 2.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 点左边返回，关闭当前页面
     */
    public void leftBack(final Activity activity) {
        // Sets the same listener slot as setLeftLayoutClickListener, so whichever of the two is
        // called last wins.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCenterOnClickListener(OnClickListener listener) {
        // Clicks on the title go only here, separate from the left and right areas.
        titleView.setOnClickListener(listener);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        // Setting an image also makes the icon visible; no method here hides it again.
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        // Handles taps anywhere in the right area that no child with its own listener consumes.
        rightLayout.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
    }

    public void setRightTextClickListener(OnClickListener listener) {
        // Once the text has a listener, it consumes taps on itself. Those taps no longer reach the
        // right area's listener, while taps on the rest of the area still do.
        rightText.setOnClickListener(listener);
    }

    /**
     * @param colorRes 颜色资源，如 R.color.red
     */
    public void setRightTextColor(int colorRes) {
        // The argument is looked up as a colour resource id, so passing a colour value such as
        // Color.RED instead of an id fails the lookup.
        rightText.setTextColor(getResources().getColor(colorRes));
    }
}
