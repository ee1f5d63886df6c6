/*
 * Holds one authorized person's record as six plain String properties, each read and written
 * through a matching getter and setter with no checks or conversion.
 */
package com.branelix.youpin.bean;

/**
 * There is no constructor with arguments, so an instance starts with every field null and is
 * filled one setter at a time.
 */
public class AccreditPersonBean {

    private String authorizedScope;
    private String cellPhone;
    /**
     * Kept as a raw String; nothing here parses it, so format checks fall to whoever reads it.
     */
    private String effectiveTime;
    private String sysUserId;
    private String username;
    private String valveAuthFlag;

    public String getAuthorizedScope() {
        return authorizedScope;
    }

    public void setAuthorizedScope(String authorizedScope) {
        this.authorizedScope = authorizedScope;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getSysUserId() {
        return sysUserId;
    }

    public void setSysUserId(String sysUserId) {
        this.sysUserId = sysUserId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getValveAuthFlag() {
        return valveAuthFlag;
    }

    public void setValveAuthFlag(String valveAuthFlag) {
        this.valveAuthFlag = valveAuthFlag;
    }
}
