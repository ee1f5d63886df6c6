/*
 * Single callback that hands back an int option result.
 */
package com.branelix.youpin.interfaces;

public interface ChooseDialogFragmentDataCallback {
    void onClickOptions(int res);
}
