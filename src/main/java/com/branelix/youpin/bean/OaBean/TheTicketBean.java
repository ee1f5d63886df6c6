/*
 * Collects four identity strings (companyId, staffId, createdBy, updatedBy), the same four fee
 * fields OaCostBean has, and an approver list. Nothing is filled in by default, so every value
 * must be set through its setter before the object is read, and each getter returns exactly what
 * was set.
 */
package com.branelix.youpin.bean.OaBean;

import java.util.List;

/** 添加票据的请求体，由 FastJson 序列化（按 getter 输出） */
public class TheTicketBean {

    private String companyId;
    private String staffId;
    private String createdBy;
    private String updatedBy;
    private String feeType;
    private String feeTime;
    private String feeMoney;
    private String feeDesc;
    /**
     * This list holds ApproverBean elements, while OaCostBean keeps FeeDeclaredOpinionInfoListBean
     * under the same field name, so entries cannot move between the two without conversion.
     */
    private List<ApproverBean> feeDeclaredOpinionInfoList;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getUpdatedBy() {
        return updatedBy;
    }

    public void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public String getFeeTime() {
        return feeTime;
    }

    public void setFeeTime(String feeTime) {
        this.feeTime = feeTime;
    }

    /**
     * feeMoney is a string, so its format is whatever the caller passed in.
     */
    public String getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(String feeMoney) {
        this.feeMoney = feeMoney;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public List<ApproverBean> getFeeDeclaredOpinionInfoList() {
        return feeDeclaredOpinionInfoList;
    }

    public void setFeeDeclaredOpinionInfoList(List<ApproverBean> feeDeclaredOpinionInfoList) {
        this.feeDeclaredOpinionInfoList = feeDeclaredOpinionInfoList;
    }
}
