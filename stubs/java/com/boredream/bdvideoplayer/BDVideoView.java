// Stand-in for BDVideoPlayer's com.boredream.bdvideoplayer.BDVideoView (not served here): no video is
// rendered; it keeps the state the app sets (video, playing, full-screen-able) and offers the back and
// full-screen controls.
package com.boredream.bdvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.boredream.bdvideoplayer.bean.IVideoInfo;
import com.boredream.bdvideoplayer.listener.SimpleOnVideoControlListener;

/**
 * 视频播放视图（不渲染）：黑底上显示标题、返回和全屏按钮
 */
public class BDVideoView extends FrameLayout {

    private final TextView titleView;
    private final TextView fullScreenView;
    private SimpleOnVideoControlListener controlListener;
    private IVideoInfo video;
    private boolean fullScreenAble = true;
    private boolean playing;
    private boolean netReceiverRegistered;

    public BDVideoView(Context context) {
        this(context, null);
    }

    public BDVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BDVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setText("〈");
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    controlListener.onBack();
                }
            }
        });
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        fullScreenView = new TextView(context);
        fullScreenView.setTextColor(Color.WHITE);
        fullScreenView.setPadding(pad, pad, pad, pad);
        fullScreenView.setText("全屏");
        fullScreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlListener != null) {
                    controlListener.onFullScreen();
                }
            }
        });
        addView(fullScreenView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /** 监听网络变化（移动网络时提示）：这里只记下已注册，onDestroy 时清掉 */
    public void registerNetChangedReceiver() {
        netReceiverRegistered = true;
    }

    public void setFullScreenAble(boolean fullScreenAble) {
        this.fullScreenAble = fullScreenAble;
        fullScreenView.setVisibility(fullScreenAble ? VISIBLE : GONE);
    }

    public void setOnVideoControlListener(SimpleOnVideoControlListener listener) {
        this.controlListener = listener;
    }

    public void startPlayVideo(IVideoInfo video) {
        this.video = video;
        titleView.setText("〈 " + (video == null || video.getVideoTitle() == null ? "" : video.getVideoTitle()));
        // This only sets a flag. getVideoPath is never read and nothing is played, whereas the
        // library's view starts playing the given video.
        playing = video != null;
    }

    /** 回到前台：有视频就继续"播放" */
    public void onStart() {
        playing = video != null;
    }

    public void onStop() {
        playing = false;
    }

    public void onDestroy() {
        playing = false;
        netReceiverRegistered = false;
    }

    /** 横屏锁：这个替身没有锁屏按钮，从不锁 */
    public boolean isLock() {
        return false;
    }
}
