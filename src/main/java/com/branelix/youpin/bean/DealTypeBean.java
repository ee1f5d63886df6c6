/*
 * Holds a change type, an ids String and a selection flag for one selectable entry; the flag
 * starts false, and the fields are package-visible as well as exposed through accessors.
 */
package com.branelix.youpin.bean;

public class DealTypeBean {
    String changeType;
    boolean isSelect;
    String ids;

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
