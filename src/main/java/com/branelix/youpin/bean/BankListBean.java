/*
 * Holds a bank card's name and number as strings, plus a select flag that starts false and changes
 * only through its setter.
 */
package com.branelix.youpin.bean;

public class BankListBean {
    private String bankCardName;
    private String bankCardNo;
    private boolean select;

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
