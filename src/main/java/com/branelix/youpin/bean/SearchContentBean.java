/*
 * Holds a keyword and a name as strings, each stored and returned unchanged by its getter and
 * setter.
 */
package com.branelix.youpin.bean;

public class SearchContentBean {
    private String keyword;
    private String name;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
