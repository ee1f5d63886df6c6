/*
 * Immutable record of a device's name, type and address. Its equality and hash depend on address
 * alone, so two beans with different names but the same address count as one.
 */
package com.branelix.youpin.bean;

import android.text.TextUtils;

public class BluetoothBean {
    private String name;
    private String type;
    private String address;

    public BluetoothBean(String name, String type, String address) {
        this.name = name;
        this.type = type;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    /**
     * 同一设备地址即同一设备（列表用 contains 去重）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BluetoothBean)) return false;
        // Two beans with null addresses count as equal, which matches hashCode returning 0 for a
        // null address.
        return TextUtils.equals(address, ((BluetoothBean) o).address);
    }

    @Override
    public int hashCode() {
        return address == null ? 0 : address.hashCode();
    }
}
