/*
 * Holds a friend's profile plus a nested follow-row record. The nested getters for three flags and
 * the remark substitute defaults when the stored value is null or empty, so readers of those
 * values never see an empty value, while the setters store whatever they are given. All other
 * getters return their fields as stored, which may be null.
 */
package com.branelix.youpin.bean;

import android.text.TextUtils;

public class FriendDetailsBean {

    private String user_id;
    private String true_name;
    private String mobile;
    private String sex;
    private String head_ico;
    private FollowRowBean follow_row;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    public FollowRowBean getFollow_row() {
        return follow_row;
    }

    public void setFollow_row(FollowRowBean follow_row) {
        this.follow_row = follow_row;
    }

    /**
     * The follow settings between the current user and this friend; it may be null on the outer
     * bean if it was never set.
     */
    public static class FollowRowBean {

        private String follow_id;
        private String is_special;
        private String is_black;
        private String no_look;
        private String no_allow;
        private String is_goods_sysc;
        private String set_remark;
        private String is_deleted;

        /**
         * No default here, unlike the flags below, so this getter can return null.
         */
        public String getIs_special() {
            return is_special;
        }

        public void setIs_special(String is_special) {
            this.is_special = is_special;
        }

        public String getIs_black() {
            return is_black;
        }

        public void setIs_black(String is_black) {
            this.is_black = is_black;
        }

        /**
         * TextUtils.isEmpty is true for null or a zero-length string, so either case reads back as
         * "0"; a whitespace-only value is not empty and is returned unchanged.
         */
        public String getNo_look() {
            return TextUtils.isEmpty(no_look) ? "0" : no_look;
        }

        /**
         * Stores the raw value; the "0" default is applied only when the value is read, so the
         * field itself can still be empty.
         */
        public void setNo_look(String no_look) {
            this.no_look = no_look;
        }

        public String getNo_allow() {
            return TextUtils.isEmpty(no_allow) ? "0" : no_allow;
        }

        public void setNo_allow(String no_allow) {
            this.no_allow = no_allow;
        }

        public String getIs_goods_sysc() {
            return TextUtils.isEmpty(is_goods_sysc) ? "0" : is_goods_sysc;
        }

        public void setIs_goods_sysc(String is_goods_sysc) {
            this.is_goods_sysc = is_goods_sysc;
        }

        public String getFollow_id() {
            return follow_id;
        }

        public void setFollow_id(String follow_id) {
            this.follow_id = follow_id;
        }

        /**
         * Returns a fixed placeholder text instead of null or an empty remark, so a caller cannot
         * tell a missing remark from one set to that same text.
         */
        public String getSet_remark() {
            return TextUtils.isEmpty(set_remark) ? "暂无备注" : set_remark;
        }

        public void setSet_remark(String set_remark) {
            this.set_remark = set_remark;
        }

        public String getIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }
    }
}
