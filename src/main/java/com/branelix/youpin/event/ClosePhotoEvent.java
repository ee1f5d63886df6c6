package com.branelix.youpin.event;

/**
 * 关闭相册相关页面。不带数据，只靠类型通知。
 */
public class ClosePhotoEvent {
}
