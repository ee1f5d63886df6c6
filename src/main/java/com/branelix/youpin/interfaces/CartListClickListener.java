/*
 * Receives a row position for each of five cart list tap kinds.
 */
package com.branelix.youpin.interfaces;

public interface CartListClickListener {
    void storeStatusClick(int position);
    void goodsStatusClick(int position);
    void goodsReduceClick(int position);
    void goodsNumberClick(int position);
    void goodsAddClick(int position);
}
