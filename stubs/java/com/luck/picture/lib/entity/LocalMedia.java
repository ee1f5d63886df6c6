// Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia (the served 2.7.3 differs
// from the API the app calls).
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * 选中的一个媒体文件：原图 path，裁剪后 cutPath（isCut），压缩后 compressPath（isCompressed）
 */
public class LocalMedia implements Serializable {

    /**
     * Only the paths and the crop and compress flags are kept here; the library's LocalMedia also
     * holds fields such as mime type and duration.
     */
    private String path;
    private String cutPath;
    private String compressPath;
    private boolean cut;
    private boolean compressed;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public void setCut(boolean cut) {
        this.cut = cut;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }
}
