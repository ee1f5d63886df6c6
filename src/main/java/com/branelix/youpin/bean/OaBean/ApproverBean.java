/*
 * Holds four text values for one approver entry, set and read through plain get/set pairs with no
 * checks or conversion.
 */
package com.branelix.youpin.bean.OaBean;

public class ApproverBean {

    /**
     * These fields have no access modifier, so code in the same package can read or overwrite them
     * directly without going through the setters.
     */
    String declaredPersonId;
    String declaredPersonName;
    String declaredType;
    String declaredOrder;

    public String getDeclaredPersonId() {
        return declaredPersonId;
    }

    public void setDeclaredPersonId(String declaredPersonId) {
        this.declaredPersonId = declaredPersonId;
    }

    public String getDeclaredPersonName() {
        return declaredPersonName;
    }

    public void setDeclaredPersonName(String declaredPersonName) {
        this.declaredPersonName = declaredPersonName;
    }

    public String getDeclaredType() {
        return declaredType;
    }

    public void setDeclaredType(String declaredType) {
        this.declaredType = declaredType;
    }

    public String getDeclaredOrder() {
        return declaredOrder;
    }

    public void setDeclaredOrder(String declaredOrder) {
        this.declaredOrder = declaredOrder;
    }
}
