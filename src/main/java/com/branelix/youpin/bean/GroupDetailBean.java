/*
 * Mutable record of a group's detail: the goods it belongs to, counts of required, current and
 * remaining members, a reset time, and a list of users that each carry only a head_ico. Every
 * field is a string or a list with a plain getter and setter.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class GroupDetailBean {
    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String num;
    private String current_num;
    /**
     * rest_num is stored apart from num and current_num, and nothing recomputes it, so setting
     * current_num from 2 to 3 leaves rest_num unchanged until it is set too.
     */
    private String rest_num;
    private String reset_time;
    /**
     * Holds whatever list reference setUsers receives, null included; the list size is not tied to
     * current_num.
     */
    private List<UsersBean> users;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCurrent_num() {
        return current_num;
    }

    public void setCurrent_num(String current_num) {
        this.current_num = current_num;
    }

    public String getRest_num() {
        return rest_num;
    }

    public void setRest_num(String rest_num) {
        this.rest_num = rest_num;
    }

    public String getReset_time() {
        return reset_time;
    }

    public void setReset_time(String reset_time) {
        this.reset_time = reset_time;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(List<UsersBean> users) {
        this.users = users;
    }

    /**
     * Carries a single head_ico string for one member.
     */
    public static class UsersBean {
        private String head_ico;

        public String getHead_ico() {
            return head_ico;
        }

        public void setHead_ico(String head_ico) {
            this.head_ico = head_ico;
        }
    }
}
