// Stand-in for ExpandableTextView's com.ctetin.expandabletextviewlibrary.ExpandableTextView (not
// served here): long text is folded to a few lines; a tap unfolds or folds it again.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开/收起的文本
 */
public class ExpandableTextView extends TextView {

    /** 收起时显示的行数 */
    private static final int FOLD_LINES = 4;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any tap toggles the fold here, and folding is a plain end ellipsis; the library appends
        // its own expand and collapse labels instead.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                apply();
            }
        });
    }

    public void setContent(String content) {
        expanded = false;
        setText(content == null ? "" : content);
        apply();
    }

    private void apply() {
        setMaxLines(expanded ? Integer.MAX_VALUE : FOLD_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
