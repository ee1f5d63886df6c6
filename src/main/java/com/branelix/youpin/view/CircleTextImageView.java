/*
 * Paints a filled circle, then the superclass's own drawing, then optional text centred on top.
 * The fill colour, text colour and text are set from code, and each setter redraws the view.
 */
package com.branelix.youpin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 圆形头像：填充色打底，中间画文字（如名字的后两个字）。
 */
public class CircleTextImageView extends CircleImageView {

    /**
     * Starts transparent, so no fill shows until setFillColor is called.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public CircleTextImageView(Context context) {
        this(context, null);
    }

    public CircleTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.TRANSPARENT);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius comes from the smaller side so the circle fits the view. For example, a
        // 100×80 view gets radius 40, centred at (50, 40).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fillPaint);
        // The superclass draws after the fill and before the text, so its output sits over the
        // fill and under the text.
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(text)) {
            // Text size scales with the radius: one character uses 0.8 of it and longer text uses
            // 0.6. With radius 40 that gives 32px for one character and 24px for two.
            textPaint.setTextSize(radius * (text.length() > 1 ? 0.6f : 0.8f));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so subtracting half of ascent + descent moves the baseline down
            // until the glyph box is centred vertically.
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text, getWidth() / 2f, baseline, textPaint);
        }
    }
}
