/*
 * Mutable record holding two strings, online_consult and hot_tel, and two lists of help entries,
 * where each entry is an id and name pair. RegisterHelpListBean and ShopHelpListBean have
 * identical members but are distinct types, so a list of one cannot be assigned to the field of
 * the other.
 */
package com.branelix.youpin.bean;

import java.util.List;

public class HelperBean {
    private String online_consult;
    private String hot_tel;
    /**
     * Null until setRegisterHelpList is called; the list is stored by reference, not copied.
     */
    private List<RegisterHelpListBean> registerHelpList;
    private List<ShopHelpListBean> shopHelpList;

    public String getOnline_consult() {
        return online_consult;
    }

    public void setOnline_consult(String online_consult) {
        this.online_consult = online_consult;
    }

    public String getHot_tel() {
        return hot_tel;
    }

    public void setHot_tel(String hot_tel) {
        this.hot_tel = hot_tel;
    }

    public List<RegisterHelpListBean> getRegisterHelpList() {
        return registerHelpList;
    }

    public void setRegisterHelpList(List<RegisterHelpListBean> registerHelpList) {
        this.registerHelpList = registerHelpList;
    }

    public List<ShopHelpListBean> getShopHelpList() {
        return shopHelpList;
    }

    public void setShopHelpList(List<ShopHelpListBean> shopHelpList) {
        this.shopHelpList = shopHelpList;
    }

    /**
     * Id and name strings for one entry of registerHelpList.
     */
    public static class RegisterHelpListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Same shape as RegisterHelpListBean, and used only as the element type of shopHelpList.
     */
    public static class ShopHelpListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
