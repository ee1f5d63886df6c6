// Stand-in for BluetoothKit's com.inuker.bluetooth.library.receiver.listener.BluetoothBondListener (BluetoothKit is not served here).
package com.inuker.bluetooth.library.receiver.listener;

/**
 * 设备配对状态监听，bondState 取 BluetoothDevice.BOND_* 的值
 */
public abstract class BluetoothBondListener {
    public abstract void onBondStateChanged(String mac, int bondState);
}
