// Stand-in for BluetoothKit's com.inuker.bluetooth.library.search.SearchResult (BluetoothKit is not served here).
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到的设备
 */
public class SearchResult {
    private final BluetoothDevice device;

    public SearchResult(BluetoothDevice device) {
        this.device = device;
    }

    public String getName() {
        try {
            String name = device.getName();
            return name == null ? "" : name;
        } catch (SecurityException e) {
            return "";
        }
    }

    public String getAddress() {
        return device.getAddress();
    }
}
