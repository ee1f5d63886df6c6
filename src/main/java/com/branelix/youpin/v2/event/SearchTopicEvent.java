/*
 * Holds no fields, so only its type tells it apart from other events.
 */
package com.branelix.youpin.v2.event;

public class SearchTopicEvent {
}
