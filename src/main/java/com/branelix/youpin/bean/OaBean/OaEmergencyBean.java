/*
 * Holds one emergency-contact record as five text values, each stored and returned unchanged by
 * its get/set pair. The same five names also appear in StaffBean.StaffUrgencyInfosBean, but this
 * class is separate and does not implement Serializable.
 */
package com.branelix.youpin.bean.OaBean;

public class OaEmergencyBean {

    /**
     * Unset fields stay null, since nothing here assigns defaults.
     */
    private String companyId;
    private String relation;
    private String staffId;
    private String urgencyName;
    private String urgencyPhone;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getUrgencyName() {
        return urgencyName;
    }

    public void setUrgencyName(String urgencyName) {
        this.urgencyName = urgencyName;
    }

    public String getUrgencyPhone() {
        return urgencyPhone;
    }

    public void setUrgencyPhone(String urgencyPhone) {
        this.urgencyPhone = urgencyPhone;
    }
}
