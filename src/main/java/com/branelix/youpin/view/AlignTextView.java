/*
 * TextView that draws a single line with equal gaps between characters so the text spans the
 * content width. Justified drawing applies only to text given through setAlingText, with at least
 * two characters, on one line, narrower than the width. Otherwise the normal TextView drawing
 * runs.
 */
package com.branelix.youpin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的单行文字：字与字之间平均分开，铺满整个宽度（如“姓    名”）。
 */
public class AlignTextView extends AppCompatTextView {

    /**
     * Holds only text passed to setAlingText; setText called directly does not update it.
     */
    private String alignText;

    public AlignTextView(Context context) {
        super(context);
    }

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlingText(String text) {
        alignText = text;
        // Also set as the normal text so measuring, line count and the fallback drawing use it.
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = alignText;
        // Width inside the padding, used for both the fit test and the gap.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // One character has no gap to spread, and wrapped text falls back to normal drawing.
        if (text == null || text.length() < 2 || getLineCount() > 1) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // Colour and drawable state are copied by hand because this path skips the TextView
        // drawing that would set them.
        paint.drawableState = getDrawableState();
        float textWidth = paint.measureText(text);
        // Text at or over the width cannot be spread, so the normal drawing is used.
        if (textWidth >= width) {
            super.onDraw(canvas);
            return;
        }
        // Content width 200 and text width 80 over 4 characters give (200 - 80) / 3 = 40 between
        // each pair.
        float gap = (width - textWidth) / (text.length() - 1);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the glyphs vertically: middle of the content box minus half of ascent plus
        // descent.
        float baseline = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f
                - (fm.ascent + fm.descent) / 2f;
        float x = getPaddingLeft();
        for (int i = 0; i < text.length(); i++) {
            String c = String.valueOf(text.charAt(i));
            canvas.drawText(c, x, baseline, paint);
            // Each step adds the character's own width plus the fixed gap, so the last glyph ends
            // at the right edge.
            x += paint.measureText(c) + gap;
        }
    }
}
