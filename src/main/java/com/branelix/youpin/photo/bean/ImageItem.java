/*
 * Mutable per-photo state that is shared by reference with the grid adapters, which is why
 * ImageGridAdapter.setData can flip selection flags in place. It is Serializable, so items can be
 * put into an Intent or Bundle.
 */
package com.branelix.youpin.photo.bean;

import java.io.Serializable;

/**
 * 相册中的一张图片：路径、是否选中、是否是坏图（坏图不能选）。
 */
public class ImageItem implements Serializable {

    private String imagePath;
    private boolean selected;
    private boolean error;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }
}
