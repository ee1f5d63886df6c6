/*
 * Immutable pair of an int drawable value and a text label, set once by the constructor and read
 * through getters.
 */
package com.branelix.youpin.bean;

public class GridItem {
    private int drawable;
    private String text;

    public GridItem(int drawable, String text) {
        this.drawable = drawable;
        this.text = text;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getText() {
        return text;
    }
}
