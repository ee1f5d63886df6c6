// Stand-in for BluetoothKit's com.inuker.bluetooth.library.model.BleGattProfile (BluetoothKit is not served here).
package com.inuker.bluetooth.library.model;

/**
 * 连接成功后发现的 GATT 服务。这里从不连接成功，所以没有内容。
 */
public class BleGattProfile {
}
