/*
 * ImageView that centre-crops its image and clips the drawing to a circle.
 */
package com.branelix.youpin.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片：按居中裁剪铺满，再裁成圆。
 */
public class CircleImageView extends AppCompatImageView {

    /**
     * Reused in every draw to avoid allocating during drawing.
     */
    private final Path circlePath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centre crop fills the whole view so the circle has no empty corners.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        circlePath.reset();
        // The radius is half the shorter side: a 100 by 60 view gets radius 30 centred at (50,
        // 30).
        circlePath.addCircle(cx, cy, Math.min(cx, cy), Path.Direction.CW);
        // Saved and restored so the clip applies only to this view's drawing.
        int save = canvas.save();
        canvas.clipPath(circlePath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
