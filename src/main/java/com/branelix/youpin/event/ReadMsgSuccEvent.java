package com.branelix.youpin.event;

/**
 * 消息已读成功，刷新未读标记。不带数据，只靠类型通知。
 */
public class ReadMsgSuccEvent {
}
