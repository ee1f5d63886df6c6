/*
 * Reports item, view, switch and seek events for a list row by its position.
 */
package com.branelix.youpin.interfaces;

public interface OnListViewItemClickListener {
    void itemClick(int position);
    void itemViewClick(int position);
    void itemSwitchClick(int position);
    void itemSeekClick(int position, int what);
}
