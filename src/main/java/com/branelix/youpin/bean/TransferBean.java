/*
 * Three text fields with getters and setters and no checks, so sysUserId, custName and mobilePhone
 * can each be null or any string.
 */
package com.branelix.youpin.bean;

public class TransferBean {
    private String sysUserId;
    private String custName;
    private String mobilePhone;

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
