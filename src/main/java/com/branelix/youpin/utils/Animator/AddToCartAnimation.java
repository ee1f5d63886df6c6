/*
 * Moves a view along a parabola from its start point to the target while shrinking it. The
 * constructor turns the two points into offsets, and applyTransformation builds a
 * scale-then-translate matrix for each frame. With fill-after off, the view snaps back once the
 * animation ends.
 */
package com.branelix.youpin.utils.Animator;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 加入购物车的抛物线动画：从起点先向上抛起再落到购物车图标，同时缩小
 */
public class AddToCartAnimation extends Animation {
    private static final long DURATION = 600;
    private final float dx;
    private final float dy;
    /** 抛物线向上拱起的高度 */
    private final float lift;

    /**
     * @param startLocation 起点坐标 {x, y}（控件已放在该位置）
     * @param endLocation   终点坐标 {x, y}
     */
    public AddToCartAnimation(int[] startLocation, int[] endLocation) {
        dx = endLocation[0] - startLocation[0];
        dy = endLocation[1] - startLocation[1];
        // The arch is at least 200 px, or a third of the vertical distance when that is larger;
        // for example, dy = 900 gives 300.
        lift = Math.max(200f, Math.abs(dy) / 3f);
        setDuration(DURATION);
        setInterpolator(new AccelerateInterpolator(0.8f));
        setFillAfter(false);
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        // y(t) = dy*t - 4*h*t*(1-t)：t=0在起点，t=1在终点，中间向上拱起h
        float h = lift + Math.max(0f, -dy);
        float x = dx * t;
        float y = dy * t - 4 * h * t * (1 - t);
        // The view shrinks to 40% of its size by t = 1. Scaling happens before the translation, so
        // it pivots on the view's top-left corner.
        float scale = 1f - 0.6f * t;
        transformation.getMatrix().setScale(scale, scale);
        transformation.getMatrix().postTranslate(x, y);
    }
}
