// Stand-in for BadgeView's q.rorbin.badgeview.QBadgeView (not served here): draws a number badge in a
// corner of the target view, through the target's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * 数字角标。数字为 0 时隐藏，大于 99 显示 "99+"。
 */
public class QBadgeView extends View implements Badge {

    private final BadgeDrawable drawable = new BadgeDrawable();
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;

    private final OnLayoutChangeListener relayout = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            placeBadge();
        }
    };

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(Color.parseColor("#FFE84E40"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (target != null) {
            target.getOverlay().remove(drawable);
            target.removeOnLayoutChangeListener(relayout);
        }
        target = targetView;
        if (target != null) {
            target.getOverlay().add(drawable);
            target.addOnLayoutChangeListener(relayout);
            placeBadge();
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        placeBadge();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        textPaint.setColor(color);
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        placeBadge();
        return this;
    }

    private String badgeText() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    /** 按 gravity 把角标放在目标视图的角上 */
    private void placeBadge() {
        if (target == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int h = (int) (16 * density);
        int w = Math.max(h, (int) (textPaint.measureText(badgeText()) + 8 * density));
        int tw = target.getWidth();
        int th = target.getHeight();
        int hg = Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vg = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int left = hg == Gravity.LEFT ? 0 : hg == Gravity.CENTER_HORIZONTAL ? (tw - w) / 2 : tw - w;
        int top = vg == Gravity.BOTTOM ? th - h : vg == Gravity.CENTER_VERTICAL ? (th - h) / 2 : 0;
        drawable.setBounds(left, top, left + w, top + h);
        drawable.invalidateSelf();
        target.invalidate();
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            // Only zero hides the badge in this stub, so a negative number is drawn as its digits,
            // e.g. "-3"; the real QBadgeView shows a small dot instead of text for a negative
            // number.
            if (number == 0) {
                return;
            }
            Rect b = getBounds();
            float r = b.height() / 2f;
            canvas.drawRoundRect(new RectF(b), r, r, backgroundPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(badgeText(), b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
