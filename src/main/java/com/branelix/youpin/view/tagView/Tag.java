/*
 * Plain holder for one tag's data, read by SingleTagView and TagView. The integer fields default
 * to 0, which means unset for the background, colour and size. The position is the key used for
 * selection.
 */
package com.branelix.youpin.view.tagView;

/**
 * 一个标签的数据：文字、位置、背景和文字颜色资源、字号（sp）。
 * 背景 / 颜色为 0 时用 SingleTagView 的默认值。
 */
public class Tag {

    private String text;
    /**
     * Selection key in SingleTagView; it is not the child index.
     */
    private int position;
    private int backgroundResId;
    private int textResId;
    /**
     * Applied only when above 0.
     */
    private int textSize;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    /** 文字颜色的资源 id（R.color.xxx） */
    public int getTextResId() {
        return textResId;
    }

    public void setTextResId(int textResId) {
        this.textResId = textResId;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
