/*
 * Holds an amount, a creation time and a sysUserId, all as strings with plain getters and setters.
 */
package com.branelix.youpin.bean;

public class PreMoneyBean {
    /**
     * prestoreMoney is text, so totals across entries need each value parsed first.
     */
    private String prestoreMoney;
    private String createTime;
    private String sysUserId;

    public String getPrestoreMoney() {
        return prestoreMoney;
    }

    public void setPrestoreMoney(String prestoreMoney) {
        this.prestoreMoney = prestoreMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }
}
