/*
 * Pairs an image path with a select flag. The path is set at construction and can be replaced with
 * setOldPath, while select starts false.
 */
package com.branelix.youpin.bean;

public class EditImgBean {
    private String oldPath;
    private boolean select;

    public EditImgBean(String oldPath) {
        this.oldPath = oldPath;
    }

    public String getOldPath() {
        return oldPath;
    }

    public void setOldPath(String oldPath) {
        this.oldPath = oldPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
