/*
 * Carries the chosen topic word.
 */
package com.branelix.youpin.v2.event;

/**
 * 选中了一个话题（话题词）。
 */
public class SelectTopicEvent {

    /**
     * Set only in the constructor; there is no setter.
     */
    private String topic;

    public SelectTopicEvent(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }
}
