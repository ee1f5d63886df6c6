/*
 * Reports a tap on a RecyclerView item by its position.
 */
package com.branelix.youpin.interfaces;

public interface OnRecyclerItemClickListener {
    void itemClick(int position);
}
