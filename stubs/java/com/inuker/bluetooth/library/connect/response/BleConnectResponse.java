// Stand-in for BluetoothKit's com.inuker.bluetooth.library.connect.response.BleConnectResponse (BluetoothKit is not served here).
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

/**
 * 连接结果：code 为 0 成功，负数失败
 */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
