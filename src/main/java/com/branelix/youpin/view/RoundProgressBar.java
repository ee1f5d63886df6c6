/*
 * Draws a grey full ring, a red arc that starts at the top and sweeps clockwise in proportion to
 * the value, and the whole-number percentage in the centre. setValue clamps its input and redraws.
 */
package com.branelix.youpin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间显示百分比（0 ~ 100）。
 */
public class RoundProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Starts at 0 and is limited to 0–100 by setValue.
     */
    private float value;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(Color.parseColor("#FFE4393C"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * density);
    }

    /**
     * @param value 进度百分比，超出 0 ~ 100 的按边界算
     */
    public void setValue(float value) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        this.value = Math.max(0, Math.min(100, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke stays inside the square. With an 8px
        // stroke in a 200×100 view, size is 100, and the oval runs from (54, 4) to (146, 96),
        // centred horizontally.
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        ringPaint.setColor(Color.parseColor("#FFDDDDDD"));
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#FFE4393C"));
        // -90° is the 12 o'clock position. A value of 25 sweeps 90°, ending at 3 o'clock, with
        // rounded ends from the stroke cap.
        canvas.drawArc(oval, -90, 360 * value / 100, false, ringPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The cast truncates, so 99.9 shows as 99%. The baseline is offset by half of ascent +
        // descent to centre the text vertically.
        canvas.drawText((int) value + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
