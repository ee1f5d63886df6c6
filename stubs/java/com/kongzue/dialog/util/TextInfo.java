// Stand-in for DialogV3 TextInfo: text settings, unset values as the library marks them.
package com.kongzue.dialog.util;

public class TextInfo {
    private int fontSize = -1;      // -1: 不设置
    private int gravity = -1;       // -1: 不设置
    private int fontColor = 1;      // 1: 不设置
    private boolean bold = false;

    public int getFontSize() {
        return fontSize;
    }

    public int getGravity() {
        return gravity;
    }

    public int getFontColor() {
        return fontColor;
    }

    public boolean isBold() {
        return bold;
    }
}
