// Stand-in for BluetoothKit's com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener (BluetoothKit is not served here).
package com.inuker.bluetooth.library.connect.listener;

/**
 * 设备连接状态变化监听
 */
public abstract class BleConnectStatusListener {
    public abstract void onConnectStatusChanged(String mac, int status);
}
