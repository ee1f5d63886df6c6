// Stand-in for DialogV3 DialogSettings: the style/theme names and the global menu text settings.
package com.kongzue.dialog.util;

public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL, STYLE_KONGZUE, STYLE_MIUI
    }

    public enum THEME {
        LIGHT
    }

    /** 全局菜单文字样式，未设置为null */
    public static TextInfo menuTextInfo;
}
