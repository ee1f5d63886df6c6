/*
 * Formats amounts as two-decimal strings.
 */
package com.branelix.youpin.utils;

import java.math.BigDecimal;

/**
 * 金额格式化
 */
public class NumberUtils {

    /**
     * 保留两位小数、四舍五入、不分组，如 12.345 → "12.35"，3 → "3.00"；结果可再用Double.parseDouble解析
     */
    public static String formatNumber(double number) {
        // Going through the shortest decimal string makes 1.005 round to "1.01" rather than being
        // affected by its binary value.
        return new BigDecimal(String.valueOf(number)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
