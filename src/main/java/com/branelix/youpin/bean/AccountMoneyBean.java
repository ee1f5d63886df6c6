/*
 * Holds one balance, kept as a string rather than a number.
 */
package com.branelix.youpin.bean;

public class AccountMoneyBean {
    private String balance;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
