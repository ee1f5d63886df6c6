/*
 * Copies the news screen's layout views into the activity's bound fields and clears them again on
 * unbind. The two-argument constructor looks up each id under the given root view and assigns it
 * to the matching field. findRequiredViewAsType throws if an id is missing or the view has another
 * type, so every field is non-null after construction. The one-argument constructor uses the
 * activity window's decor view as root, which requires the content view to be set first.
 */
package com.branelix.youpin.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branelix.youpin.R;
import com.branelix.youpin.view.EaseTitleBar;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
    private NewsDetailsActivity target;

    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", EaseTitleBar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.commentText = Utils.findRequiredViewAsType(source, R.id.the_comment_text, "field 'commentText'", TextView.class);
        target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.llCommentRoot = Utils.findRequiredViewAsType(source, R.id.ll_comment_root, "field 'llCommentRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewsDetailsActivity target = this.target;
        // Unbinding twice is an error: the first call clears target, so a second call finds null
        // and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbind.
        target.titleBar = null;
        target.progressBar = null;
        target.webView = null;
        target.commentText = null;
        target.llComment = null;
        target.tvCommentNum = null;
        target.rlComment = null;
        target.ivSave = null;
        target.ivShare = null;
        target.llCommentRoot = null;
    }
}
