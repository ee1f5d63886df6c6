/*
 * Pairs a department id with its name; both are strings with plain getters and setters.
 */
package com.branelix.youpin.bean;

public class DepartmentBean {
    private String deptId;
    private String deptName;

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }
}
