/*
 * Connects the two layout views of VideoDetailActivity to its fields by id, failing through Utils
 * if either view is missing or has the wrong type. unbind sets both fields back to null, and a
 * second unbind call throws IllegalStateException.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.boredream.bdvideoplayer.BDVideoView;
import com.branelix.youpin.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // Without an explicit root view, the lookup searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.vv, "field 'videoView'", BDVideoView.class);
    target.downImg = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'downImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    // The target is cleared first, so a repeated unbind is caught by this check instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.downImg = null;
  }
}
