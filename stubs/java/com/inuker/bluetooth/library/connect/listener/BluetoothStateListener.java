// Stand-in for BluetoothKit's com.inuker.bluetooth.library.connect.listener.BluetoothStateListener (BluetoothKit is not served here).
package com.inuker.bluetooth.library.connect.listener;

/**
 * 蓝牙开关状态监听
 */
public abstract class BluetoothStateListener {
    public abstract void onBluetoothStateChanged(boolean openOrClosed);
}
