/*
 * Mutable event filled through four setters and with no getters. If their setters are not called,
 * position stays 0 and the three strings stay null.
 */
package com.branelix.youpin.event;

/**
 * 设备设置已改：position 是开关位置，value 是开关状态，note 是备注，refresh 表示设备列表要刷新。
 */
public class TypeSetEvent {

    private int position;
    private String value;
    private String note;
    private String refresh;

    public void setPosition(int position) {
        this.position = position;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }
}
