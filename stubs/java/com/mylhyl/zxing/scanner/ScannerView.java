// Stand-in for zxingscanner's com.mylhyl.zxing.scanner.ScannerView (not served here): a camera
// stand-in. There is no camera here, so no frame is ever decoded and the listener is never called
// from a preview; it keeps what the app sets and draws the scan frame and hint text.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * 扫码预览视图（无相机）
 */
public class ScannerView extends FrameLayout {

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnScannerCompletionListener listener;
    private int mediaResId;
    private int laserLineResId;
    private int laserMoveSpeed;
    private int laserFrameTopMargin;
    private String drawText;
    private boolean drawTextBottom = true;
    private String scanMode;
    private boolean scanFullScreen;
    private boolean hideLaserFrame;
    private boolean showResThumbnail;
    private boolean lightOn;
    private boolean previewing;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dp(2));
        framePaint.setColor(Color.GREEN);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int side = w * 5 / 8;
        float left = (w - side) / 2f;
        float top = laserFrameTopMargin > 0 ? laserFrameTopMargin : (getHeight() - side) / 2f;
        if (!hideLaserFrame) {
            canvas.drawRect(left, top, left + side, top + side, framePaint);
        }
        if (drawText != null) {
            float y = drawTextBottom ? top + side + dp(24) : top - dp(12);
            canvas.drawText(drawText, w / 2f, y, textPaint);
        }
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    /** 打开"相机"开始预览：这里没有相机 */
    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
        lightOn = false;
    }

    public void restartPreviewAfterDelay(long delayMS) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                previewing = true;
            }
        }, delayMS);
    }

    /** 闪光灯：没有相机，只记住开关 */
    public void toggleLight(boolean on) {
        lightOn = on;
    }

    /**
     * This setter and those for laser line, laser speed, scan mode, full screen and thumbnail only
     * store their value, and nothing in this stub reads it back.
     */
    public void setMediaResId(int resId) {
        mediaResId = resId;
    }

    public void setLaserLineResId(int resId) {
        laserLineResId = resId;
    }

    public void setLaserMoveSpeed(int speed) {
        laserMoveSpeed = speed;
    }

    public void setLaserFrameTopMargin(int margin) {
        laserFrameTopMargin = margin;
        invalidate();
    }

    public void setDrawText(String text, boolean bottom) {
        drawText = text;
        drawTextBottom = bottom;
        invalidate();
    }

    public void setDrawTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setScanMode(String scanMode) {
        this.scanMode = scanMode;
    }

    public void isScanFullScreen(boolean fullScreen) {
        scanFullScreen = fullScreen;
    }

    public void isHideLaserFrame(boolean hide) {
        hideLaserFrame = hide;
        invalidate();
    }

    public void isShowResThumbnail(boolean show) {
        showResThumbnail = show;
    }
}
