/*
 * Holds eight values. Six of them have both getters and setters, while successUrl and failUrl have
 * only setters; none of the values is validated.
 */
package com.branelix.youpin.bean;

public class WeChatPayBean {
    private String appid;
    private String partnerid;
    private String noncestr;
    /**
     * timestamp is a Java int here, so it cannot hold values above 2147483647, whereas WxPayBean
     * keeps its timestamp as a String.
     */
    private int timestamp;
    private String prepayid;
    private String sign;
    private String successUrl;
    private String failUrl;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public void setFailUrl(String failUrl) {
        this.failUrl = failUrl;
    }
}
