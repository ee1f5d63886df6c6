// Stand-in for BluetoothKit's com.inuker.bluetooth.library.utils.StringUtils (BluetoothKit is not served here).
package com.inuker.bluetooth.library.utils;

public class StringUtils {

    private StringUtils() {
    }

    /** null、空串或只有空白时为 true */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
