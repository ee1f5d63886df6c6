/*
 * Holds one cost entry: typeid, typeName, username, money, purposestatus and createTime as
 * strings, purpose with a starting value, and a visible boolean.
 */
package com.branelix.youpin.bean;

public class CostListBean {
    private String typeid;
    private String typeName;
    private String username;
    private String money;
    /**
     * Starts as an empty string, so getPurpose returns non-null until setPurpose is given null.
     */
    private String purpose = "";
    private String purposestatus;
    private String createTime;
    /**
     * Starts false until setVisible is called.
     */
    private boolean visible;

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getPurposestatus() {
        return purposestatus;
    }

    public void setPurposestatus(String purposestatus) {
        this.purposestatus = purposestatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
