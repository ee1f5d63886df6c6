/*
 * Holds one expense record as seven strings and two lists: attached file paths and approver
 * entries. Each field is read and written through a plain getter and setter with no checks, and an
 * approver entry holds only a name.
 */
package com.branelix.youpin.bean.OaBean;

import java.util.List;

/** 报销票据（列表 rows[] 与详情 data） */
public class OaCostBean {

    private String id;
    private String staffName;
    private String feeType;
    private String feeTime;
    /**
     * feeMoney is kept as text, so sums or comparisons need parsing first; Float.parseFloat throws
     * on null or an empty string.
     */
    private String feeMoney;
    private String feeDesc;
    private String createdTime;
    /**
     * Both list getters return the stored list itself, so changes made through a returned list
     * show up in this bean; both lists stay null until set.
     */
    private List<String> filePathList;
    private List<FeeDeclaredOpinionInfoListBean> feeDeclaredOpinionInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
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

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public List<String> getFilePathList() {
        return filePathList;
    }

    public void setFilePathList(List<String> filePathList) {
        this.filePathList = filePathList;
    }

    public List<FeeDeclaredOpinionInfoListBean> getFeeDeclaredOpinionInfoList() {
        return feeDeclaredOpinionInfoList;
    }

    public void setFeeDeclaredOpinionInfoList(List<FeeDeclaredOpinionInfoListBean> feeDeclaredOpinionInfoList) {
        this.feeDeclaredOpinionInfoList = feeDeclaredOpinionInfoList;
    }

    /** 报销审批人 */
    public static class FeeDeclaredOpinionInfoListBean {

        /**
         * declaredPersonName is the only value an approver entry keeps.
         */
        private String declaredPersonName;

        public String getDeclaredPersonName() {
            return declaredPersonName;
        }

        public void setDeclaredPersonName(String declaredPersonName) {
            this.declaredPersonName = declaredPersonName;
        }
    }
}
