/*
 * Mutable holder for one agent identity: an id, a title and three agent_* text fields, each with a
 * plain getter and setter.
 */
package com.branelix.youpin.bean.shop;

/** 代理身份（title 本地设置，其余来自服务器） */
public class ShopAgentSystemAgentListBean {

    private String id;
    /**
     * Can stay null while the other fields hold values, until setTitle is called.
     */
    private String title;
    /**
     * Three fields, agent_two through agent_four. This class has no agent_one.
     */
    private String agent_two;
    private String agent_three;
    private String agent_four;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgent_two() {
        return agent_two;
    }

    public void setAgent_two(String agent_two) {
        this.agent_two = agent_two;
    }

    public String getAgent_three() {
        return agent_three;
    }

    public void setAgent_three(String agent_three) {
        this.agent_three = agent_three;
    }

    public String getAgent_four() {
        return agent_four;
    }

    public void setAgent_four(String agent_four) {
        this.agent_four = agent_four;
    }
}
