// Stand-in for Android-Image-Cropper's com.theartofdev.edmodo.cropper.CropImageView (not served here);
// only its crop shape enum is used.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    /** 裁剪框形状 */
    public enum CropShape {
        RECTANGLE, OVAL
    }
}
