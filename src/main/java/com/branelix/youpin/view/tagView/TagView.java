/*
 * Text view for one tag that keeps its Tag, so a click handler can recover the data. It shows the
 * tag's text on one line, centred.
 */
package com.branelix.youpin.view.tagView;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * SingleTagView 里的一个标签，带着它的 Tag。
 */
public class TagView extends AppCompatTextView {

    /**
     * Fixed at construction; setText uses the Tag's text once, so later changes to the Tag do not
     * show.
     */
    private final Tag tag;

    public TagView(Context context, Tag tag) {
        super(context);
        this.tag = tag;
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setText(tag.getText());
    }

    public Tag getTagData() {
        return tag;
    }
}
