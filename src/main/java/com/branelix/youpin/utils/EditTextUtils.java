/*
 * Installs input filters on Android EditText fields so that typed or pasted text keeps only
 * allowed characters and stays under a length cap. Each method replaces the field's filter array
 * with a character filter plus an InputFilter.LengthFilter. The first three methods drop
 * disallowed characters one at a time; the last rejects a whole inserted chunk.
 */
package com.branelix.youpin.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextUtils {

    /**
     * Allows ASCII letters, digits and CJK ideographs in the range 一 to 龥, capped at 22
     * characters.
     */
    public static void setEditTextNoSymbol(EditText editText) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = source.toString();
                StringBuilder sb = new StringBuilder();

                for(int i = 0; i < speChat.length(); ++i) {
                    char s1 = speChat.charAt(i);
                    Pattern p = Pattern.compile("[a-zA-Z0-9一-龥]");
                    Matcher m = p.matcher(s1 + "");
                    if (m.matches()) {
                        sb.append(s1);
                    }
                }

                // Android inserts the returned text in place of the source, so an empty builder
                // blocks the input entirely.
                return sb;
            }
        };
        // setFilters replaces every filter set earlier, including a maxLength set in layout XML.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(22)});
    }

    public static void setEditTextIntCha(EditText editText) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = source.toString();
                StringBuilder sb = new StringBuilder();

                for(int i = 0; i < speChat.length(); ++i) {
                    char s1 = speChat.charAt(i);
                    // ASCII letters and digits only, capped at 18.
                    Pattern p = Pattern.compile("[a-zA-Z0-9]");
                    Matcher m = p.matcher(s1 + "");
                    if (m.matches()) {
                        sb.append(s1);
                    }
                }

                return sb;
            }
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(18)});
    }

    public static void setEditTextChina(EditText editText) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String speChat = source.toString();
                StringBuilder sb = new StringBuilder();

                for(int i = 0; i < speChat.length(); ++i) {
                    char s1 = speChat.charAt(i);
                    // CJK ideographs only, capped at 6.
                    Pattern p = Pattern.compile("[一-龥]");
                    Matcher m = p.matcher(s1 + "");
                    if (m.matches()) {
                        sb.append(s1);
                    }
                }

                return sb;
            }
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(6)});
    }

    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f\"]";
                Pattern p = Pattern.compile(regEx);
                Matcher m = p.matcher(charSequence.toString());
                return m.find() ? "" : (!charSequence.toString().equals(" ") && !charSequence.toString().equals("\u3000") ? null : "");
            }
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(18)});
    }
}
