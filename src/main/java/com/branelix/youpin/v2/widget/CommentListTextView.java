/*
 * Shows comments as styled, clickable text, one comment per line, with at most maxlines entries.
 * setData rebuilds the whole text each call. It adds each name, reply marker and comment body as
 * its own span through append, and ends with a "more" line when entries were cut. Spans with a
 * click action forward to onCommentListener with the comment's list index. The colour and text
 * setters change only later setData calls, not text already shown.
 */
package com.branelix.youpin.v2.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

/**
 * 动态下的评论列表，一条一行：“昵称: 内容” 或 “昵称 回复 对方昵称: 内容”。
 * 昵称、对方昵称、内容分别可点；超过最多行数时只显示前几条，末尾加一行“查看更多”。
 */
public class CommentListTextView extends AppCompatTextView {

    /**
     * Counts comments, not display lines; the default means no truncation.
     */
    private int maxlines = Integer.MAX_VALUE;
    /**
     * Null or empty disables the trailing "more" line.
     */
    private String moreStr;
    /**
     * Marker placed between the commenter and the replied-to name.
     */
    private String talkStr = " 回复 ";
    private int nameColor = Color.BLACK;
    private int commentColor = Color.DKGRAY;
    private int talkColor = Color.DKGRAY;
    /**
     * May be null; every click checks it before calling.
     */
    private onCommentListener listener;

    public CommentListTextView(Context context) {
        super(context);
        // ClickableSpan receives taps only under LinkMovementMethod.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public CommentListTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** 最多显示几条评论 */
    public void setMaxlines(int maxlines) {
        // Zero shows no comments but still adds the "more" line when infos is non-empty and
        // moreStr is set.
        this.maxlines = maxlines;
    }

    /** 评论被截断时末尾那行的文字 */
    public void setMoreStr(String moreStr) {
        this.moreStr = moreStr;
    }

    public void setTalkStr(String talkStr) {
        this.talkStr = talkStr;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public void setCommentColor(int commentColor) {
        this.commentColor = commentColor;
    }

    public void setTalkColor(int talkColor) {
        this.talkColor = talkColor;
    }

    public void setonCommentListener(onCommentListener listener) {
        this.listener = listener;
    }

    public void setData(List<CommentInfo> infos) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With 5 comments and maxlines 3, indices 0 to 2 are shown and the "more" line follows.
        int count = Math.min(infos.size(), maxlines);
        for (int i = 0; i < count; i++) {
            // Effectively-final copies so each anonymous Runnable captures its own comment and
            // index.
            final int index = i;
            final CommentInfo info = infos.get(i);
            // Newlines go only between entries, so no trailing blank line.
            if (i > 0) {
                builder.append("\n");
            }
            append(builder, info.nickname, nameColor, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onNickNameClick(index, info);
                }
            });
            // The reply marker and target name appear only when there is a non-empty target
            // nickname.
            if (!TextUtils.isEmpty(info.tonickname)) {
                // A null action makes the marker plain coloured text, not clickable.
                append(builder, talkStr, talkColor, null);
                append(builder, info.tonickname, nameColor, new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onToNickNameClick(index, info);
                    }
                });
            }
            // The whole ": body" run is one span, so tapping the colon also counts as a comment
            // click.
            append(builder, ": " + info.comment, commentColor, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onCommentItemClick(index, info);
                }
            });
        }
        // Added only when entries were cut, e.g. 5 comments and maxlines 3; it takes the name
        // colour.
        if (infos.size() > maxlines && !TextUtils.isEmpty(moreStr)) {
            builder.append("\n");
            append(builder, moreStr, nameColor, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) listener.onOtherClick();
                }
            });
        }
        // Replaces the previous text and spans entirely.
        setText(builder);
    }

    private void append(SpannableStringBuilder builder, String text, final int color, final Runnable onClick) {
        // Start offset taken before appending, so the span covers exactly the new text.
        int start = builder.length();
        // Null text becomes empty, giving a zero-length span that draws and receives nothing.
        builder.append(text == null ? "" : text);
        if (onClick == null) {
            builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended after it.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 一条评论
     */
    public static class CommentInfo {
        /**
         * ID, userId and targetId are not used for display; setData reads only comment, nickname
         * and tonickname.
         */
        private String ID;
        private String comment;
        private String nickname;
        private String tonickname;
        private String userId;
        private String targetId;

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTonickname(String tonickname) {
            this.tonickname = tonickname;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setTargetId(String targetId) {
            this.targetId = targetId;
        }

        @Override
        public String toString() {
            return "CommentInfo{ID=" + ID + ", userId=" + userId + ", nickname=" + nickname
                    + ", targetId=" + targetId + ", tonickname=" + tonickname + ", comment=" + comment + "}";
        }
    }

    /**
     * position is the comment's index in the list given to setData.
     */
    public interface onCommentListener {
        void onNickNameClick(int position, CommentInfo mInfo);

        void onToNickNameClick(int position, CommentInfo mInfo);

        void onCommentItemClick(int position, CommentInfo mInfo);

        /**
         * Called for the trailing "more" line.
         */
        void onOtherClick();
    }
}
