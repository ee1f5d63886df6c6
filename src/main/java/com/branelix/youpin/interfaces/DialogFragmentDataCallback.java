/*
 * Single callback that hands back a String option result.
 */
package com.branelix.youpin.interfaces;

public interface DialogFragmentDataCallback {
    void onClickOptions(String str);
}
