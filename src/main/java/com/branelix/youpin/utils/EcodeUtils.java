/*
 * Derives digit codes by reordering and combining characters. The codes are a base code joined to
 * the current time, a datum code built from digit sums, an interleaved initialization code, a
 * rotated synchronization code, and a chain of digit increments followed by a rotation. Apart from
 * the static date formatter, each method works only on its arguments. plusFirst hands its result
 * to plusEnd, which hands it to sortString, so one call runs all three steps; these steps need at
 * least ten decimal digits and throw on shorter or non-digit input.
 */
package com.branelix.youpin.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EcodeUtils {
    /**
     * Shared by every call, so formatting is wrapped in synchronized, since SimpleDateFormat keeps
     * mutable state while it formats.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmmss");

    public static String getBasicCodeAndRandomNumber(String ecode) {
        // Keeps characters 0 to 5 and everything from index 14, dropping the eight between, so
        // input needs at least 14 characters; then "-" and ten MMddHHmmss digits are added.
        String returnString = ecode.substring(0, 6) + ecode.substring(14);
        synchronized (sdf) {
            returnString = returnString + "-" + sdf.format(new Date());
        }
        return returnString;
    }

    public static String getDatumCode(String basicCode) {
        String datumCode = "";
        String[] codes = basicCode.split("-");
        StringBuilder sb = new StringBuilder();
        // Expects "digits-digits", where the second part is at least as long as the first.
        char[] codech = codes[0].toCharArray();

        for(int i = codech.length - 1; i >= 0; --i) {
            sb.append(codech[i]);
        }

        StringBuilder sb2 = new StringBuilder();
        char[] arr1 = sb.toString().toCharArray();
        char[] arr2 = codes[1].toCharArray();

        for(int i = 0; i < arr1.length; ++i) {
            // Adds the reversed first part and the second part digit by digit; a sum of 10 or more
            // adds two characters, e.g. 9 + 8 appends "17".
            sb2.append("" + (Integer.parseInt("" + arr1[i]) + Integer.parseInt("" + arr2[i])));
        }

        char[] nums = sb2.toString().toCharArray();
        StringBuilder sb3 = new StringBuilder();

        // sb3 takes every other character from the end (last, third-last, and so on) and sb4 takes
        // those in between; together they must reach 10 characters for the cut below.
        for(int i = nums.length - 1; i >= 0; i -= 2) {
            sb3.append(nums[i]);
        }

        StringBuilder sb4 = new StringBuilder();

        for(int i = nums.length - 2; i >= 0; i -= 2) {
            sb4.append(nums[i]);
        }

        datumCode = sb3.toString() + sb4.toString();
        datumCode = datumCode.substring(0, 10);
        return datumCode;
    }

    public static String getInitializationCode(String datumCode, String randomCode) {
        String initializationCode = "";
        // With "09" appended, characters of datumCode and randomCode alternate for randomCode's
        // length, so datumCode must be at least that long; an 8-character randomCode gives 10
        // pairs, 20 characters.
        randomCode = randomCode + "09";
        char[] codech = datumCode.toCharArray();
        char[] ranech = randomCode.toCharArray();
        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < ranech.length; ++i) {
            sb.append(codech[i]);
            sb.append(ranech[i]);
        }

        char[] ccs = sb.toString().toCharArray();
        StringBuilder sb2 = new StringBuilder();

        for(int i = ccs.length - 1; i >= 0; --i) {
            sb2.append(ccs[i]);
        }

        // The reversed string is split after 10 characters and the two halves are interleaved for
        // the tail's length, so the tail can be 10 at most; 20 characters give 10, "-", 10.
        String long1 = sb2.toString().substring(0, 10);
        String long2 = sb2.toString().substring(10);
        char[] l1 = long1.toCharArray();
        char[] l2 = long2.toCharArray();
        StringBuilder sb3 = new StringBuilder();

        for(int i = 0; i < l2.length; ++i) {
            sb3.append(l1[i]);
            sb3.append(l2[i]);
        }

        initializationCode = sb3.toString().substring(0, 10) + "-" + sb3.toString().substring(10);
        return initializationCode;
    }

    public static String getSynchronizationCode(String syn, String gakr) {
        String result = "";
        StringBuffer sb1 = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();
        // Reversing means gakr's digits are applied from last to first.
        gakr = new StringBuffer().append(gakr).reverse().toString();
        char[] chinit = gakr.toCharArray();
        String initial = syn;

        for(int i = 0; i < chinit.length; ++i) {
            int s = Integer.parseInt(String.valueOf(chinit[i]));
            // Both 0 and 1 mean 10, so that step splits after nine characters, and syn must be at
            // least nine long.
            if (s == 0 || s == 1) {
                s = 10;
            }

            // Each step moves the first s - 1 characters to the end in reverse order, e.g.
            // "abcdef" with s = 3 becomes "cdefba".
            String overr = initial.substring(s - 1);
            sb1.setLength(0);
            sb1.append(initial.substring(0, s - 1));
            sb2.setLength(0);
            sb2.append(sb1);
            String integ = overr + sb2.reverse().toString();
            initial = integ;
        }

        result = initial;
        return result;
    }

    public static String plusFirst(String s) {
        StringBuilder sbs = new StringBuilder();
        char[] chinit = s.toCharArray();
        Map<Integer, String> map = new HashMap();

        int i;
        for(i = 0; i < chinit.length; ++i) {
            map.put(i, String.valueOf(chinit[i]));
        }

        // 第一位数字减一作为要加一的位置，0则取第九位
        i = Integer.parseInt(map.get(0)) - 1;
        if (i < 0) {
            i = 9;
        }

        // Adds one at that position with a single carry: a 9 becomes 0 and adds one to the digit
        // before it, wrapping from index 0 to 9. For example, a leading 3 raises index 2.
        String str = map.get(i);
        int val = Integer.parseInt(String.valueOf(str));
        ++val;
        map.put(i, String.valueOf(val));
        if (val > 9) {
            map.put(i, "0");
        }

        if (val > 9) {
            if (i > 0) {
                --i;
            } else {
                i = 9;
            }

            int val2 = Integer.parseInt(String.valueOf(map.get(i)));
            ++val2;
            map.put(i, String.valueOf(val2));
        }

        // Keys are contiguous from 0, so reading them in order restores the original positions.
        for(i = 0; i < map.size(); ++i) {
            sbs.append(map.get(i));
        }

        s = sbs.toString().trim();
        return plusEnd(s);
    }

    public static String plusEnd(String s) {
        StringBuilder sbs = new StringBuilder();
        char[] chinit = s.toCharArray();
        Map<Integer, String> map = new HashMap();

        int i;
        for(i = 0; i < chinit.length; ++i) {
            map.put(i, String.valueOf(chinit[i]));
        }

        // The position is the digit at index 9 minus one, or 4 when that digit is 0; the increment
        // and carry then follow plusFirst's rule.
        i = 9;
        String str = map.get(i);
        int val = Integer.parseInt(String.valueOf(str)) - 1;
        if (str.equals("0")) {
            val = 4;
        }

        int val2 = Integer.parseInt(String.valueOf(map.get(val)));
        ++val2;
        map.put(val, String.valueOf(val2));
        if (val2 > 9) {
            map.put(val, "0");
        }

        if (val2 > 9) {
            if (val > 0) {
                --val;
            } else {
                val = 9;
            }

            int val3 = Integer.parseInt(String.valueOf(map.get(val)));
            ++val3;
            map.put(val, String.valueOf(val3));
        }

        for(i = 0; i < map.size(); ++i) {
            sbs.append(map.get(i));
        }

        s = sbs.toString().trim();
        return sortString(s);
    }

    public static String sortString(String s) {
        StringBuilder sbs = new StringBuilder();
        char[] chinit = s.toCharArray();
        Map<Integer, String> map = new HashMap();

        int i;
        for(i = 0; i < chinit.length; ++i) {
            map.put(i, String.valueOf(chinit[i]));
        }

        int start = 9;
        String str = map.get(start);
        start = Integer.parseInt(str) - 1;
        if (str.equals("0")) {
            start = 4;
        }

        // 从start位置开始循环取10位重新排列
        Map<Integer, String> tempmap = new HashMap();
        int tempkey = 0;

        while(true) {
            // Exactly ten characters come out, read from start and wrapping from 9 to 0; a 3 at
            // index 9 gives start 2 and the order 2 to 9, then 0, 1. Characters past index 9 are
            // dropped.
            if (tempkey >= 10) {
                i = 0;

                while(i < tempmap.size()) {
                    sbs.append(tempmap.get(i));
                    ++i;
                }

                s = sbs.toString().trim();
                return s;
            }

            if (start > 9) {
                start = 0;
            }

            tempmap.put(tempkey, map.get(start));
            ++tempkey;
            ++start;
        }
    }
}
