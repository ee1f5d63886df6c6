/*
 * Mutable record of a user's profile fields: user_id, true_name, head_ico, sex, mobile, password,
 * birthday and rand_id, all strings with plain getter and setter pairs and no validation.
 */
package com.branelix.youpin.bean;

public class LoginBean {
    private String user_id;
    private String true_name;
    private String head_ico;
    private String sex;
    private String mobile;
    /**
     * Stored and returned exactly as given, with no transformation applied to the string.
     */
    private String password;
    /**
     * birthday and sex are plain strings, so any date parsing or value mapping is left to the
     * caller.
     */
    private String birthday;
    private String rand_id;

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

    public String getHead_ico() {
        return head_ico;
    }

    public void setHead_ico(String head_ico) {
        this.head_ico = head_ico;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRand_id() {
        return rand_id;
    }

    public void setRand_id(String rand_id) {
        this.rand_id = rand_id;
    }
}
