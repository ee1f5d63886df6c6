/*
 * Mutable holder for one address, with an accessor for each field. Province, city and area appear
 * twice: as top-level strings and again inside the nested ChineseBean, and nothing here keeps the
 * two sets in step. is_default is a string flag, while select is a plain boolean.
 */
package com.branelix.youpin.bean;

public class AddressBean {
    private String id;
    private String accept_name;
    private String telphone;
    private String province;
    private String city;
    private String area;
    private String address;
    /**
     * Stored as a string, so callers must compare its text rather than test a boolean.
     */
    private String is_default;
    private ChineseBean chinese;
    /**
     * Starts false, and inside this class only setSelect changes it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccept_name() {
        return accept_name;
    }

    public void setAccept_name(String accept_name) {
        this.accept_name = accept_name;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public ChineseBean getChinese() {
        return chinese;
    }

    public void setChinese(ChineseBean chinese) {
        this.chinese = chinese;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A second set of region names, read and written independently of the outer province, city and
     * area.
     */
    public static class ChineseBean {
        private String province;
        private String city;
        private String area;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
