/*
 * Checks user-entered strings against fixed formats. The ID card check goes past the pattern to
 * verify the province code, a real past birth date and a weighted check digit, and the bank card
 * check applies the Luhn sum.
 */
package com.branelix.youpin.utils;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入校验：手机号、验证码、密码、身份证、银行卡
 */
public class Validation {
    /** 大陆手机号：1开头，第二位3-9，共11位 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 短信验证码：4-6位数字 */
    private static final Pattern CAPTCHA = Pattern.compile("^\\d{4,6}$");
    /** 登录密码：6-16位字母或数字 */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /** 18位身份证：6位地区码 + 8位出生日期 + 3位顺序码 + 1位校验码 */
    private static final Pattern ID_CARD = Pattern.compile("^[1-9]\\d{5}(\\d{4})(\\d{2})(\\d{2})\\d{3}[0-9Xx]$");
    /**
     * These weights apply to the first 17 digits. The weighted sum mod 11 indexes ID_CHECK_CODES,
     * so a remainder of 2 requires 'X' and a remainder of 0 requires '1'.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";
    /** 身份证前两位的省级代码 */
    private static final String ID_PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";

    public static boolean isPhoneNum(String phone) {
        // The input is trimmed before matching, while isPassword matches the raw string, so
        // surrounding spaces make a password fail.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isCaptcha(String code) {
        return code != null && CAPTCHA.matcher(code.trim()).matches();
    }

    public static boolean isPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * 18位身份证：省份代码、出生日期（真实存在且不晚于今天）和末位校验码都要对
     */
    public static boolean IDCardValidate(String id) {
        if (id == null) {
            return false;
        }
        id = id.trim();
        Matcher m = ID_CARD.matcher(id);
        // Wrapping the two digits in commas makes contains match only a whole code from the list.
        if (!m.matches() || !ID_PROVINCES.contains("," + id.substring(0, 2) + ",")) {
            return false;
        }
        int year = Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2));
        int day = Integer.parseInt(m.group(3));
        Calendar birth = Calendar.getInstance();
        // Non-lenient mode makes the getTimeInMillis call throw for a date such as February 30
        // instead of rolling it into March.
        birth.setLenient(false);
        birth.clear();
        try {
            birth.set(year, month - 1, day);
            birth.getTimeInMillis();
        } catch (IllegalArgumentException e) {
            return false;
        }
        if (year < 1900 || birth.after(Calendar.getInstance())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // toUpperCase lets a lowercase x pass as the check character.
        return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES.charAt(sum % 11);
    }

    /**
     * 银行卡号：16-19位数字，并通过Luhn校验
     */
    public static boolean checkBankCard(String cardNo) {
        if (cardNo == null || !cardNo.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walking from the rightmost digit, every second digit is doubled and reduced by 9 when it
        // exceeds 9. For 4111111111111111, the leading 4 becomes 8, seven doubled 1s give 14 and
        // eight plain 1s give 8, for a total of 30, which is valid.
        for (int i = cardNo.length() - 1; i >= 0; i--) {
            int n = cardNo.charAt(i) - '0';
            if (doubleIt) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
