/*
 * Holds one bill: billId, createTime, feePayableMoney and settelPeriod. Every field is a string,
 * and none is checked.
 */
package com.branelix.youpin.bean;

public class DeviceAccountBean {
    private String billId;
    private String createTime;
    /**
     * An amount kept as text, so any arithmetic needs a parse first.
     */
    private String feePayableMoney;
    private String settelPeriod;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFeePayableMoney() {
        return feePayableMoney;
    }

    public void setFeePayableMoney(String feePayableMoney) {
        this.feePayableMoney = feePayableMoney;
    }

    public String getSettelPeriod() {
        return settelPeriod;
    }

    public void setSettelPeriod(String settelPeriod) {
        this.settelPeriod = settelPeriod;
    }
}
