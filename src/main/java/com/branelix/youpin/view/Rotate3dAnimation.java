/*
 * Rotates the view about its Y axis between two angles using a graphics Camera, while moving it
 * along Z in proportion to time. The resulting matrix is shifted so the rotation pivots on
 * (centerX, centerY). The camera is created in initialize, and each frame in applyTransformation
 * reuses it inside a save/restore pair.
 */
package com.branelix.youpin.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 绕 Y 轴的 3D 翻转动画（翻卡片）。
 */
public class Rotate3dAnimation extends Animation {

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    /** 屏幕密度，相机离得远一点，翻转时卡片不会被拉得太大 */
    private final float density;
    /**
     * Created in initialize, which the animation framework calls before it calls
     * applyTransformation.
     */
    private Camera camera;

    /**
     * @param fromDegrees 起始角度
     * @param toDegrees   结束角度
     * @param centerX     旋转中心 x
     * @param centerY     旋转中心 y
     * @param depthZ      Z 方向最大深度
     * @param reverse     true 时深度由 0 增到 depthZ，false 时由 depthZ 减到 0
     */
    public Rotate3dAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Angle is a straight interpolation: from 0 to 90 at interpolatedTime 0.5 gives 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        camera.save();
        // The camera's z distance is scaled by density, so at density 3 it sits at -24 rather than
        // -8, which weakens the perspective stretch on dense screens.
        camera.setLocation(0, 0, -8 * density);
        if (reverse) {
            // With reverse true, depth grows from 0 to depthZ. At depthZ 400 and time 0.25 that is
            // 100; with reverse false, the same moment gives 300.
            camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        // The translate and rotate are copied into the transformation's matrix before restore
        // discards them, so the next frame starts from the saved camera state.
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before the camera transform and back after it makes
        // (centerX, centerY) the pivot rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
