/*
 * Holds money and tel as strings with plain getters and setters.
 */
package com.branelix.youpin.bean;

public class QrCodeBean {
    private String money = "0"; // 未设金额的收款码
    private String tel;

    public String getMoney() {
        return money;
    }

    /**
     * Passing null replaces the "0" default, after which getMoney returns null.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
