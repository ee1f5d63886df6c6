/*
 * Immutable message object carrying one string set at construction; it has no setter.
 */
package com.branelix.youpin.event;

/**
 * 资讯评论变化，msg 如 "refresh"。
 */
public class CommentEvent {

    private String msg;

    public CommentEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
