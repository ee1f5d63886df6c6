/*
 * Reports a click or long click on a list item, with its position and an int res.
 */
package com.branelix.youpin.interfaces;

public interface ListClickListener {
    void itemClick(int position, int res);
    void itemLongClick(int position, int res);
}
