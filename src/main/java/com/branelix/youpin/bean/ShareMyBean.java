/*
 * Holds four strings, seller_id, true_name, head_ico and remark, with plain getters and setters
 * whose names keep the underscores of the fields.
 */
package com.branelix.youpin.bean;

public class ShareMyBean {
    private String seller_id;
    private String true_name;
    /**
     * head_ico is stored as given; nothing here checks that it is a usable path or address.
     */
    private String head_ico;
    private String remark;

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
