/*
 * Immutable event pairing a search string with an int type. Both are fixed by the constructor and
 * read back through getters.
 */
package com.branelix.youpin.event;

/**
 * 列表重新加载：str 是搜索词（空串表示只刷新），type 是接收方自行约定的动作码（1、2）。
 */
public class SearchEvent {

    private String str;
    private int type;

    public SearchEvent(String str, int type) {
        this.str = str;
        this.type = type;
    }

    public String getStr() {
        return str;
    }

    public int getType() {
        return type;
    }
}
