package com.branelix.youpin.v2.event;

/*移除黑名单*/
public class RemoveBlackEvent {
}
