/*
 * Immutable event holding one msg string given at construction, read through getMsg, with no
 * setter.
 */
package com.branelix.youpin.event;

/**
 * 某类数据已变化，msg 说明是哪一类（"order"、"cart"、"address"、"vip" …）。
 */
public class RefreshEvent {

    private String msg;

    public RefreshEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
