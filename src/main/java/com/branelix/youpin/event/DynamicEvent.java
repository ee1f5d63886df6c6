/*
 * Carries one classid string, fixed at construction and held in a private field.
 */
package com.branelix.youpin.event;

/**
 * 动态列表需要刷新（发布、删除、分享后）。classid 是发布动态时所选的分类，可为空串。
 */
public class DynamicEvent {

    private String classid;

    public DynamicEvent(String classid) {
        this.classid = classid;
    }
}
