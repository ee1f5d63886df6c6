/*
 * Converts HTML markup into plain text.
 */
package com.branelix.youpin.utils;

/**
 * HTML处理
 */
public class HtmlUtil {

    /**
     * 去掉HTML标签（连同script、style的内容），还原常见实体，并去掉首尾空白
     *
     * @param keepLineBreak true时把&lt;br&gt;和段落结束换成换行，false时全部去掉
     */
    public static String delHTMLTag(String html, boolean keepLineBreak) {
        if (html == null) {
            return "";
        }
        // Script and style blocks are removed first so their code does not survive as text after
        // the tags are stripped. (?is) makes matching case-insensitive and lets "." span lines.
        String text = html.replaceAll("(?is)<script[^>]*?>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*?>.*?</style>", "");
        if (keepLineBreak) {
            text = text.replaceAll("(?i)<br\\s*/?>|</p>|</div>", "\n");
        }
        // &amp; is decoded last, so "&amp;lt;" yields the literal "&lt;" rather than "<".
        text = text.replaceAll("<[^>]+>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&amp;", "&");
        return text.trim();
    }
}
