/*
 * Holds a rechargeTime string and a money string, each stored and returned unchanged by its getter
 * and setter.
 */
package com.branelix.youpin.bean;

public class PayRecodeBean {
    private String rechargeTime;
    private String money;

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
