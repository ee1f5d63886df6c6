/*
 * Reports a picture tap with position and index, and a text tap with an int.
 */
package com.branelix.youpin.interfaces;

public interface OnDynamicClickListener {
    void onPictureClick(int position, int index);
    void onTextClick(int res);
}
