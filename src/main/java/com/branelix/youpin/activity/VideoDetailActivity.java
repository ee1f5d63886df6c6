/*
 * Plays one video whose address arrives in the "videoUrl" intent extra. It also lets the user
 * download that same address into the camera folder on external storage and then register the file
 * with the media store. onCreate builds the progress dialog before it wires the download button,
 * because the download callbacks use the dialog and progress bar fields. The player gets onStart,
 * onStop and onDestroy passed on to it. Full-screen mode works by rotating the screen and then
 * setting or clearing the window's full-screen flag when the configuration changes.
 */
package com.branelix.youpin.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.boredream.bdvideoplayer.BDVideoView;
import com.boredream.bdvideoplayer.listener.SimpleOnVideoControlListener;
import com.boredream.bdvideoplayer.utils.DisplayUtils;
import com.jaeger.library.StatusBarUtil;
import com.branelix.youpin.R;
import com.branelix.youpin.base.BaseActivity;
import com.branelix.youpin.bean.VideoBean;
import com.branelix.youpin.utils.dialog.DialogUtil;
import com.branelix.youpin.view.RoundProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class VideoDetailActivity extends BaseActivity {

    @BindView(R.id.vv)
    BDVideoView videoView;
    /**
     * Non-cancelable progress dialog shown during a download. It is created once in
     * setProgressDialog, and only the download callbacks show or dismiss it.
     */
    private Dialog dialog;
    private RoundProgressBar mProgressBar;

    /**
     * Video address read once from the intent. It is used both for playback and as the download
     * source, and it may be null if the extra is missing.
     */
    private String url;
    @BindView(R.id.down_img)
    ImageView downImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Translucent status and navigation bars let the player draw behind the system bars, and
        // the dark status bar mode matches the dark player background.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        StatusBarUtil.setDarkMode(this);

        ButterKnife.bind(this);

        url = getIntent().getStringExtra("videoUrl");

        // The player takes a VideoBean rather than a raw address. The title is left empty, so only
        // the URL matters.
        VideoBean videoBean = new VideoBean();
        videoBean.setTitle("");
        videoBean.setUrl(url);
        videoView.registerNetChangedReceiver();
        videoView.setFullScreenAble(true);

        // This must run before the download button is wired: onError, onResponse and inProgress
        // read dialog and mProgressBar directly, and they would throw a NullPointerException if
        // these were still unset.
        setProgressDialog();

        videoView.setOnVideoControlListener(new SimpleOnVideoControlListener() {
            @Override
            public void onFullScreen() {
                // The full-screen button only rotates the screen. The window flag change follows
                // later in onConfigurationChanged.
                DisplayUtils.toggleScreenOrientation(VideoDetailActivity.this);
            }

            @Override
            public void onBack() {
                // Routed through onBackPressed so the player's back arrow gets the same
                // landscape-first handling as the system back key.
                VideoDetailActivity.this.onBackPressed();
            }

            @Override
            public void onRetry(int currentState) {

            }
        });

        videoView.startPlayVideo(videoBean);

        downImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DialogUtil.showCustomDialog(VideoDetailActivity.this, "是否下载保存?", "确定", "取消", new DialogUtil.MyCustomDialogListener() {
                    @Override
                    public void ok() {
                        // Target folder under the external storage root. The file name is the
                        // current time in milliseconds plus ".mp4", so each download gets a new
                        // name and does not overwrite an earlier one.
                        String fileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
                        // With no address, confirming the dialog does nothing at all: no request,
                        // no dialog, no message.
                        if (!TextUtils.isEmpty(url)) {
                            OkHttpUtils.get().url(url).build().execute(new FileCallBack(fileDir, System.currentTimeMillis() + ".mp4") {

                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    showToast("下载失败");
                                    // The progress dialog is only opened from inProgress, so this
                                    // check covers failures that happen before any progress was
                                    // reported.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                                @Override
                                public void onResponse(File response, int i) {
                                    // The success message only appears if the dialog was opened,
                                    // which means at least one progress callback must have
                                    // arrived. The media store insert below runs either way.
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                        showToast("已保存至相册");
                                    }
                                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                                    try {
                                        retriever.setDataSource(response.getAbsolutePath());
                                        // Duration comes back as a string of milliseconds. If it
                                        // is missing, the parseLong below throws, the catch logs
                                        // it, and the file stays on disk without a media store
                                        // entry.
                                        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

                                        long mediaDuration = Long.parseLong(duration);
                                        saveVideoInfo(response.getAbsolutePath(), mediaDuration);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        try {
                                            // Releasing in finally frees the retriever on both the
                                            // success path and the failure path. A failing release
                                            // is only logged.
                                            retriever.release();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }

                                @Override
                                public void inProgress(final float progress, long total, int id) {
                                    // The first progress callback opens the dialog. Later
                                    // callbacks find it already showing and just update the bar.
                                    if (!dialog.isShowing()) {
                                        dialog.show();
                                    }

                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Progress arrives as a fraction from 0 to 1 and the
                                            // bar expects a percentage. For example, 0.42 becomes
                                            // 42.
                                            mProgressBar.setValue(progress * 100);
                                        }
                                    });
                                }

                            });
                        }
                    }

                    @Override
                    public void no() {

                    }
                });
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only portrait and landscape are handled. Any other orientation value leaves the
        // full-screen flag as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        videoView.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

        videoView.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        videoView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of closing the screen. While the player
        // is locked, back does nothing at all. Only in portrait does the activity finish.
        if (!DisplayUtils.isPortrait(this)) {
            if (!videoView.isLock()){
                DisplayUtils.toggleScreenOrientation(this);
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Builds the download dialog with the round progress bar filling the whole window. Because it
     * cannot be cancelled by touch or by back, it stays up until a download callback dismisses it.
     */
    private void setProgressDialog() {
        dialog = new Dialog(this, R.style.Translucent_NoTitle);
        View view = LayoutInflater.from(this).inflate(R.layout.round_progress_dialog_view, null);
        mProgressBar = (RoundProgressBar) view.findViewById(R.id.circle_progress_bar3);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 存储新视频
     *
     * @param videoPath
     */
    public void saveVideoInfo(String videoPath, long mediaDuration) {
        // Inserts one row describing the file into the shared video table, so gallery apps can
        // list it. The title and display name both come from the file name. All three date columns
        // get the same System.currentTimeMillis value. Any exception is logged and ignored.
        try {
            File file = new File(videoPath);
            String display_name = file.getName();
            long currentTime = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.TITLE, display_name);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, display_name);
            values.put(MediaStore.Video.Media.DATE_MODIFIED, currentTime);
            values.put(MediaStore.Video.Media.DATE_ADDED, currentTime);
            values.put(MediaStore.Video.Media.DATA, videoPath);
            values.put(MediaStore.Video.Media.SIZE, file.length());
            values.put(MediaStore.Video.Media.DATE_TAKEN, currentTime);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DURATION, mediaDuration);
            getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
